/*
 * Holds the keys for extras passed between screens in Intents.
 */
package com.valrorel.valrorel.constants;

public final class IntentKeys {
    public static final String DISEASE_RESPONSE = "disease_response";
    public static final String CROP = "crop";
    public static final String IS_LIBRARY = "is_library";
    public static final String DISEASE = "disease_name";
    public static final String DISEASES_LIST = "diseases_list";

    /**
     * Throws so the class cannot be instantiated, even through reflection.
     */
    private IntentKeys() throws Exception {
        throw new Exception();
    }
}
