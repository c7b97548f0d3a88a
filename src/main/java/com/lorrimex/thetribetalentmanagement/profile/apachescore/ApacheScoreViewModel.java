/*
 * Holds four separate LiveData streams of Result values for the score screens, and fills each one
 * from a single ApiRepository call. Each load method builds a request where one is needed and runs
 * the call on the RxJava io scheduler. It posts Loading on subscription, then Success with the
 * response or Error with the throwable. Screens read only the LiveData getters. Each load call
 * starts a new subscription, so calling it again sends a new request into the same stream. The
 * repository comes in through the constructor, so creating this ViewModel needs a factory that
 * supplies it.
 */
package com.lorrimex.thetribetalentmanagement.profile.apachescore;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lorrimex.thetribetalentmanagement.utilities.Result;

import app.model.ReviewResponse;
import app.model.request.GetEvaluationHistoryRequest;
import app.model.request.GetJobEvaluationHistoryRequest;
import app.model.request.GetJobReviewRequest;
import app.model.request.GetReviewListRequest;
import app.site.crewdata.GetEvaluationHistoryResponse;
import app.site.crewdata.GetAverageReviewResponse;
import app.api.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ApacheScoreViewModel extends ViewModel {
    /**
     * Rating categories from getRatingCategories, filled by loadSummary.
     */
    private MutableLiveData<Result<ReviewResponse>> summaryData;
    /**
     * Job averages from getReviewAverages, filled by loadScore and exposed through getDetailState.
     */
    private MutableLiveData<Result<GetAverageReviewResponse>> scoreData;

    /**
     * Craftsman averages from getReviewAveragesDetailed, filled by loadDetail; it has the same
     * response type as scoreData but is a separate stream.
     */
    private MutableLiveData<Result<GetAverageReviewResponse>> detailData;

    /**
     * Pages of evaluation history; both branches of loadList post here, so observers see one list
     * whichever endpoint served it.
     */
    private MutableLiveData<Result<GetEvaluationHistoryResponse>> listData;
    private final ApiRepository userService;

    /**
     * All four streams start with no value, so observers receive nothing until a load method posts
     * Loading.
     */
    public ApacheScoreViewModel(ApiRepository userService) {
        this.userService = userService;
        summaryData = new MutableLiveData<>();
        detailData = new MutableLiveData<>();
        listData = new MutableLiveData<>();
        scoreData = new MutableLiveData<>();
    }

    public final LiveData<Result<ReviewResponse>> getSummaryData() {
        return summaryData;
    }

    public final LiveData<Result<GetAverageReviewResponse>> getDetailData() {
        return detailData;
    }

    public final LiveData<Result<GetEvaluationHistoryResponse>> getListData() {
        return listData;
    }

    /**
     * Despite its name, this returns the stream that loadScore fills, not detailData.
     */
    public final LiveData<Result<GetAverageReviewResponse>> getDetailState() {
        return scoreData;
    }

    /**
     * postValue is used everywhere because doOnSubscribe runs on whatever thread calls subscribe,
     * which need not be the main thread, and postValue hands the value to the main thread from any
     * thread.
     */
    public final void loadSummary() {
        userService.getRatingCategories()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> summaryData.postValue(Result.Loading.INSTANCE))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> summaryData.postValue(new Result.Success<>(data)),
                        error -> summaryData.postValue(new Result.Error(error)));
    }

    /**
     * Requests the averages for one craftsman id, wrapped in a GetReviewListRequest.
     */
    public final void loadDetail(String craftsmanId) {
        GetReviewListRequest reviewListRequest = new GetReviewListRequest(craftsmanId);

        userService.getReviewAveragesDetailed(reviewListRequest)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> detailData.postValue(Result.Loading.INSTANCE))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> detailData.postValue(new Result.Success<>(data)),
                  error -> detailData.postValue(new Result.Error(error)));
    }

    /**
     * skip and take come straight from offset and batchSize: offset 20 with batchSize 10 sends
     * skip 20, take 10, which is the third batch of ten.
     */
    public final void loadList(String craftsmanId, int jobId, int reviewId, int offset, int batchSize) {
        // A positive job id narrows the history to that job
        if (jobId > 0) {
            GetJobEvaluationHistoryRequest reviewListRequest = new GetJobEvaluationHistoryRequest();
            reviewListRequest.setJobId(jobId);
            reviewListRequest.setReviewId(reviewId);
            reviewListRequest.setSkip(offset);
            reviewListRequest.setTake(batchSize);
            reviewListRequest.setApacheId(craftsmanId);

            userService.getJobEvaluationHistory(reviewListRequest)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(d -> listData.postValue(Result.Loading.INSTANCE))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> listData.postValue(new Result.Success<>(data)),
                            error -> listData.postValue(new Result.Error(error)));

        } else {
            // A jobId of zero or below, such as 0, takes this path: the request carries no job id
            // and goes to getCraftsmanEvaluationHistory.
            GetEvaluationHistoryRequest reviewListRequest = new GetEvaluationHistoryRequest();
            reviewListRequest.setApacheId(craftsmanId);
            reviewListRequest.setReviewId(reviewId);
            reviewListRequest.setSkip(offset);
            reviewListRequest.setTake(batchSize);
            userService.getCraftsmanEvaluationHistory(reviewListRequest)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(d -> listData.postValue(Result.Loading.INSTANCE))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> listData.postValue(new Result.Success<>(data)),
                            error -> listData.postValue(new Result.Error(error)));
        }
    }

    /**
     * Averages for a single job; the result goes to scoreData, which is read through
     * getDetailState.
     */
    public final void loadScore(int jobId) {

        GetJobReviewRequest reviewListRequest = new GetJobReviewRequest();
        reviewListRequest.setJobId(jobId);

        userService.getReviewAverages(reviewListRequest)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> scoreData.postValue(Result.Loading.INSTANCE))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> scoreData.postValue(new Result.Success<>(data)),
                        error -> scoreData.postValue(new Result.Error(error)));
    }

}
