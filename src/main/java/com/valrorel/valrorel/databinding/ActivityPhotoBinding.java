/*
 * Binds the activity_photo layout: a toolbar include, a preview ImageView, and two LinearLayout
 * areas, each with a caption TextView, for a camera source and a gallery source. The constructor
 * resolves a seven-slot array built from one include and five id-mapped views, stores each slot in
 * a public field, and marks the whole binding dirty. Rebinding is driven by a bitmask that
 * invalidateAll and toolbar change callbacks set and that executeBindings clears before forwarding
 * the pass to the toolbar binding. Callers obtain an instance through the inflate overloads or
 * through bind on an already inflated view tagged for this layout.
 */
package com.valrorel.valrorel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrorel.valrorel.R;

public class ActivityPhotoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout cameraView;
    @NonNull
    public final LinearLayout galleryView;
    @Nullable
    public final ToolbarBinding includedToolbar;
    @NonNull
    public final ImageView ivPreview;
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final TextView tvFromCamera;
    @NonNull
    public final TextView tvFromGallery;

    static {
        // Seven slots: 0 is the root, 1 is the toolbar include found inside it, and 2 to 6 are the
        // views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        // Id lookups fill slots 2 to 6. For example, camera_view lands in slot 3 and its caption
        // tvFromCamera in slot 4, and the gallery pair takes slots 5 and 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivPreview, 2);
        sViewsWithIds.put(R.id.camera_view, 3);
        sViewsWithIds.put(R.id.tvFromCamera, 4);
        sViewsWithIds.put(R.id.gallery_view, 5);
        sViewsWithIds.put(R.id.tvFromGallery, 6);
    }

    /**
     * Bit 0x1 is set by a toolbar change and invalidateAll writes 2. The value -1 before the first
     * pass means all bits are dirty.
     */
    private long mDirtyFlags;

    public ActivityPhotoBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The final argument gives one observable field slot, which onFieldChange reaches as
        // localFieldId 0.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Each cast below depends on the slot numbers from the static block. Renumbering one place
        // without the other puts the wrong view in a field or fails the cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.cameraView = (LinearLayout) bindings[3];
        this.galleryView = (LinearLayout) bindings[5];
        this.includedToolbar = (ToolbarBinding) bindings[1];
        // Registers the toolbar as a child binding, so its pending state and lifecycle follow this
        // one.
        this.setContainedBinding(this.includedToolbar);
        this.ivPreview = (ImageView) bindings[2];
        this.rootView = (CoordinatorLayout) bindings[0];
        // Removes the layout tag checked by bind before setRootTag associates the root with this
        // binding.
        this.rootView.setTag((Object) null);
        this.tvFromCamera = (TextView) bindings[4];
        this.tvFromGallery = (TextView) bindings[6];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR, so any earlier bit such as 0x1 is replaced by 2.
            this.mDirtyFlags = 2L;
        }
        // Invalidates the toolbar too, since its views are part of this layout.
        this.includedToolbar.invalidateAll();
        this.requestRebind();
    }

    /**
     * Pending if this binding's own flags are nonzero or if the toolbar binding still has pending
     * work.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }

    /**
     * Only slot 0, the included toolbar, is observed. Callbacks for any other slot are ignored and
     * return false.
     */
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeIncludedToolbar((ToolbarBinding) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeIncludedToolbar(final ToolbarBinding IncludedToolbar, final int fieldId) {
        // A fieldId of 0 signals that the whole object changed, and it alone sets bit 0x1 and asks
        // for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        // Snapshotting and zeroing the flags inside the lock means a later change sets new bits
        // instead of being lost.
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Runs the toolbar's pending bindings, the only work this pass does.
        this.executeBindingsOn(this.includedToolbar);
    }

    @NonNull
    public static ActivityPhotoBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPhotoBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil, which picks the binding class for R.layout.activity_photo.
        return (ActivityPhotoBinding) DataBindingUtil.inflate(inflater, R.layout.activity_photo, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPhotoBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPhotoBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, so bind can check the root tag before constructing.
        return bind(inflater.inflate(R.layout.activity_photo, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPhotoBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPhotoBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only a root tagged for activity_photo is accepted. Anything else throws a
        // RuntimeException that includes the tag found.
        if ("layout/activity_photo_0".equals(view.getTag())) {
            return new ActivityPhotoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
