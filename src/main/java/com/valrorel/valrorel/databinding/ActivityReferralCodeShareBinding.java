/*
 * Binds the activity_referral_code_share layout: a toolbar include, a logo, text views for the
 * referral code, its rules and labels, and six share-target rows, each made of an ImageView and a
 * Button. The constructor resolves a twenty-slot array, one include plus eighteen views found by
 * id, stores every slot in a public field, and then invalidates everything so a first pass is
 * scheduled. A bitmask tracks pending work. invalidateAll and change callbacks from the included
 * toolbar set bits, and executeBindings clears the bits and runs the toolbar binding, since no
 * view here carries a bound expression. Instances come from the inflate overloads or from bind on
 * a view whose tag names this layout.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrorel.valrorel.R;

public class ActivityReferralCodeShareBinding extends ViewDataBinding {
    /**
     * One include: the root in slot 0 contains a child tagged "toolbar", which is bound with
     * R.layout.toolbar into slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Assigns slots 2 to 19 by view id. The text views take 2, 3, 5, 6 and 7, the logo takes 4,
     * and the share rows follow as icon then button pairs.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnEmail;
    @NonNull
    public final Button btnFbMessenger;
    @NonNull
    public final Button btnHangouts;
    @NonNull
    public final Button btnOther;
    @NonNull
    public final Button btnSms;
    @NonNull
    public final Button btnWhatsApp;
    @Nullable
    public final ToolbarBinding includedToolbar;
    @NonNull
    public final ImageView ivEmail;
    @NonNull
    public final ImageView ivFbMessenger;
    @NonNull
    public final ImageView ivHangouts;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final ImageView ivOther;
    @NonNull
    public final ImageView ivSms;
    @NonNull
    public final ImageView ivWhatsApp;
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final TextView tvReferralCode;
    @NonNull
    public final TextView tvReferralRules;
    @NonNull
    public final TextView tvReferralRules2;
    @NonNull
    public final TextView tvShareAppsLabel;
    @NonNull
    public final TextView tvShareReferralCodeLabel;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvReferralRules, 2);
        sViewsWithIds.put(R.id.tvReferralRules2, 3);
        sViewsWithIds.put(R.id.ivLogo, 4);
        sViewsWithIds.put(R.id.tvShareReferralCodeLabel, 5);
        sViewsWithIds.put(R.id.tvReferralCode, 6);
        sViewsWithIds.put(R.id.tvShareAppsLabel, 7);
        // Each share row uses two neighbouring slots: WhatsApp takes 8 and 9, Messenger 10 and 11,
        // SMS 12 and 13, email 14 and 15, Hangouts 16 and 17, and the "other" row 18 and 19.
        sViewsWithIds.put(R.id.ivWhatsApp, 8);
        sViewsWithIds.put(R.id.btnWhatsApp, 9);
        sViewsWithIds.put(R.id.ivFbMessenger, 10);
        sViewsWithIds.put(R.id.btnFbMessenger, 11);
        sViewsWithIds.put(R.id.ivSms, 12);
        sViewsWithIds.put(R.id.btnSms, 13);
        sViewsWithIds.put(R.id.ivEmail, 14);
        sViewsWithIds.put(R.id.btnEmail, 15);
        sViewsWithIds.put(R.id.ivHangouts, 16);
        sViewsWithIds.put(R.id.btnHangouts, 17);
        sViewsWithIds.put(R.id.ivOther, 18);
        sViewsWithIds.put(R.id.btnOther, 19);
    }

    /**
     * Starts at -1 so every bit is dirty. invalidateAll writes 2, a toolbar change ORs in 0x1, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags;

    public ActivityReferralCodeShareBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 1 declares a single observed field, the toolbar, addressed later as localFieldId 0.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // The count 20 must cover the highest slot used, 19 for btnOther, plus one, or that slot
        // could not be filled.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        // Fields are filled in name order rather than slot order. Each index must match the static
        // block; btnEmail, for example, reads slot 15 because R.id.btnEmail was mapped there.
        this.btnEmail = (Button) bindings[15];
        this.btnFbMessenger = (Button) bindings[11];
        this.btnHangouts = (Button) bindings[17];
        this.btnOther = (Button) bindings[19];
        this.btnSms = (Button) bindings[13];
        this.btnWhatsApp = (Button) bindings[9];
        this.includedToolbar = (ToolbarBinding) bindings[1];
        // Makes the toolbar a contained binding, so its pending state and rebinds are tied to this
        // binding.
        this.setContainedBinding(this.includedToolbar);
        this.ivEmail = (ImageView) bindings[14];
        this.ivFbMessenger = (ImageView) bindings[10];
        this.ivHangouts = (ImageView) bindings[16];
        this.ivLogo = (ImageView) bindings[4];
        this.ivOther = (ImageView) bindings[18];
        this.ivSms = (ImageView) bindings[12];
        this.ivWhatsApp = (ImageView) bindings[8];
        this.rootView = (CoordinatorLayout) bindings[0];
        // Drops the layout tag that bind tested, then setRootTag below links the root to this
        // binding.
        this.rootView.setTag((Object) null);
        this.tvReferralCode = (TextView) bindings[6];
        this.tvReferralRules = (TextView) bindings[2];
        this.tvReferralRules2 = (TextView) bindings[3];
        this.tvShareAppsLabel = (TextView) bindings[7];
        this.tvShareReferralCodeLabel = (TextView) bindings[5];
        this.setRootTag(root);
        // Marks everything dirty and queues the first rebind for this binding and the toolbar.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits with 2, discarding any pending 0x1 rather than combining it.
            this.mDirtyFlags = 2L;
        }
        // Cascades the invalidation into the toolbar binding before a rebind is requested.
        this.includedToolbar.invalidateAll();
        this.requestRebind();
    }

    /**
     * Checks this binding's flags under the lock and, if they are clear, asks the toolbar whether
     * it still has work.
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

    /**
     * Returns true for every variable id without storing the value.
     */
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }

    /**
     * Slot 0 is the only observed field. A callback for any other slot returns false and marks
     * nothing dirty.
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
        // Only fieldId 0, meaning the whole toolbar object changed, sets bit 0x1. Narrower ids
        // return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        // Takes and zeroes the flags atomically, so a change arriving mid-pass sets fresh bits for
        // the next pass.
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // With no bound expressions in this layout, the pass consists of executing the toolbar's
        // bindings.
        this.executeBindingsOn(this.includedToolbar);
    }

    @NonNull
    public static ActivityReferralCodeShareBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReferralCodeShareBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // Uses DataBindingUtil, which supports inflating into a given parent and honors
        // attachToRoot.
        return (ActivityReferralCodeShareBinding) DataBindingUtil.inflate(inflater, R.layout.activity_referral_code_share, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityReferralCodeShareBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReferralCodeShareBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates without a parent, then routes the root through bind so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.activity_referral_code_share, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityReferralCodeShareBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReferralCodeShareBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A root not tagged for this layout makes bind throw a RuntimeException that quotes the
        // actual tag.
        if ("layout/activity_referral_code_share_0".equals(view.getTag())) {
            return new ActivityReferralCodeShareBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
