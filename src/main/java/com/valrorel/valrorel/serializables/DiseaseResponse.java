/*
 * Gson fills the list from the "Diseases" array of the answer. Because the field starts as an
 * empty list, an answer that lacks that key still gives an empty list rather than null.
 */
package com.valrorel.valrorel.serializables;

import com.google.gson.annotations.SerializedName;
import com.valrorel.valrorel.models.Disease;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Diseases found in a photo, passed to DiseasesListActivity as a Serializable extra.
 */
public class DiseaseResponse implements Serializable {
    @SerializedName("Diseases")
    private ArrayList<Disease> diseases = new ArrayList<>();

    public ArrayList<Disease> getDiseases() {
        return diseases;
    }

    public void setDiseases(ArrayList<Disease> diseases) {
        this.diseases = diseases;
    }
}
