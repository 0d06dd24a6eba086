/*
 * Plain serializable value for one crop: a fixed identifying name, drawable and string resource
 * ids for its picture and display label, and a disabled flag that starts false and can be toggled
 * by callers.
 */
package com.valrorel.valrorel.models;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import java.io.Serializable;

public class Crop implements Serializable {
    private String name;
    @DrawableRes
    private int imageId;
    /**
     * String resource id, not text; resolve it with Context.getString, as the sort in
     * Utilities.getCrops does.
     */
    @StringRes
    private int localName;
    private boolean isDisabled = false;


    public Crop(String name, @DrawableRes int imageId, @StringRes int localName) {
        this.name = name;
        this.imageId = imageId;
        this.localName = localName;
    }

    public String getName() {
        return name;
    }

    public int getImageId() {
        return imageId;
    }

    public int getLocalName() {
        return localName;
    }

    public void setLocalName(int localName) {
        this.localName = localName;
    }

    public boolean isDisabled() {
        return isDisabled;
    }

    public void setDisabled(boolean disabled) {
        isDisabled = disabled;
    }
}
