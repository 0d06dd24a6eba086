/*
 * Dialog showing a caller-supplied message with two buttons, both of which close it; the camera
 * icon first passes the click to an optional listener.
 */
package com.valrorel.valrorel.custom_views;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.valrorel.valrorel.R;
import com.valrorel.valrorel.databinding.DialogNotCropPhotoBinding;

public class NotCropPhotoDialog extends Dialog implements View.OnClickListener {

    private final String message;

    /**
     * May be null; then the camera icon only closes the dialog.
     */
    private final View.OnClickListener onCameraButtonClickListener;

    private DialogNotCropPhotoBinding dialogNotCropPhotoBinding;

    /**
     * The message and listener are fixed at construction and applied in onCreate.
     */
    public NotCropPhotoDialog(Context context, String message, View.OnClickListener onCameraButtonClickListener) {
        super(context);
        this.message = message;
        this.onCameraButtonClickListener = onCameraButtonClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogNotCropPhotoBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_not_crop_photo, null, false);
        dialogNotCropPhotoBinding.tvMessage.setText(message);
        setContentView(dialogNotCropPhotoBinding.getRoot());

        dialogNotCropPhotoBinding.btnCameraIcon.setOnClickListener(this);
        dialogNotCropPhotoBinding.btnClickNewPhoto.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // There is no break here: after the listener runs, control falls into the next case
            // and dismisses the dialog.
            case R.id.btnCameraIcon:
                if (onCameraButtonClickListener != null) {
                    onCameraButtonClickListener.onClick(view);
                }
            case R.id.btnClickNewPhoto:
                dismiss();
                break;
        }
    }
}
