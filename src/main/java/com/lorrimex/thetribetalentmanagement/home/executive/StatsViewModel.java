/*
 * Loads the executive header counts from the API and publishes the request's progress as LiveData.
 * State becomes Loading when the request is subscribed, then Success with the counts or Error with
 * the failure. The request runs on the io scheduler, and results are delivered on the main thread,
 * where setValue must be called.
 */
package com.lorrimex.thetribetalentmanagement.home.executive;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lorrimex.thetribetalentmanagement.utilities.Result;

import app.api.ApiRepository;
import app.model.HeaderCount;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public final class StatsViewModel extends ViewModel {
    private MutableLiveData<Result<HeaderCount>> state;
    private final ApiRepository userService;

    public final LiveData<Result<HeaderCount>> getState() {
        return this.state;
    }

    public final void loadStats() {
        // subscribeOn sits upstream of doOnSubscribe, so the Loading value is set on the thread
        // that calls loadStats. That thread must be the main thread, because setValue requires it.
        this.userService.getExecutiveHeader().subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable disposable) {
                ((MutableLiveData) StatsViewModel.this.state).setValue(Result.Loading.INSTANCE);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HeaderCount>() {
            // observeOn(mainThread) above puts this callback and the error callback on the main
            // thread, where setValue is allowed.
            @Override
            public final void accept(HeaderCount it) {
                ((MutableLiveData) StatsViewModel.this.state).setValue(new Result.Success(it));
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                MutableLiveData liveData = (MutableLiveData) StatsViewModel.this.state;
                liveData.setValue(new Result.Error(it));
            }
        });
    }

    public StatsViewModel(ApiRepository userService) {
        super();
        this.userService = userService;
        // state holds no value until loadStats is called, so observers see nothing before the
        // first load.
        this.state = new MutableLiveData();
    }
}
