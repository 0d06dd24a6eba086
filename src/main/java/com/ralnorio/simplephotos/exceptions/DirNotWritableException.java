/*
 * A checked exception holding just a message; callers must catch or declare it.
 */
package com.ralnorio.simplephotos.exceptions;

/**
 * Thrown when the directory or file that holds the photos cannot be created.
 */
public class DirNotWritableException extends Exception {
    public DirNotWritableException(String message) {
        super(message);
    }
}
