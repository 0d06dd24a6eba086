/*
 * Uploads the selected photos together with the crop name and the user id, language and location
 * taken from GlobalOptions, then turns the JSON reply into calls on the view. Upload progress and
 * the last parsed reply are kept in fields. A view that detaches and reattaches during or after an
 * upload is thereby put back into the same state. Every callback checks getViewInterface() for
 * null because results can arrive while no view is attached.
 */
package com.valrorel.valrorel.activities.photo_upload;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ralnorio.mvpeverywhere.MvpEverywherePresenter;
import com.google.gson.Gson;
import com.valrorel.valrorel.api_models.DiseaseModel;
import com.valrorel.valrorel.models.Crop;
import com.valrorel.valrorel.retrofit.ProgressRequestBody;
import com.valrorel.valrorel.retrofit.RetrofitResponse;
import com.valrorel.valrorel.serializables.PhotoUploadResponse;
import com.valrorel.valrorel.utils.GlobalOptions;

import java.io.File;
import java.util.List;

class PhotoUploadPresenter extends MvpEverywherePresenter<PhotoUploadInterface> {
    private static final String TAG = PhotoUploadPresenter.class.getName();

    /**
     * Last parsed reply, kept so that a view attached after a successful upload is still routed to
     * the result.
     */
    @Nullable
    private PhotoUploadResponse photoUploadResponse;
    private Crop crop;
    /**
     * Zero means no upload is in flight. onStartLoading sets it to 1, so a view that reattaches
     * before the first progress tick still counts the upload as running.
     */
    private int loadingPercentage = 0;

    PhotoUploadPresenter(Crop crop) {
        this.crop = crop;
    }

    @Override
    protected void onViewAttached(@NonNull PhotoUploadInterface viewInterface) {
        // An upload in flight takes priority over a stored reply. For example, at 42 the view gets
        // the wait UI and 42%. At 0 with a stored reply, that reply is dispatched again, which can
        // relaunch the disease screen.
        if (loadingPercentage > 0) {
            viewInterface.onImageUploadStarted();
            viewInterface.updateLoadingPercentage(loadingPercentage);
        } else if (photoUploadResponse != null) {
            onPhotoUploaded(photoUploadResponse, viewInterface);
        }
    }

    @Override
    protected void onViewDetached(@NonNull PhotoUploadInterface viewInterface) {
        // The waiting UI is hidden when the view goes away; onViewAttached restores it if
        // loadingPercentage is still above zero.
        viewInterface.onImageUploadFinished();
    }

    Crop getCrop() {
        return crop;
    }

    void uploadImages(List<File> photos) {
        addCallToQueue(new DiseaseModel().getDiseaseFromImage(GlobalOptions.getInstance().getUserId(),
                getCrop().getName(),
                GlobalOptions.getInstance().getLanguageCode(),
                photos,
                GlobalOptions.getInstance().getLatitude(),
                GlobalOptions.getInstance().getLongitude(),
                new RetrofitResponse<String>() {
                    @Override
                    public void onSuccess(String responseObject) {
                        // The reply is stored before the view check, so it is kept even with no
                        // view attached. A null parse result is reported as an error with
                        // isInternetAvailable true.
                        photoUploadResponse = new Gson().fromJson(responseObject, PhotoUploadResponse.class);
                        if (getViewInterface() != null) {
                            if (photoUploadResponse != null) {
                                onPhotoUploaded(photoUploadResponse, getViewInterface());
                            } else {
                                getViewInterface().onErrorUploadingPhoto(true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(boolean isInternetAvailable) {
                        if (getViewInterface() != null) {
                            getViewInterface().onErrorUploadingPhoto(isInternetAvailable);
                        }
                    }

                    @Override
                    public void onStartLoading() {
                        loadingPercentage = 1;
                        if (getViewInterface() != null) {
                            getViewInterface().onImageUploadStarted();
                        }
                    }

                    @Override
                    public void onEndLoading() {
                        // Reset to zero so that a later reattach does not restore the UI of an
                        // upload that has already ended.
                        loadingPercentage = 0;
                        if (getViewInterface() != null) {
                            getViewInterface().onImageUploadFinished();
                        }
                    }
                }, new ProgressRequestBody.UploadCallbacks() {
                    @Override
                    public void onProgressUpdate(int percentage) {
                        loadingPercentage = percentage;
                        if (getViewInterface() != null) {
                            getViewInterface().updateLoadingPercentage(percentage);
                        }
                    }
                }));
    }

    private void onPhotoUploaded(PhotoUploadResponse photoUploadResponse, @NonNull PhotoUploadInterface photoUploadInterface) {
        // The check is a case-insensitive substring match on "not a valid photo" and wins over any
        // disease in the reply. A reply with no matching message and no disease leaves the view
        // unchanged.
        if (photoUploadResponse.getMessage() != null && photoUploadResponse.getMessage().toLowerCase().contains("not a valid photo")) {
            photoUploadInterface.showNotCropPhotoDialog(photoUploadResponse.getMessage());
        } else {
            if (photoUploadResponse.getDisease() != null) {
                photoUploadInterface.launchDiseaseDetailActivity(photoUploadResponse.getDisease());
            }
        }
    }
}
