/*
 * A checked exception that carries only a message, so callers must catch or declare it.
 */
package com.ralnorio.simplephotos.exceptions;

/**
 * Thrown when no installed app can handle the camera or gallery request.
 */
public class AppNotFoundException extends Exception {
    public AppNotFoundException(String message) {
        super(message);
    }
}
