/*
 * Reacts to a new messaging token: it clears the stored sent flag, uploads the token for the
 * current user when both the user id and the token are non-null, and logs the token.
 */
package com.valrorel.valrorel.notifications;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.valrorel.valrorel.api_models.FcmModel;
import com.valrorel.valrorel.utils.GlobalOptions;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        GlobalOptions.getInstance().setFcmTokenSent(false);
        // With no user id or no token, nothing is sent here and the sent flag stays false.
        if (GlobalOptions.getInstance().getUserId() != null && refreshedToken != null) {
            new FcmModel().saveFcmToServer(GlobalOptions.getInstance().getUserId(), refreshedToken);
        }
        Log.d(TAG, "Refreshed token: " + refreshedToken);
    }
}
