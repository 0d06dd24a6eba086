/*
 * Stand-in for the crash reporter (Crashlytics is not served here): it writes the exception to
 * the device log instead of sending it.
 */
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    private static final String TAG = "Crashlytics";

    public static void logException(Throwable throwable) {
        Log.e(TAG, "Non-fatal exception", throwable);
    }
}
