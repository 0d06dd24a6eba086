/*
 * Stand-in for the push service's token service (Firebase is not served here). The push service
 * calls onTokenRefresh when it gives this device a new token; here the host calls it.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
