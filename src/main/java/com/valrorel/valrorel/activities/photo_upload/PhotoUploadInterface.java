/*
 * Callbacks the presenter uses to drive the upload screen: an upload's start, progress, end and
 * failure, and the two outcomes of a parsed reply.
 */
package com.valrorel.valrorel.activities.photo_upload;

import com.ralnorio.mvpeverywhere.MvpEverywhereInterface;
import com.valrorel.valrorel.models.Disease;

interface PhotoUploadInterface extends MvpEverywhereInterface {
    void showNotCropPhotoDialog(String message);
    void launchDiseaseDetailActivity(Disease disease);
    void onErrorUploadingPhoto(boolean isInternetAvailable);
    void onImageUploadStarted();
    void onImageUploadFinished();
    void updateLoadingPercentage(int loadingPercentage);
}
