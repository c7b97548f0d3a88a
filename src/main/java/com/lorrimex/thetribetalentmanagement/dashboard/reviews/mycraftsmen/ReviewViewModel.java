/*
 * Fetches a page of craftsmen to review through ApiRepository and publishes the outcome on one
 * LiveData as Loading, Success or Error. Each search call starts its own subscription. Overlapping
 * searches post to the same LiveData in the order their results arrive.
 */
package com.lorrimex.thetribetalentmanagement.dashboard.reviews.mycraftsmen;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lorrimex.thetribetalentmanagement.utilities.Result;

import app.site.crewdata.GetCraftsmenReviewResponse;
import app.api.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class ReviewViewModel extends ViewModel {

    private final ApiRepository userService;

    /**
     * One holder shared by every search, so observers see only the latest posted state.
     */
    private MutableLiveData<Result<GetCraftsmenReviewResponse>> result = new MutableLiveData<>();

    public ReviewViewModel(ApiRepository userService) {
        this.userService = userService;
    }

    public void search(String searchTerm, String sortOrder, int currentPage, int pageSize) {
        // The request runs on the io scheduler. Loading is posted when the subscription starts,
        // before any response. postValue is used so posting works from any thread.
        userService.searchCraftsmenForReview(searchTerm, sortOrder, currentPage, pageSize).subscribeOn(io.reactivex.schedulers.Schedulers.io()).doOnSubscribe((Consumer<? super Disposable>) (Disposable it) -> {
            result.postValue(Result.Loading.INSTANCE);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe((GetCraftsmenReviewResponse it) -> {
            result.postValue(new Result.Success<>(it));
        }, (Throwable it) -> {
            result.postValue(new Result.Error(it));
        });
    }

    /**
     * Exposed as read-only LiveData, so only this class can post values.
     */
    public LiveData<Result<GetCraftsmenReviewResponse>> getResult() {
        return result;
    }
}
