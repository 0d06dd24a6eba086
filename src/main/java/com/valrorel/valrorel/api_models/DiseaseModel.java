/*
 * Sends one or more crop photos, with user, crop, language and optional coordinates, to the
 * disease-detection request and passes the string reply to the given callback. Each file is
 * wrapped in a ProgressRequestBody that shares one set of upload callbacks. The call is enqueued
 * asynchronously and returned so the caller can cancel it.
 */
package com.valrorel.valrorel.api_models;

import android.support.annotation.Nullable;

import com.valrorel.valrorel.retrofit.ProgressRequestBody;
import com.valrorel.valrorel.retrofit.RetrofitHelper;
import com.valrorel.valrorel.retrofit.RetrofitResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;

public class DiseaseModel {
    private static final String TAG = DiseaseModel.class.getName();

    public Call<String> getDiseaseFromImage(String userId, String cropSlug, String languageCode, List<File> filesToUpload, @Nullable String latitude, @Nullable String longitude, final RetrofitResponse<String> responseCallback, ProgressRequestBody.UploadCallbacks uploadCallbacks) {
        List<MultipartBody.Part> fileParts = new ArrayList<>();
        for (int i = 0; i < filesToUpload.size(); i++) {
            File file = filesToUpload.get(i);
            ProgressRequestBody fileBody = new ProgressRequestBody(file, uploadCallbacks);
            // Part names come from the list position, so the third file is sent as "image_2.jpg"
            // under its own file name.
            MultipartBody.Part part = MultipartBody.Part.createFormData("image_" + i + ".jpg", file.getName(), fileBody);
            fileParts.add(part);
        }

        Call<String> call = RetrofitHelper.getInstance(true).getDiseaseFromImage(userId, cropSlug, languageCode, fileParts, latitude, longitude);
        call.enqueue(responseCallback);

        return call;
    }
}
