/*
 * When the process starts, sets up GlobalOptions and resends a push token the server has not yet
 * received.
 */
package com.valrorel.valrorel;

import android.app.Application;

import com.google.firebase.iid.FirebaseInstanceId;
import com.valrorel.valrorel.api_models.FcmModel;
import com.valrorel.valrorel.utils.GlobalOptions;

public class ValrorelApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before the getInstance calls below, which read the options it sets up.
        GlobalOptions.init(this);
        // MyFirebaseInstanceIDService leaves the flag false when it could not send the token, so
        // a token at hand is sent again here.
        String fcmToken = FirebaseInstanceId.getInstance().getToken();
        // If the token is not known yet, nothing is sent now.
        if (!GlobalOptions.getInstance().isFcmTokenSent() && fcmToken != null) {
            new FcmModel().saveFcmToServer(GlobalOptions.getInstance().getUserId(), fcmToken);
        }
    }
}
