/*
 * Adapts Retrofit's Callback into four hooks: loading start, loading end, success with the body,
 * and failure with a flag saying whether the network was reached.
 */
package com.valrorel.valrorel.retrofit;

import android.support.annotation.NonNull;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class RetrofitResponse<T> implements Callback<T> {
    private static final String TAG = RetrofitResponse.class.getName();

    public abstract void onSuccess(T response);

    public abstract void onFailure(boolean hasInternet);

    public abstract void onEndLoading();

    public abstract void onStartLoading();

    public RetrofitResponse() {
        // Called during construction, so loading starts as soon as the callback is created, before
        // any subclass field initializers run.
        onStartLoading();
    }

    @Override
    public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
        onEndLoading();
        if (response.isSuccessful()) {
            onSuccess(response.body());
        } else {
            // The server did answer, so a non-2xx status reports true.
            onFailure(true);
        }
    }

    @Override
    public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
        onEndLoading();
        // IOException covers network and timeout failures; any other throwable is reported as
        // though the network were available.
        boolean isInternetAvailable = !(t instanceof IOException);
        onFailure(isInternetAvailable);
    }
}
