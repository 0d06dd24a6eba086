/*
 * Binding class for the feedback dialog's layout, with no variables and no observed fields. bind
 * checks the root's layout tag and then calls the constructor. The constructor has mapBindings
 * walk the view tree once to fill a four-slot array from the id table, then copies the slots into
 * the public view fields. invalidateAll marks work as pending and requests a rebind,
 * executeBindings clears the flag, and hasPendingBindings reports it. Every inflate overload ends
 * in bind, either directly or through DataBindingUtil.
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
import android.widget.EditText;
import android.widget.LinearLayout;

import com.valrorel.valrorel.R;

/**
 * Binding for dialog_feedback: the feedback text field with its Cancel and Submit buttons.
 */
public class DialogFeedbackBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * Starts at -1, so any check before the first rebind sees pending work. invalidateAll sets it
     * to 1 and executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final EditText etFeedback;
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Slot 0 is the root, found by its layout tag. The views with ids follow in slots 1 to 3.
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.etFeedback, 1);
        viewsWithIds.put(R.id.btnCancel, 2);
        viewsWithIds.put(R.id.btnSubmit, 3);
    }

    public DialogFeedbackBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 slots hold the root plus the three ids listed in viewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.btnCancel = (Button) bindings[2];
        this.btnSubmit = (Button) bindings[3];
        this.etFeedback = (EditText) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout tag has done its job once the root is mapped, so it is cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // mDirtyFlags is read and written only while holding this binding's lock.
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

    /**
     * Returns true for any id and stores nothing, since there are no variables to set.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * No observable fields are tracked, so a change never causes a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // The flags are read and cleared under the lock. With nothing bound, clearing them is
            // the only effect.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogFeedbackBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_feedback, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the layout params of the root element are not applied.
        return bind(inflater.inflate(R.layout.dialog_feedback, null, false), bindingComponent);
    }

    @NonNull
    public static DialogFeedbackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogFeedbackBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted. Any other view, even one with no
        // tag, throws with its tag in the message.
        if ("layout/dialog_feedback_0".equals(view.getTag())) {
            return new DialogFeedbackBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
