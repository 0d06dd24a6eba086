/*
 * A Gson request body that sends one token under the key "FcmToken". It has only a setter, because
 * the app only writes it.
 */
package com.valrorel.valrorel.serializables;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FcmTokenSave implements Serializable {
    @SerializedName("FcmToken")
    private String fcmToken;

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }
}
