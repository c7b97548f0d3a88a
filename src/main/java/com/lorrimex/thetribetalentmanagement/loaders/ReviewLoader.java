package com.lorrimex.thetribetalentmanagement.loaders;

import android.content.Context;

import com.lorrimex.thetribetalentmanagement.ApacheApp;

import androidx.loader.content.Loader;

import app.api.ApiRepository;
import app.model.ReviewDetail;
import app.model.request.ReviewLookup;

public class ReviewLoader extends Loader<ReviewDetail> {

    ApiRepository repository;
    private ReviewDetail cachedResult;
    private int reviewId;

    public ReviewLoader(Context context, int reviewId) {
        super(context);
        this.reviewId = reviewId;
        ApacheApp.getInstance().getAppComponent().injectReviewLoader(this);
    }

    @Override
    protected void onStartLoading() {
        if (cachedResult != null)
            super.deliverResult(cachedResult);
        else {
            ReviewLookup lookup = new ReviewLookup();
            // apacheId is read from the session user at request time, so a user must be signed in
            // when onStartLoading runs. The cached result stays with whoever was signed in then.
            lookup.setApacheId(ApacheApp.getSessionManager().getUser().getApacheId());
            lookup.setReviewId(reviewId);
            repository.getReview(lookup)
                    .subscribe(this::deliverResult,
                            error -> deliverError(error));
        }
    }

    public void deliverResult(ReviewDetail result) {
        cachedResult = result;
        super.deliverResult(cachedResult);
    }

    /**
     * Nothing is cached on failure, so the next run retries.
     */
    private void deliverError(Throwable error) {
        super.deliverResult(null);
    }
}
