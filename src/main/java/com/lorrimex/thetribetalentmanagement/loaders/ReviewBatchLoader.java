/*
 * Fetches the ReviewDetail for one review batch and caches it. Each request pairs the batch id
 * given to the constructor with the session user's apacheId. The public deliverResult overrides
 * Loader's, so each success is stored in cachedResult before delivery.
 */
package com.lorrimex.thetribetalentmanagement.loaders;

import android.content.Context;

import com.lorrimex.thetribetalentmanagement.ApacheApp;

import androidx.loader.content.Loader;

import app.api.ApiRepository;
import app.model.ReviewDetail;
import app.model.request.ReviewBatch;

public class ReviewBatchLoader extends Loader<ReviewDetail> {

    ApiRepository repository;
    private ReviewDetail cachedResult;
    private String reviewBatchId;

    public ReviewBatchLoader(Context context, String reviewBatchId) {
        super(context);
        this.reviewBatchId = reviewBatchId;
        // The repository is injected after reviewBatchId is set. Either order works, because
        // neither field is read until onStartLoading.
        ApacheApp.getInstance().getAppComponent().injectReviewBatchLoader(this);
    }

    @Override
    protected void onStartLoading() {
        if (cachedResult != null)
            super.deliverResult(cachedResult);
        else {
            ReviewBatch batch = new ReviewBatch();
            // apacheId is read from the session user at request time, so a user must be signed in
            // when onStartLoading runs. The cached result stays with that user.
            batch.setApacheId(ApacheApp.getSessionManager().getUser().getApacheId());
            batch.setReviewBatchId(reviewBatchId);
            repository.getManagerReview(batch)
                    .subscribe(this::deliverResult,
                            error -> deliverError(error));
        }
    }

    public void deliverResult(ReviewDetail result) {
        cachedResult = result;
        super.deliverResult(cachedResult);
    }

    /**
     * A failure delivers null and leaves cachedResult empty, so the next start asks again using
     * whoever is signed in at that time.
     */
    private void deliverError(Throwable error) {
        super.deliverResult(null);
    }
}
