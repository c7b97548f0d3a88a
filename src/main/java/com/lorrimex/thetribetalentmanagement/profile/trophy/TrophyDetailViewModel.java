/*
 * Holds one user trophy for the detail screen as a Result in LiveData. postTrophy publishes a
 * trophy already at hand as Success at once, while loadTrophy publishes Loading and then Success
 * or Error from the repository call. Requests run on an io thread and report back on the main
 * thread. Their subscriptions are kept so that onCleared can drop any still running.
 */
package com.lorrimex.thetribetalentmanagement.profile.trophy;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lorrimex.thetribetalentmanagement.utilities.Result;

import app.api.ApiRepository;
import app.model.UserTrophy;
import app.model.request.GetTrophyRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * View model for the trophy detail screen: holds the user trophy shown, either handed in whole or
 * loaded by its id.
 */
public final class TrophyDetailViewModel extends ViewModel {

    private final ApiRepository userService;
    /**
     * Holds each load's subscription, so a cleared view model receives no late result.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Emits Loading, then Success with the user trophy or Error with the throwable.
     */
    private final MutableLiveData<Result<UserTrophy>> trophyState = new MutableLiveData<>();

    public TrophyDetailViewModel(@NonNull ApiRepository userService) {
        this.userService = userService;
    }

    public LiveData<Result<UserTrophy>> getTrophyState() {
        return trophyState;
    }

    /**
     * Shows a user trophy that is already at hand, with no request.
     */
    public void postTrophy(UserTrophy userTrophy) {
        // setValue must run on the main thread, so this method must be called from it.
        trophyState.setValue(new Result.Success<>(userTrophy));
    }

    /**
     * Loads the user trophy with the given id.
     */
    @SuppressWarnings("unchecked")
    public void loadTrophy(int trophyId) {
        // Loading is set synchronously with setValue, so loadTrophy must also be called on the
        // main thread.
        trophyState.setValue(Result.Loading.INSTANCE);
        disposables.add(userService.getUserTrophy(new GetTrophyRequest(trophyId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userTrophy -> trophyState.setValue(new Result.Success<>(userTrophy)),
                        throwable -> trophyState.setValue(new Result.Error(throwable))));
    }

    @Override
    protected void onCleared() {
        // clear disposes the pending requests but leaves the container usable.
        disposables.clear();
        super.onCleared();
    }
}
