/*
 * Fetches one page of team members from ApiRepository and publishes each outcome through a single
 * LiveData. loadTeam picks the job endpoint for type 1 and the site endpoint for every other type.
 * It runs the request on the io scheduler and observes the result on the main thread. Each result
 * is posted as Result.Success or Result.Error, one value per call, so the observer sees pages in
 * the order the requests finish.
 */
package com.lorrimex.thetribetalentmanagement.jobs.myteam;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lorrimex.thetribetalentmanagement.utilities.Result;

import app.model.TeamResponse;
import app.api.ApiRepository;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TeamViewModel extends ViewModel {
    private final ApiRepository userService;
    /**
     * Created in the constructor and exposed read-only through getTeamResults; only loadTeam's
     * callbacks write to it.
     */
    private MutableLiveData<Result<TeamResponse>> teamResults;

    public final LiveData<Result<TeamResponse>> getTeamResults() {
        return this.teamResults;
    }

    /**
     * offset and count are passed through unchanged, so offset 10 with count 10 asks for the
     * second page of ten.
     */
    public final void loadTeam(int type, int id, int offset, int count) {
        Single<TeamResponse> single;
        if (type == 1) {
            single = this.userService.getJobTeamMembers(id, offset, count).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            // Kotlin function adapters that subscribeBy invokes; each one forwards to postValue.
            class JobTeamSuccess implements Function1<TeamResponse, Unit> {
                public void onSuccess(TeamResponse item) {
                    teamResults.postValue(new Result.Success(item));
                }

                @Override
                public Unit invoke(TeamResponse item) {
                    onSuccess(item);
                    return Unit.INSTANCE;
                }
            }
            JobTeamSuccess onSuccess = new JobTeamSuccess();
            class JobTeamError implements Function1<Throwable, Unit> {
                public void onError(Throwable it) {
                    teamResults.postValue(new Result.Error(it));
                }

                @Override
                public Unit invoke(Throwable it) {
                    onError(it);
                    return Unit.INSTANCE;
                }
            }
            JobTeamError onError = new JobTeamError();
            // subscribeBy receives onError before onSuccess, and the Disposable it returns is not
            // kept.
            SubscribersKt.subscribeBy(single, onError, onSuccess);
        } else {
            // Any type other than 1, including 0 for a craftsman, uses the site team endpoint.
            single = this.userService.getSiteTeamMembers(id, offset, count).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            class ScheduleTeamSuccess implements Function1<TeamResponse, Unit> {
                public void onSuccess(TeamResponse item) {
                    teamResults.postValue(new Result.Success(item));
                }

                @Override
                public Unit invoke(TeamResponse item) {
                    onSuccess(item);
                    return Unit.INSTANCE;
                }
            }
            ScheduleTeamSuccess onSuccess = new ScheduleTeamSuccess();
            class ScheduleTeamError implements Function1<Throwable, Unit> {
                public void onError(Throwable it) {
                    teamResults.postValue(new Result.Error(it));
                }

                @Override
                public Unit invoke(Throwable it) {
                    onError(it);
                    return Unit.INSTANCE;
                }
            }
            ScheduleTeamError onError = new ScheduleTeamError();
            SubscribersKt.subscribeBy(single, onError, onSuccess);
        }
    }

    public TeamViewModel(ApiRepository userService) {
        super();
        this.userService = userService;
        this.teamResults = new MutableLiveData<>();
    }
}
