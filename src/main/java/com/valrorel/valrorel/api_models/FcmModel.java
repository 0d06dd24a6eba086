/*
 * Registers this device for push messages by subscribing to the "default" topic and sending the
 * token to the server, then records a successful save in GlobalOptions.
 */
package com.valrorel.valrorel.api_models;

import com.google.firebase.messaging.FirebaseMessaging;
import com.valrorel.valrorel.retrofit.RetrofitHelper;
import com.valrorel.valrorel.retrofit.RetrofitResponse;
import com.valrorel.valrorel.serializables.FcmTokenSave;
import com.valrorel.valrorel.utils.GlobalOptions;

public class FcmModel {
    private static final String TAG = FcmModel.class.getName();

    public FcmModel() {
    }

    public void saveFcmToServer(String userId, String fcmToken) {
        // The topic subscription runs on every call, whether or not the server save later
        // succeeds.
        FirebaseMessaging.getInstance().subscribeToTopic("default");

        FcmTokenSave fcmTokenSave = new FcmTokenSave();
        fcmTokenSave.setFcmToken(fcmToken);

        RetrofitHelper.getInstance().saveFcmToken(userId, fcmTokenSave).enqueue(new RetrofitResponse<Void>() {
            @Override
            public void onSuccess(Void responseObject) {
                // Only a successful save sets the flag; a failure leaves it unchanged and nothing
                // here retries.
                GlobalOptions.getInstance().setFcmTokenSent(true);
            }

            @Override
            public void onFailure(boolean isInternetAvailable) {
            }

            @Override
            public void onStartLoading() {
            }

            @Override
            public void onEndLoading() {
            }
        });
    }
}
