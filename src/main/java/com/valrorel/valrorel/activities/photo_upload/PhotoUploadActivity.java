/*
 * Lets the user pick crop photos from the camera or the gallery, passes the chosen files to the
 * presenter for upload, and shows what the presenter reports back: waiting and progress UI, error
 * dialogs, a dialog for a rejected photo, or a disease screen. The crop travels in the launching
 * Intent under the "crop" extra, which intentBuilder writes and newPresenterInstance reads, so the
 * two keys must match. Camera and gallery taps start pickers whose result comes back in
 * onActivityResult, and the selected files are sent on to presenter.uploadImages. Upload state
 * lives in the presenter; the activity only draws what it is told.
 */
package com.valrorel.valrorel.activities.photo_upload;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.ralnorio.simplephotos.SimplePhotos;
import com.ralnorio.simplephotos.exceptions.AppNotFoundException;
import com.ralnorio.simplephotos.exceptions.DirNotWritableException;
import com.valrorel.valrorel.BaseMvpActivity;
import com.valrorel.valrorel.R;
import com.valrorel.valrorel.activities.DiseaseHtmlDetailActivity;
import com.valrorel.valrorel.activities.DiseasesListActivity;
import com.valrorel.valrorel.custom_views.NotCropPhotoDialog;
import com.valrorel.valrorel.databinding.ActivityPhotoBinding;
import com.valrorel.valrorel.models.Crop;
import com.valrorel.valrorel.models.Disease;
import com.valrorel.valrorel.serializables.DiseaseResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoUploadActivity extends BaseMvpActivity<ActivityPhotoBinding, PhotoUploadPresenter, PhotoUploadInterface> implements ActivityCompat.OnRequestPermissionsResultCallback, PhotoUploadInterface, View.OnClickListener {
    private static final String TAG = PhotoUploadActivity.class.getName();

    /**
     * The crop is read back with getSerializableExtra in newPresenterInstance, so this key and
     * that one must stay identical.
     */
    public static Intent intentBuilder(Context context, Crop crop) {
        Intent intent = new Intent(context, PhotoUploadActivity.class);

        intent.putExtra("crop", crop);

        return intent;
    }

    @Override
    protected PhotoUploadPresenter newPresenterInstance() {
        // The activity must be started with a crop extra: without it getCrop() returns null and
        // getToolbarTitle throws when it calls getLocalName.
        return new PhotoUploadPresenter((Crop) getIntent().getSerializableExtra("crop"));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_photo;
    }

    @NonNull
    @Override
    protected PhotoUploadInterface getCurrentInstance() {
        return this;
    }

    @Nullable
    @Override
    protected Toolbar getToolbar() {
        return activityDataBinding.includedToolbar.toolbar;
    }

    @Override
    protected String getToolbarTitle() {
        // getLocalName yields a string resource id, which getString resolves to the title text.
        return getString(presenter.getCrop().getLocalName());
    }

    @Override
    protected void onCreatePost(PhotoUploadPresenter presenter, ActivityPhotoBinding activityDataBinding) {
        activityDataBinding.cameraView.setOnClickListener(this);
        activityDataBinding.galleryView.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // SimplePhotos reads the picker result and reports through these callbacks. Selected
            // files go straight to the presenter, a user cancel does nothing, and showLoading and
            // hideLoading wrap the library's own processing in the blocking waiting UI.
            SimplePhotos.onActivityResult(this, requestCode, resultCode, data, new SimplePhotos.SimplePhotosCallbacks() {

                @Override
                public void onPhotosSelected(List<File> photos) {
                    presenter.uploadImages(photos);
                }

                @Override
                public void onError() {
                    showDefaultErrorDialog(true);
                }

                @Override
                public void onCancelledByUser() {

                }

                @Override
                public void showLoading() {
                    showUiBlockingWaiting();
                }

                @Override
                public void hideLoading() {
                    hideUiBlockingWaiting();
                }
            });
        } catch (DirNotWritableException e) {
            e.printStackTrace();
            showDefaultErrorDialog(true);
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onClick(View view) {
        // The camera call handles two failures: no app for the request shows app_not_found, and an
        // unwritable directory shows the retry message. The gallery call catches only
        // AppNotFoundException.
        switch (view.getId()) {
            case R.id.camera_view:
                try {
                    SimplePhotos.getPhotoFromCamera(this);
                } catch (AppNotFoundException e) {
                    Toast.makeText(this, R.string.app_not_found, Toast.LENGTH_SHORT).show();
                } catch (DirNotWritableException e) {
                    Toast.makeText(this, R.string.error_retry_alert, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            case R.id.gallery_view:
                try {
                    SimplePhotos.getPhotoFromGallery(this, true);
                } catch (AppNotFoundException e) {
                    Toast.makeText(this, R.string.app_not_found, Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    @Override
    public void showNotCropPhotoDialog(String message) {
        // The dialog's button reuses the camera branch of onClick, so a retry after a rejected
        // photo opens the camera directly.
        NotCropPhotoDialog notCropPhotoDialog = new NotCropPhotoDialog(this, message, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoUploadActivity.this.onClick(activityDataBinding.cameraView);
            }
        });
        notCropPhotoDialog.show();
    }

    @Override
    public void launchDiseaseDetailActivity(Disease disease) {
        if ("production".equals("beta")) {
            DiseaseResponse diseaseResponse = new DiseaseResponse();
            ArrayList<Disease> diseases = new ArrayList<>();
            diseases.add(disease);
            diseaseResponse.setDiseases(diseases);

            Intent intent = DiseasesListActivity.intentBuilder(this, diseaseResponse, presenter.getCrop());
            startActivity(intent);
        } else {
            Intent intent = DiseaseHtmlDetailActivity.intentBuilder(this, disease, presenter.getCrop(), false);
            startActivity(intent);
        }
        // finish() removes the upload screen from the back stack, so pressing back on the disease
        // screen does not return here.
        finish();
    }

    @Override
    public void onErrorUploadingPhoto(boolean isInternetAvailable) {
        // isInternetAvailable picks the message: true gives the retry alert, false gives
        // unable_to_connect. The presenter also passes true when the reply cannot be parsed.
        new AlertDialog.Builder(this)
                .setTitle(R.string.error)
                .setMessage(isInternetAvailable ? R.string.error_retry_alert : R.string.unable_to_connect)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void onImageUploadStarted() {
        // The presenter calls this when an upload starts, and calls it again when a view
        // reattaches while an upload is still running.
        showUiBlockingWaiting(getString(R.string.uploading_disease_image_wait_message), false);
    }

    @Override
    public void onImageUploadFinished() {
        hideUiBlockingWaiting();
    }

    @Override
    public void updateLoadingPercentage(int loadingPercentage) {
        // At 100 the request body has been fully sent but no reply has come yet. The waiting UI is
        // shown again through the one-argument call until onImageUploadFinished hides it.
        setUiWaitingProgress(loadingPercentage);
        if (loadingPercentage >= 100) {
            showUiBlockingWaiting(getString(R.string.uploading_disease_image_wait_message));
        }
    }
}
