/*
 * Backs the profile URL screen with two LiveData streams. loadUrls fetches the user's crew data
 * and publishes Loading, then either Success with its workdayProfileUrls or Error, into
 * urlsResult. updateUrl sends a ToggleRequest and publishes the server's ToggleResponse into
 * updateResult. Both requests run on the io scheduler and deliver on the main thread. Observers
 * reach the streams only through the read-only getters.
 */
package com.lorrimex.thetribetalentmanagement.profile.urls;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lorrimex.thetribetalentmanagement.utilities.Result;

import app.api.ApiRepository;
import app.model.ToggleRequest;
import app.model.ToggleResponse;
import app.model.WorkdayProfileUrls;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * View model for the Workday profile URL screen.
 */

public final class ProfileUrlsViewModel extends ViewModel {
    private final ApiRepository userService;

    private MutableLiveData<Result<List<WorkdayProfileUrls>>> urlsResult;
    private MutableLiveData<ToggleResponse> updateResult;

    public ProfileUrlsViewModel(@NonNull ApiRepository userService) {
        this.userService = userService;
        urlsResult = new MutableLiveData<>();
        updateResult = new MutableLiveData<>();
    }

    public LiveData<ToggleResponse> getUpdateResult() {
        return updateResult;
    }

    public LiveData<Result<List<WorkdayProfileUrls>>> getUrlsResult() {
        return urlsResult;
    }

    /**
     * Request to load profile urls of the user
     */
    public void loadUrls(Integer userId) {
        // A null id returns before anything is posted, so observers keep whatever state they last
        // saw.
        if (userId == null) return;
        userService.getCrewData(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(disposable -> {
                // doOnSubscribe runs on the thread that calls loadUrls, so postValue is used and
                // Loading is queued ahead of the request's result.
                urlsResult.postValue(Result.Loading.INSTANCE);
            })
            .subscribe(employeeDetail -> urlsResult.postValue(new Result.Success<>(employeeDetail.workdayProfileUrls)),
                throwable -> urlsResult.postValue(new Result.Error(throwable)));
    }



    /**
     * Failures go to IgnoreErrorConsumer, so a failed toggle posts nothing and updateResult keeps
     * its previous value.
     */
    public void updateUrl(Integer userId, boolean newStatus){
        if(userId==null)return;
        userService.toggleUserLiveData(userId, new ToggleRequest(newStatus))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(toggleResponse  -> updateResult.postValue(toggleResponse),
                IgnoreErrorConsumer.instance
            );
    }


}
