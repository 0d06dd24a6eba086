/*
 * Keeps one presenter per screen across recreation. onCreate takes the presenter retained from the
 * previous instance or asks the subclass for a new one, and onRetainCustomNonConfigurationInstance
 * hands it to the next instance. onStart and onStop attach and detach the view, and onDestroy ends
 * the presenter only on a real finish.
 */
package com.ralnorio.mvpeverywhere;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

/**
 * A parent class for activities that keep a presenter. The presenter survives configuration
 * changes, is attached to the view while the activity is shown and is told when the view is gone
 * for good.
 */
public abstract class MvpEverywhereActivity<P extends MvpEverywherePresenter<I>, I extends MvpEverywhereInterface> extends AppCompatActivity {

    /**
     * onStart, onStop and onDestroy use this without a null check, so newPresenterInstance must
     * not return null.
     */
    protected P presenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a rotation the previous instance hands its presenter over, with any upload still
        // running in it.
        presenter = (P) getLastCustomNonConfigurationInstance();
        if (presenter == null) {
            presenter = newPresenterInstance();
        }
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return presenter;
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.attachView(getCurrentInstance());
    }

    @Override
    protected void onStop() {
        presenter.detachView();
        super.onStop();
    }

    /**
     * Queued calls are cancelled only when the activity really finishes, not when it is
     * recreated.
     */
    @Override
    protected void onDestroy() {
        if (isFinishing()) {
            presenter.viewDestroyed();
        }
        super.onDestroy();
    }

    /**
     * Called only when nothing was retained, so once per screen rather than once per rotation.
     */
    protected abstract P newPresenterInstance();

    @NonNull
    protected abstract I getCurrentInstance();
}
