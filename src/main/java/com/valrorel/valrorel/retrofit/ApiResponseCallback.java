/*
 * Hooks for an API call's start, finish, success and failure with network flag.
 */
package com.valrorel.valrorel.retrofit;

public interface ApiResponseCallback<T> {
    void onStart();
    void onFinish();
    void onSuccess(T response);
    void onFailure(boolean hasInternet);
}
