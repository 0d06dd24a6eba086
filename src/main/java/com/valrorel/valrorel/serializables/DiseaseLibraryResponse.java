/*
 * Holds the disease library reply, whose DiseaseList field is a JSON array encoded as a string.
 * getDiseases decodes that string with Gson on first use and caches the resulting list in
 * diseases.
 */
package com.valrorel.valrorel.serializables;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.valrorel.valrorel.models.Disease;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DiseaseLibraryResponse implements Serializable {
    private static final String TAG = DiseaseLibraryResponse.class.getName();
    private ArrayList<Disease> diseases = new ArrayList<>();
    @SerializedName("DiseaseList")
    private String diseaseListString;

    public ArrayList<Disease> getDiseases() {
        // An empty list triggers a parse, so a reply whose string decodes to no diseases is parsed
        // again on every call, and an earlier setDiseases with a non-empty list skips parsing
        // entirely. Example: "[{...},{...}]" yields two Disease objects, kept for later calls.
        if (diseases.size() <= 0) {
            parseDiseases();
        }
        return diseases;
    }

    private void parseDiseases() {
        Gson gson = new Gson();
        ArrayList<Disease> diseasesList = gson.fromJson(diseaseListString, new TypeToken<List<Disease>>() {
        }.getType());
        setDiseases(diseasesList);
    }

    public void setDiseases(ArrayList<Disease> diseases) {
        this.diseases = diseases;
    }

    public String getDiseaseListString() {
        return diseaseListString;
    }

    public void setDiseaseListString(String diseaseListString) {
        this.diseaseListString = diseaseListString;
    }
}
