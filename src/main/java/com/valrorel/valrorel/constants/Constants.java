/*
 * Shared string constants: server base addresses, request method and parameter names, preference
 * and intent extra keys, and the store link prefix.
 */
package com.valrorel.valrorel.constants;

public class Constants {

    public static final String BASE_URL_DISEASE_HTML = "http://pestapp.example/Valrorel/DiseaseLibrary/";
    /**
     * The trailing slash matters: relative method names such as "crops" resolve under valrorel/.
     * Without it they would replace that last path segment.
     */
    public static final String BASE_URL = "https://pestapp.example/FarmVille/api/valrorel/";
    public static final String PREFERENCE_KEY_USER_ID = "USER_ID";
    public static final String CROPS_URL_METHOD = "crops";
    public final static String DETECT_DISEASE_URL_METHOD = "DetectDisease";
    public static final String USER_DETAILS_URL_METHOD = "userDetails";
    public static final String HTTP_PARAMS_IMAGES = "Images";
    public static final String HTTP_PARAMS_LOCATION = "Location";
    public static final String HTTP_PARAMS_NAME = "Name";
    public static final String HTTP_PARAMS_EMAIL = "Email";
    public static final String HTTP_PARAMS_CONTACT = "Contact";

    public static final String INTENT_PARAM_DISEASES = "diseases";
    /**
     * Same value as IntentKeys.DISEASE, so an extra written with either constant is read by the
     * other.
     */
    public static final String INTENT_PARAM_DISEASE_NAME = "disease_name";
    public static final String CROP_NAME = "crop_name";

    /**
     * Ends in "id=", so an application id must be appended to form a full store page address.
     */
    public static final String PLAY_STORE_BASE_URL = "https://play.google.com/store/apps/details?id=";
}
