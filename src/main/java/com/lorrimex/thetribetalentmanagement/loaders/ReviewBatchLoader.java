package com.lorrimex.thetribetalentmanagement.loaders;

import android.content.Context;

import com.lorrimex.thetribetalentmanagement.ApacheApp;

import d.n.b.a;

import app.api.ApiRepository;
import app.model.ReviewDetail;
import app.model.request.ReviewBatch;

public class ReviewBatchLoader extends a<ReviewDetail> {

    ApiRepository repository;
    private ReviewDetail cachedResult;
    private String reviewBatchId;

    public ReviewBatchLoader(Context context, String reviewBatchId) {
        super(context);
        this.reviewBatchId = reviewBatchId;
        ApacheApp.getInstance().getAppComponent().injectReviewBatchLoader(this);
    }

    @Override
    protected void f() {
        if (cachedResult != null)
            b(cachedResult);
        else {
            ReviewBatch batch = new ReviewBatch();
            // apacheId is read from the session user at request time, so a user must be signed in
            // when f runs. The cached result stays with that user.
            batch.setApacheId(ApacheApp.getSessionManager().getUser().getApacheId());
            batch.setReviewBatchId(reviewBatchId);
            repository.getReviewBatch(batch)
                    .a(this::deliverResult,
                            error -> deliverError(error));
        }
    }

    private void deliverResult(ReviewDetail result) {
        cachedResult = result;
        b(cachedResult);
    }

    /**
     * Nothing is cached on failure, so the next run retries.
     */
    private void deliverError(Throwable error) {
        b(null);
    }
}
