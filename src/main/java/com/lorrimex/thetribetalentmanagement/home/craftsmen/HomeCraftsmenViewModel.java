package com.lorrimex.thetribetalentmanagement.home.craftsmen;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.i_2;

import app.model.request.ApiRequestBase;
import app.site.crewdata.CraftsmanStatsResponse;
import app.api.ApiRepository;

import com.lorrimex.thetribetalentmanagement.utilities.DataState;

import g.b.o_2;
import g.b.s.b;
import g.b.u.d_2;

import i.s;
import i.z.d.j_2;

/**
 * Holds the state of the craftsman stats request as LiveData of Loading, Success or Error for the
 * home fragment.
 */
public final class HomeCraftsmenViewModel extends ViewModel {

    private i_2<DataState<CraftsmanStatsResponse>> dataState;
    private final ApiRepository userService;

    public final void loadHomeStats() {
        // Each call issues a new request. The accept hook publishes Loading so the fragment shows
        // its spinner.
        o_2 homeStatsRequest = userService.getHomeStats(new ApiRequestBase()).b(g.b.z.b.a()).a(g.b.r.c.a.a()).a(new d_2<b>() {
            @Override
            public final void accept(b disposable) {
                dataState.b(DataState.Loading.INSTANCE);
            }
        });

        // A failure is published as Error carrying the throwable. The fragment only hides its
        // spinner for it.
        final class StatsErrorCallback extends j_2 implements i.z.c.b {
            public final void handleError(Throwable th) {
                dataState.b(new DataState.Error(th));
            }

            @Override
            public Object invoke(Object o) {
                handleError((Throwable) o);
                return s.a;
            }

            StatsErrorCallback() {
                super(1);
            }
        }
        // The response is published as Success. The fragment casts the data back to
        // CraftsmanStatsResponse.
        final class StatsLoadedCallback extends j_2 implements i.z.c.b {
            public final void handleStats(CraftsmanStatsResponse craftsmanStatsResponse) {
                dataState.b(new DataState.Success(craftsmanStatsResponse));
            }

            @Override
            public Object invoke(Object o) {
                handleStats((CraftsmanStatsResponse) o);
                return s.a;
            }

            StatsLoadedCallback() {
                super(1);
            }
        }

        g.b.y.a.a(homeStatsRequest, new StatsErrorCallback(), new StatsLoadedCallback());

    }

    /**
     * Exposed as LiveData so observers read the state while only this view model publishes it.
     */
    public final LiveData<DataState<CraftsmanStatsResponse>> getDataState() {
        return this.dataState;
    }

    public HomeCraftsmenViewModel(ApiRepository apiRepository) {

        super();
        this.userService = apiRepository;
        this.dataState = new i_2();
    }

}
