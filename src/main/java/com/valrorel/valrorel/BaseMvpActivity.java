/*
 * Adds layout binding and shared dialogs to the presenter-keeping activity. onCreate runs the
 * parent first, so the presenter exists before anything else happens. It then binds the layout
 * from getLayoutRes, installs the toolbar if there is one, and last passes the presenter and
 * binding to onCreatePost. The three showUiBlockingWaiting overloads end in the one that manages a
 * single ProgressDialog field. setUiWaitingProgress updates that dialog and hideUiBlockingWaiting
 * dismisses it.
 */
package com.valrorel.valrorel;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import com.ralnorio.mvpeverywhere.MvpEverywhereActivity;
import com.ralnorio.mvpeverywhere.MvpEverywhereInterface;
import com.ralnorio.mvpeverywhere.MvpEverywherePresenter;
import com.valrorel.valrorel.utils.Utilities;

/**
 * Binds the screen's layout, sets its toolbar as the action bar and offers the wait and error
 * dialogs that screens share.
 */
public abstract class BaseMvpActivity<B extends ViewDataBinding, P extends MvpEverywherePresenter<I>, I extends MvpEverywhereInterface> extends MvpEverywhereActivity<P, I> {

    protected B activityDataBinding;
    @Nullable
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityDataBinding = DataBindingUtil.setContentView(this, getLayoutRes());
        // getToolbar is called after the layout is bound, so a subclass can return a view taken
        // from activityDataBinding.
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // getSupportActionBar is not null here because a toolbar was just installed as the
            // action bar.
            getSupportActionBar().setTitle(getToolbarTitle());
        }
        onCreatePost(presenter, activityDataBinding);
    }

    @LayoutRes
    protected abstract int getLayoutRes();

    @Nullable
    protected abstract Toolbar getToolbar();

    protected abstract String getToolbarTitle();

    protected abstract void onCreatePost(P presenter, B activityDataBinding);

    /**
     * Shows the retry message when the network is up and the no-connection message when it is not,
     * both under the error title.
     */
    protected void showDefaultErrorDialog(boolean isInternetAvailable) {
        Utilities.ShowDialogWithOKButton(getString(isInternetAvailable ? R.string.error_retry_alert : R.string.unable_to_connect), R.string.error, this);
    }

    protected void showUiBlockingWaiting() {
        showUiBlockingWaiting(getString(R.string.loading));
    }

    protected void showUiBlockingWaiting(String message) {
        showUiBlockingWaiting(message, true);
    }

    /**
     * A wait that is not indeterminate shows a percentage from 0 to 100. A showing wait of the other
     * kind is replaced, since a ProgressDialog keeps its style once shown.
     */
    protected void showUiBlockingWaiting(String message, boolean isIndeterminate) {
        if (progressDialog != null && progressDialog.isIndeterminate() != isIndeterminate) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // Null on first use or after a style change. A dialog kept from before only gets the new
        // message and is shown again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(isIndeterminate);
            if (!isIndeterminate) {
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setMax(100);
            }
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    /**
     * Does nothing if no dialog was ever made. Values count on the 0 to 100 scale set for the
     * horizontal style.
     */
    protected void setUiWaitingProgress(int progress) {
        if (progressDialog != null) {
            progressDialog.setProgress(progress);
        }
    }

    /**
     * The dialog is kept after dismissal, so the next wait of the same kind reuses it.
     */
    protected void hideUiBlockingWaiting() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
