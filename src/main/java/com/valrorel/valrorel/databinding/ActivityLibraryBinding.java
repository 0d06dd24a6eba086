/*
 * Wraps the activity_library layout, which holds a toolbar include, a RecyclerView and a
 * FloatingActionButton, and exposes them as public fields for the activity to use. Construction
 * maps the inflated tree into a four-slot array, copies the slots into fields, then marks
 * everything dirty so that a first rebind runs. A long bitmask records pending work: invalidateAll
 * and changes reported by the included toolbar set bits, and executeBindings clears them and
 * passes the work on to the toolbar binding. The static inflate and bind methods are the entry
 * points, and bind accepts only a root whose tag names this layout.
 */
package com.valrorel.valrorel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrorel.valrorel.R;

public class ActivityLibraryBinding extends ViewDataBinding {
    /**
     * Describes the single include: the view in slot 0 holds a child tagged "toolbar". That child
     * is bound with R.layout.toolbar and stored in slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots for views found by id rather than by tag: rvCrops goes to slot 2 and
     * fabHome to slot 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FloatingActionButton fabHome;
    @Nullable
    public final ToolbarBinding includedToolbar;
    @NonNull
    public final RecyclerView rvCrops;
    @NonNull
    private final CoordinatorLayout rootView;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvCrops, 2);
        sViewsWithIds.put(R.id.fabHome, 3);
    }

    /**
     * Bit 0x1 means the toolbar reported a whole-object change, 2 is what invalidateAll writes,
     * and 0 means nothing is pending. It starts at -1, so every bit is set before the first pass.
     */
    private long mDirtyFlags;

    public ActivityLibraryBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 1 reserves one observed-field slot, which onFieldChange sees as localFieldId 0.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // The size 4 covers the root, the toolbar include and the two id-mapped views, and it must
        // stay in step with the slot numbers in the static block for the casts below to line up.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.fabHome = (FloatingActionButton) bindings[3];
        this.includedToolbar = (ToolbarBinding) bindings[1];
        this.setContainedBinding(this.includedToolbar);
        this.rootView = (CoordinatorLayout) bindings[0];
        // Clears the layout tag that bind checked. setRootTag below then links the root view to
        // this binding.
        this.rootView.setTag((Object) null);
        this.rvCrops = (RecyclerView) bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits rather than adding to them, so a pending 0x1 becomes 2.
            this.mDirtyFlags = 2L;
        }
        this.includedToolbar.invalidateAll();
        // Queues a rebind, so executeBindings runs later rather than during this call.
        this.requestRebind();
    }

    /**
     * Returns true if this binding has any bit set or the toolbar still has work. The lock covers
     * only the read of this binding's own flags.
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
     * Local field 0 is the included toolbar, the only observed slot, and any other id reports no
     * change.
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
        // Only fieldId 0, a change of the whole object, dirties this binding. Any other id returns
        // false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        // Reads and zeroes the flags under the lock. A change that arrives while the bindings run
        // then sets a fresh bit and leads to another pass.
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // No view here takes a bound value, so the pass only reaches the toolbar binding.
        this.executeBindingsOn(this.includedToolbar);
    }

    @NonNull
    public static ActivityLibraryBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLibraryBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, so a parent can be given and attachToRoot is honored.
        return (ActivityLibraryBinding) DataBindingUtil.inflate(inflater, R.layout.activity_library, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLibraryBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLibraryBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the resulting root through
        // bind.
        return bind(inflater.inflate(R.layout.activity_library, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLibraryBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLibraryBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The tag names the layout. A view from any other layout fails here with a
        // RuntimeException that quotes its tag.
        if ("layout/activity_library_0".equals(view.getTag())) {
            return new ActivityLibraryBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
