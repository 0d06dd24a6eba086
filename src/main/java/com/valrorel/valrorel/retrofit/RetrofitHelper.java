/*
 * Caches one Retrofit API proxy for each pair of base URL and upload flag, and builds each the
 * first time it is asked for. The base URL is read from a system property on every call. Changing
 * the property therefore sends later calls to a freshly built instance, while instances built
 * earlier stay in the map. The map is only touched inside the synchronized method, so two threads
 * can't build the same entry twice.
 */
package com.valrorel.valrorel.retrofit;

import com.valrorel.valrorel.constants.Constants;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the API once per base URL and kind of call.
 */
public class RetrofitHelper {
    /**
     * System property that points the app at another API server than Constants.BASE_URL, such as
     * the stand-in in stubs/api-server.
     */
    public static final String BASE_URL_SETTING = "valrorel.api.url";

    private static final Map<String, API> instances = new HashMap<>();

    public static API getInstance() {
        return getInstance(false);
    }

    /**
     * isUpload gives the longer timeouts that photo uploads need.
     */
    public static synchronized API getInstance(boolean isUpload) {
        String baseUrl = System.getProperty(BASE_URL_SETTING, Constants.BASE_URL);
        // The key is the base URL, a space, then "true" or "false", so upload and ordinary clients
        // for the same server are kept apart.
        String key = baseUrl + " " + isUpload;
        API api = instances.get(key);
        if (api == null) {
            // Uploads get 120 seconds to read and write, and other calls get 30. Connecting is
            // limited to 30 seconds in both cases.
            int timeoutSeconds = isUpload ? 120 : 30;
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .build();
            // Scalars comes first, so Call<String> gets the raw body and other types go to Gson.
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(API.class);
            instances.put(key, api);
        }
        return api;
    }
}
