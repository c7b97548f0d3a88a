/*
 * Loads hiring-center profiles near an optional location and publishes each stage of the request
 * through one LiveData. syncHiringCenters asks the ApiRepository on an IO thread and sets Loading
 * on subscribe, then Success with the list or Error with the throwable on the main thread.
 * getHiringCenters hands the same holder out as read-only LiveData for a screen to observe.
 */
package com.lorrimex.thetribetalentmanagement.hiring;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lorrimex.thetribetalentmanagement.utilities.Result;

import app.model.Profile;
import app.api.ApiRepository;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import java.util.List;

@Keep
public final class HiringCenterViewModel extends ViewModel {
    private final ApiRepository userService;
    /**
     * Holds the latest Result; it starts with no value, so observers receive nothing until the
     * first sync is subscribed.
     */
    private MutableLiveData<Result<List<Profile>>> _dataState;

    public HiringCenterViewModel(ApiRepository userService) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(userService, "userService");
        this.userService = userService;
        this._dataState = new MutableLiveData<>();
    }

    public final LiveData<Result<List<Profile>>> getHiringCenters() {
        return this._dataState;
    }

    /**
     * Null latitude and longitude reach the repository unchanged; the activity passes nulls when
     * location is denied or unknown. Loading is set from doOnSubscribe, which runs on the calling
     * thread during subscribe, so this must be called on the main thread for setValue to be
     * allowed.
     */
    public final void syncHiringCenters(Double latitude, Double longitude) {
        // subscribeOn moves the request to the IO scheduler, and observeOn brings the success and
        // error signals back to the main thread before the handlers call setValue.
        Single subscription = this.userService.getHiringCenters(latitude, longitude)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public final void accept(io.reactivex.disposables.Disposable disposable) {
                        _dataState.setValue(Result.Loading.INSTANCE);
                    }
                });
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(subscription, "userService.getHiringCen\u2026lue = DataState.Loading }");

        // Adapts the error path to the one-argument function shape subscribeBy takes and wraps the
        // throwable in Result.Error.
        final class ErrorHandler extends Lambda implements kotlin.jvm.functions.Function1 {
            ErrorHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object throwable) {
                onError((Throwable) throwable);
                return Unit.INSTANCE;
            }

            public final void onError(Throwable it) {
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(it, "it");
                _dataState.setValue(new Result.Error(it));
            }
        }

        // Adapts the success path the same way, wrapping the received list in Result.Success.
        final class SuccessHandler extends Lambda implements kotlin.jvm.functions.Function1 {
            SuccessHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object list) {
                onSuccess((List<Profile>) list);
                return Unit.INSTANCE;
            }

            public final void onSuccess(List<Profile> it) {
                _dataState.setValue(new Result.Success(it));
            }
        }

        // subscribeBy takes the error handler first and the success handler second; each invoke
        // casts its argument, so swapped handlers would fail with a ClassCastException.
        io.reactivex.rxkotlin.SubscribersKt.subscribeBy(subscription, new ErrorHandler(), new SuccessHandler());
    }
}
