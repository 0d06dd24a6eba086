/*
 * Retrofit endpoint declarations for the server: disease detection from uploaded images, the
 * disease list for a crop, messaging-token registration and feedback. Paths resolve against the
 * Retrofit base URL, with each {userId} or similar segment filled from its @Path argument.
 */
package com.valrorel.valrorel.retrofit;

import com.valrorel.valrorel.serializables.DiseaseLibraryResponse;
import com.valrorel.valrorel.serializables.FcmTokenSave;
import com.valrorel.valrorel.serializables.FeedbackMessage;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface API {
    /**
     * Sent as multipart with every part in images, while language, lat and lng go in the query
     * string; Retrofit drops any query parameter whose value is null, and the reply is read as a
     * raw String.
     */
    @Multipart
    @POST("api/valrorel/DetectDiseaseV2/{userId}/{cropSlug}")
    Call<String> getDiseaseFromImage(@Path("userId") String userId,
                                     @Path("cropSlug") String cropSlug,
                                     @Query("language") String language,
                                     @Part List<MultipartBody.Part> images,
                                     @Query("lat") String lat,
                                     @Query("lng") String lng);

    /**
     * The body's DiseaseList holds JSON text that DiseaseLibraryResponse decodes only when its
     * diseases are first requested.
     */
    @GET("api/valrorel/getAllDiseases/{userId}/{cropName}")
    Call<DiseaseLibraryResponse> getAllDiseases(@Path("userId") String userId,
                                                @Path("cropName") String cropName,
                                                @Query("language") String language);

    @POST("api/valrorel/Gcm/{userId}")
    Call<Void> saveFcmToken(@Path("userId") String userId, @Body FcmTokenSave fcmTokenSave);


    @POST("api/feedback")
    Call<Void> sendFeedback(@Body FeedbackMessage feedbackMessage, @HeaderMap Map<String, String> headers);
}
