/*
 * Binds the crop-type screen layout to typed view fields and wraps its included toolbar binding;
 * no variables or expressions are bound here. The constructor fills the fields from an 11-slot
 * array that mapBindings builds from the static include and id tables, then marks itself dirty.
 * Invalidation, pending checks and rebinding each reach both this binding and the toolbar child.
 */
package com.valrorel.valrorel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valrorel.valrorel.R;

public class ActivityCropTypeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final CoordinatorLayout coordinatorLayout;
    /**
     * Starts at -1 (all bits set, so pending) until the constructor's invalidateAll sets it to 1;
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final RecyclerView cropList;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final FloatingActionButton fabLibrary;
    @Nullable
    private final ToolbarBinding mboundView1;
    @NonNull
    public final NavigationView navView;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final RelativeLayout pagerView;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TabLayout tabDots;
    @NonNull
    public final TextView tvSelectCrop;

    static {
        // Slot 0 is the root, slot 1 the coordinator layout, slot 2 the included toolbar and slots
        // 3 to 10 the views with ids, 11 in all.
        includes = new ViewDataBinding.IncludedLayouts(11);
        // Inside the view at slot 1, the include tagged "toolbar" is inflated from
        // R.layout.toolbar and its binding is placed in slot 2.
        includes.setIncludes(1, new String[]{"toolbar"}, new int[]{2}, new int[]{R.layout.toolbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.scrollView, 3);
        viewsWithIds.put(R.id.pager_view, 4);
        viewsWithIds.put(R.id.tabDots, 5);
        viewsWithIds.put(R.id.pager, 6);
        viewsWithIds.put(R.id.tv_select_crop, 7);
        viewsWithIds.put(R.id.cropList, 8);
        viewsWithIds.put(R.id.fabLibrary, 9);
        viewsWithIds.put(R.id.navView, 10);
    }

    public ActivityCropTypeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the view tree and puts each view or include binding at the slot given
        // by the tables above.
        Object[] bindings = mapBindings(bindingComponent, root, 11, includes, viewsWithIds);
        this.cropList = (RecyclerView) bindings[8];
        this.drawerLayout = (DrawerLayout) bindings[0];
        // Clears the binding tag on this view once it has been mapped.
        this.drawerLayout.setTag(null);
        this.fabLibrary = (FloatingActionButton) bindings[9];
        this.coordinatorLayout = (CoordinatorLayout) bindings[1];
        this.coordinatorLayout.setTag(null);
        this.mboundView1 = (ToolbarBinding) bindings[2];
        // Registers the toolbar binding as a child so rebinding passes down to it.
        setContainedBinding(this.mboundView1);
        this.navView = (NavigationView) bindings[10];
        this.pager = (ViewPager) bindings[6];
        this.pagerView = (RelativeLayout) bindings[4];
        this.scrollView = (ScrollView) bindings[3];
        this.tabDots = (TabLayout) bindings[5];
        this.tvSelectCrop = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The included toolbar is invalidated too, then a rebind is scheduled.
        this.mboundView1.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar child also counts as pending here.
        if (this.mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as handled without storing anything, since no variable is read
        // here.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes never trigger a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Flags are cleared under the lock so a later invalidateAll marks the binding dirty
            // again; only the toolbar child has bindings to run.
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.mboundView1);
    }

    @NonNull
    public static ActivityCropTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCropTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCropTypeBinding) DataBindingUtil.inflate(inflater, R.layout.activity_crop_type, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCropTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCropTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then binds the new root by its tag.
        return bind(inflater.inflate(R.layout.activity_crop_type, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCropTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCropTypeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout root carries this tag from data binding processing; any other view fails with
        // a RuntimeException naming its tag.
        if ("layout/activity_crop_type_0".equals(view.getTag())) {
            return new ActivityCropTypeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
