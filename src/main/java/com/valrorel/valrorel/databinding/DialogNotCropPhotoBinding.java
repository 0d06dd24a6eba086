/*
 * Binding class for the not-a-crop-photo dialog's layout, with no variables and no observed
 * fields. bind checks that the view has this layout's tag before calling the constructor. The
 * constructor has mapBindings fill four slots in one pass over the tree and assigns them to the
 * message and button fields. invalidateAll, executeBindings and hasPendingBindings share
 * mDirtyFlags under a lock, and since nothing is bound, a rebind only clears it. The inflate
 * overloads all lead to bind, through DataBindingUtil or directly.
 */
package com.valrorel.valrorel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrorel.valrorel.R;

/**
 * Binding for dialog_not_crop_photo: the message and the two buttons that lead to a new photo.
 */
public class DialogNotCropPhotoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * -1 means work is pending before the first rebind. invalidateAll then sets it to 1 and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final TextView tvMessage;
    @NonNull
    public final Button btnCameraIcon;
    @NonNull
    public final Button btnClickNewPhoto;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Slot 0 is the root, found by its layout tag. The views with ids follow in slots 1 to 3.
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tvMessage, 1);
        viewsWithIds.put(R.id.btnCameraIcon, 2);
        viewsWithIds.put(R.id.btnClickNewPhoto, 3);
    }

    public DialogNotCropPhotoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: index 0 for the root and 1 to 3 for the ids mapped in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.btnCameraIcon = (Button) bindings[2];
        this.btnClickNewPhoto = (Button) bindings[3];
        this.tvMessage = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag once the root has been found and mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings, which here only resets the flags.
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings, and again after each invalidateAll.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * There are no variables, so every id is accepted and nothing is kept.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Observes no fields, so it never asks for a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared while holding the lock, and there is nothing else to bind.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogNotCropPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogNotCropPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogNotCropPhotoBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_not_crop_photo, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogNotCropPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogNotCropPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root element's layout params are dropped.
        return bind(inflater.inflate(R.layout.dialog_not_crop_photo, null, false), bindingComponent);
    }

    @NonNull
    public static DialogNotCropPhotoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogNotCropPhotoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this exact layout tag makes this throw, and the message quotes the tag it
        // had.
        if ("layout/dialog_not_crop_photo_0".equals(view.getTag())) {
            return new DialogNotCropPhotoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
