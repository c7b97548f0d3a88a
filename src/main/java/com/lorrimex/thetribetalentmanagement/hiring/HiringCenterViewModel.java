package com.lorrimex.thetribetalentmanagement.hiring;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lorrimex.thetribetalentmanagement.utilities.Result;

import app.model.Profile;
import app.api.ApiRepository;

import g.b.o_2;
import g.b.u.d_2;

import i.s;
import i.z.d.j_2;

import java.util.List;

@Keep
public final class HiringCenterViewModel extends ViewModel {
    private final ApiRepository userService;
    private MutableLiveData<Result<List<Profile>>> _dataState;

    public HiringCenterViewModel(ApiRepository userService) {
        i.z.d.i_2.b(userService, "userService");
        this.userService = userService;
        this._dataState = new MutableLiveData<>();
    }

    public final LiveData<Result<List<Profile>>> getHiringCenters() {
        return this._dataState;
    }

    /**
     * Null latitude and longitude request centers without a location. The activity passes both as
     * null when permission is denied or no last location exists.
     */
    public final void syncHiringCenters(Double latitude, Double longitude) {
        o_2 subscription = this.userService.getHiringCenters(latitude, longitude)
                .b(g.b.z.b.a()).a(g.b.r.c.a.a()).a(new d_2<g.b.s.b>() {
                    @Override
                    public final void accept(g.b.s.b disposable) {
                        // This uses setValue rather than postValue, so this callback and the
                        // handlers below must run on the main thread.
                        _dataState.setValue(Result.Loading.INSTANCE);
                    }
                });
        i.z.d.i_2.a(subscription, "userService.getHiringCen\u2026lue = DataState.Loading }");

        final class ErrorHandler extends j_2 implements i.z.c.b {
            ErrorHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object throwable) {
                onError((Throwable) throwable);
                return s.a;
            }

            public final void onError(Throwable it) {
                i.z.d.i_2.b(it, "it");
                _dataState.setValue(new Result.Error(it));
            }
        }

        final class SuccessHandler extends j_2 implements i.z.c.b {
            SuccessHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object list) {
                onSuccess((List<Profile>) list);
                return s.a;
            }

            /**
             * The list is wrapped as given. The activity appends it to the rows the adapter
             * already shows.
             */
            public final void onSuccess(List<Profile> it) {
                _dataState.setValue(new Result.Success(it));
            }
        }

        g.b.y.a.a(subscription, new ErrorHandler(), new SuccessHandler());
    }
}
