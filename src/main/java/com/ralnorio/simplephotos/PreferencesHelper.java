/*
 * Keeps the file path and content URI of the pending camera photo in a private SharedPreferences
 * file, so the camera result handler can find the file it asked the camera to fill. Saving writes
 * both keys in one edit, removing clears both, and each getter returns null when its key is
 * absent.
 */
package com.ralnorio.simplephotos;

import android.content.Context;
import android.support.annotation.Nullable;

class PreferencesHelper {

    private static final String PREFERENCES_KEY = "ralnorio.easyphotos.preferences";
    private static final String PREFERENCES_PHOTO_FILE_PATH = "photo_path";
    private static final String PREFERENCES_PHOTO_URI = "photo_uri";

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a getter
     * called right after already sees both strings.
     */
    static void savePhotoPath(Context context, String photoPath, String uri) {
        context.getSharedPreferences(PREFERENCES_KEY, Context.MODE_PRIVATE)
                .edit()
                .putString(PREFERENCES_PHOTO_FILE_PATH, photoPath)
                .putString(PREFERENCES_PHOTO_URI, uri)
                .apply();
    }

    static void removePhotoPath(Context context) {
        context.getSharedPreferences(PREFERENCES_KEY, Context.MODE_PRIVATE)
                .edit()
                .remove(PREFERENCES_PHOTO_FILE_PATH)
                .remove(PREFERENCES_PHOTO_URI)
                .apply();
    }

    @Nullable
    static String getPhotoFilePath(Context context) {
        return context.getSharedPreferences(PREFERENCES_KEY, Context.MODE_PRIVATE)
                .getString(PREFERENCES_PHOTO_FILE_PATH, null);
    }

    @Nullable
    static String getPhotoUri(Context context) {
        return context.getSharedPreferences(PREFERENCES_KEY, Context.MODE_PRIVATE)
                .getString(PREFERENCES_PHOTO_URI, null);
    }
}
