/*
 * Base presenter that holds an optional attached view and a list of network calls to cancel
 * together. attachView and detachView set and clear the view and fire the abstract hooks.
 * viewDestroyed cancels every queued call and empties the list.
 */
package com.ralnorio.mvpeverywhere;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * A parent class that provides common functionality for the presenter.
 *
 */
public abstract class MvpEverywherePresenter<I extends MvpEverywhereInterface> {

    @Nullable
    private I viewInterface;

    private List<Call<?>> callList = new ArrayList<>();

    protected void addCallToQueue(Call<?> call) {
        callList.add(call);
    }

    void viewDestroyed() {
        for(Call<?> call : callList) {
            call.cancel();
        }

        // Clearing lets calls added later be tracked on their own, so the next viewDestroyed
        // cancels only those.
        callList.clear();
    }

    void attachView(@NonNull I viewInterface) {
        this.viewInterface = viewInterface;
        onViewAttached(this.viewInterface);
    }

    void detachView() {
        // onViewDetached runs only while a view is attached, so calling detachView twice fires the
        // hook once.
        if(viewInterface != null)
            onViewDetached(viewInterface);
        viewInterface = null;
    }

    @Nullable
    public I getViewInterface() {
        return viewInterface;
    }

    protected abstract void onViewAttached(@NonNull I viewInterface);

    protected abstract void onViewDetached(@NonNull I viewInterface);
}
