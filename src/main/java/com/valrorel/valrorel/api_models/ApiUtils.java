/*
 * Unwraps a JSON string value received as quoted, escaped text; null or blank input returns null.
 */
package com.valrorel.valrorel.api_models;

public class ApiUtils {
    public static String parseJsonStringResponse(String responseStringWithQuotes) {
        String responseJson = null;

        if (responseStringWithQuotes != null && responseStringWithQuotes.trim().length() > 0) {
            // Strips literal backslash-r and backslash-n escapes, unescapes quotes and drops the
            // opening quote; the next step drops the closing one, so "ok" with its quotes becomes
            // ok.
            responseJson = responseStringWithQuotes
                    .replace("\\r", "")
                    .replace("\\n", "")
                    .replace("\\\"", "\"")
                    .substring(1);

            responseJson = responseJson.substring(0, responseJson.length() - 1);
        }

        return responseJson;
    }
}
