/*
 * Gson fills the message and the disease from the keys "Message" and "Disease". A key missing from
 * the answer leaves its getter returning null.
 */
package com.valrorel.valrorel.serializables;

import com.google.gson.annotations.SerializedName;
import com.valrorel.valrorel.models.Disease;

import java.io.Serializable;

/**
 * The answer to a photo upload: either a message, such as one saying the photo is not valid, or
 * the detected disease.
 */
public class PhotoUploadResponse implements Serializable {
    @SerializedName("Message")
    private String message;

    @SerializedName("Disease")
    private Disease disease;

    public String getMessage() {
        return message;
    }

    public Disease getDisease() {
        return disease;
    }
}
