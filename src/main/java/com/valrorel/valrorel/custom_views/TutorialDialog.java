/*
 * Tutorial dialog shown for a given crop. Next, or a tap anywhere on the container, opens the
 * photo upload screen for that crop and closes the dialog; the cross only closes it.
 */
package com.valrorel.valrorel.custom_views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.valrorel.valrorel.R;
import com.valrorel.valrorel.activities.photo_upload.PhotoUploadActivity;
import com.valrorel.valrorel.databinding.ActivityImageCaptureTutorialBinding;
import com.valrorel.valrorel.models.Crop;

public class TutorialDialog extends Dialog implements View.OnClickListener {

    @NonNull
    private final Crop crop;

    public TutorialDialog(@NonNull Context context, @NonNull Crop crop) {
        super(context, R.style.TutorialDialogTheme);
        // Back press and the cross close it without moving on to photo upload.
        setCancelable(true);
        this.crop = crop;
        // Views are inflated in the constructor rather than in onCreate, so the layout exists as
        // soon as the dialog is built.
        ActivityImageCaptureTutorialBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.activity_image_capture_tutorial, null, false);
        setContentView(dialogBinding.getRoot());

        dialogBinding.btnNext.setOnClickListener(this);
        dialogBinding.btnCross.setOnClickListener(this);
        dialogBinding.container.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
            // Both cases share one path: the photo upload screen is started with the stored crop
            // before the dialog is dismissed.
            case R.id.container:
                Intent intent = PhotoUploadActivity.intentBuilder(getContext(), crop);
                getContext().startActivity(intent);
                dismiss();
                break;
            case R.id.btnCross:
                dismiss();
                break;
        }
    }
}
