/*
 * A singleton that getInstance returns as null until init has run. It wraps the application
 * Context and one private SharedPreferences file. On the first start, init stores a random UUID as
 * the user id, and later starts keep that id. The location getters read the network provider's
 * last fix on every call and return it as text. The sent flag is a persisted boolean written with
 * apply.
 */
package com.valrorel.valrorel.utils;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.valrorel.valrorel.constants.Constants;

import java.util.Locale;
import java.util.UUID;

/**
 * App-wide settings kept in SharedPreferences, and what the app reads from the device. The
 * Application creates it with its own Context.
 */
public class GlobalOptions {
    private static final String PREFERENCES_NAME = "valrorel.preferences";
    private static final String PREFERENCE_KEY_FCM_TOKEN_SENT = "FCM_TOKEN_SENT";

    private static GlobalOptions instance;

    private final Context context;
    private final SharedPreferences preferences;

    private GlobalOptions(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Every API path needs a user id, so the first start makes one and keeps it.
     */
    public static void init(Context context) {
        // Holding the application Context keeps the singleton from holding an activity. Calling
        // init again replaces the instance but reads the same preferences file, so an id already
        // stored is kept.
        instance = new GlobalOptions(context.getApplicationContext());
        if (instance.getUserId() == null) {
            // apply writes to disk in the background but sets the in-memory value at once, so
            // getUserId returns the new id right after init.
            instance.preferences.edit().putString(Constants.PREFERENCE_KEY_USER_ID, UUID.randomUUID().toString()).apply();
        }
    }

    public static GlobalOptions getInstance() {
        return instance;
    }

    @Nullable
    public String getUserId() {
        return preferences.getString(Constants.PREFERENCE_KEY_USER_ID, null);
    }

    /**
     * The device's language, such as "en" or "hi".
     */
    public String getLanguageCode() {
        return Locale.getDefault().getLanguage();
    }

    @Nullable
    public String getLatitude() {
        Location location = getLastKnownLocation();
        // String.valueOf of the double, so a latitude of 28.6 becomes "28.6".
        return location == null ? null : String.valueOf(location.getLatitude());
    }

    @Nullable
    public String getLongitude() {
        Location location = getLastKnownLocation();
        return location == null ? null : String.valueOf(location.getLongitude());
    }

    /**
     * Null unless the app may read the location and the device knows one.
     */
    @Nullable
    private Location getLastKnownLocation() {
        // Only the coarse permission is checked, which fits the network provider used below.
        // Without it the method returns null instead of calling the LocationManager.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager == null ? null : locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }

    public boolean isFcmTokenSent() {
        return preferences.getBoolean(PREFERENCE_KEY_FCM_TOKEN_SENT, false);
    }

    public void setFcmTokenSent(boolean isFcmTokenSent) {
        preferences.edit().putBoolean(PREFERENCE_KEY_FCM_TOKEN_SENT, isFcmTokenSent).apply();
    }
}
