/*
 * Binds the image-capture tutorial layout to typed fields for its buttons, images, hint text and
 * root container. TutorialDialog inflates it and attaches click listeners to btnNext, btnCross and
 * container. There are no includes, variables or expressions, so rebinding only clears the dirty
 * flags.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrorel.valrorel.R;

public class ActivityImageCaptureTutorialBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final ImageView btnCross;
    @NonNull
    public final Button btnNext;
    @NonNull
    public final RelativeLayout container;
    /**
     * Starts at -1 so bindings are pending; invalidateAll sets it to 1 and executeBindings clears
     * it to 0.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final ImageView ivDo;
    @NonNull
    public final ImageView ivDo1;
    @NonNull
    public final ImageView ivTickIcon;
    @NonNull
    public final TextView tvDoHint;

    static {
        // There are no included layouts, so mapBindings gets null for the include table.
        includes = null;
        // Maps each view id to its slot; slot 0 is the root container, giving seven slots.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tvDoHint, 1);
        viewsWithIds.put(R.id.ivTickIcon, 2);
        viewsWithIds.put(R.id.ivDo1, 3);
        viewsWithIds.put(R.id.ivDo, 4);
        viewsWithIds.put(R.id.btnNext, 5);
        viewsWithIds.put(R.id.btnCross, 6);
    }

    public ActivityImageCaptureTutorialBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills a seven-entry array from the root using the id table, and each field
        // casts its slot.
        Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        this.btnCross = (ImageView) bindings[6];
        this.btnNext = (Button) bindings[5];
        this.container = (RelativeLayout) bindings[0];
        // Clears the binding tag on the root container once it has been mapped.
        this.container.setTag(null);
        this.ivDo = (ImageView) bindings[4];
        this.ivDo1 = (ImageView) bindings[3];
        this.ivTickIcon = (ImageView) bindings[2];
        this.tvDoHint = (TextView) bindings[1];
        setRootTag(root);
        // Marks the binding dirty and schedules a first rebind.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id as handled and stores nothing.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change causes a rebind.
        return false;
    }

    protected void executeBindings() {
        // Only resets the flags under the lock; there are no expressions to evaluate.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityImageCaptureTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityImageCaptureTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns this binding type for it.
        return (ActivityImageCaptureTutorialBinding) DataBindingUtil.inflate(inflater, R.layout.activity_image_capture_tutorial, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityImageCaptureTutorialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityImageCaptureTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds by the root's layout tag.
        return bind(inflater.inflate(R.layout.activity_image_capture_tutorial, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityImageCaptureTutorialBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityImageCaptureTutorialBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other view throws a RuntimeException
        // that includes its tag.
        if ("layout/activity_image_capture_tutorial_0".equals(view.getTag())) {
            return new ActivityImageCaptureTutorialBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
