/*
 * Loads the current user's stats from the repository in the background and publishes each step as
 * a DataState: Loading when the request is subscribed, then Success with the response or Error
 * with the exception. The screen observes getDataState, and every call to loadHomeStats starts a
 * new request that drives the same LiveData.
 */
package com.lorrimex.thetribetalentmanagement.home.craftsmen;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.model.request.ApiRequestBase;
import app.site.crewdata.CraftsmanStatsResponse;
import app.api.ApiRepository;

import com.lorrimex.thetribetalentmanagement.utilities.DataState;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class HomeCraftsmenViewModel extends ViewModel {

    private MutableLiveData<DataState<CraftsmanStatsResponse>> dataState;
    private final ApiRepository userService;

    public final void loadHomeStats() {
        // The work runs on an io thread and results come back on the main thread, which setValue
        // requires; doOnSubscribe runs on the caller's thread when subscription starts, so
        // loadHomeStats itself must be called on the main thread.
        Single homeStatsRequest = userService.getCurrentUserStats(new ApiRequestBase()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable disposable) {
                dataState.setValue(DataState.Loading.INSTANCE);
            }
        });

        final class StatsErrorCallback extends Lambda implements kotlin.jvm.functions.Function1 {
            public final void handleError(Throwable th) {
                dataState.setValue(new DataState.Error(th));
            }

            @Override
            public Object invoke(Object o) {
                handleError((Throwable) o);
                return Unit.INSTANCE;
            }

            StatsErrorCallback() {
                super(1);
            }
        }
        final class StatsLoadedCallback extends Lambda implements kotlin.jvm.functions.Function1 {
            public final void handleStats(CraftsmanStatsResponse craftsmanStatsResponse) {
                dataState.setValue(new DataState.Success(craftsmanStatsResponse));
            }

            @Override
            public Object invoke(Object o) {
                handleStats((CraftsmanStatsResponse) o);
                return Unit.INSTANCE;
            }

            StatsLoadedCallback() {
                super(1);
            }
        }

        // subscribeBy takes the error handler before the success handler.
        io.reactivex.rxkotlin.SubscribersKt.subscribeBy(homeStatsRequest, new StatsErrorCallback(), new StatsLoadedCallback());

    }

    public final LiveData<DataState<CraftsmanStatsResponse>> getDataState() {
        return this.dataState;
    }

    public HomeCraftsmenViewModel(ApiRepository apiRepository) {

        super();
        this.userService = apiRepository;
        // Holds no value until the first load sets Loading.
        this.dataState = new MutableLiveData();
    }

}
