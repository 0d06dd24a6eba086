/*
 * A Gson request body that carries a single feedback text under the key "Message".
 */
package com.valrorel.valrorel.serializables;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeedbackMessage implements Serializable {
    @SerializedName("Message")
    private String message;

    public void setMessage(String message) {
        this.message = message;
    }
}
