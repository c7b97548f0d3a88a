package com.lorrimex.thetribetalentmanagement.loaders;

import android.content.Context;

import com.lorrimex.thetribetalentmanagement.ApacheApp;

import d.n.b.a;

import app.api.ApiRepository;
import app.model.ReviewDetail;
import app.model.request.ReviewLookup;

public class ReviewLoader extends a<ReviewDetail> {

    ApiRepository repository;
    private ReviewDetail cachedResult;
    private int reviewId;

    public ReviewLoader(Context context, int reviewId) {
        super(context);
        this.reviewId = reviewId;
        ApacheApp.getInstance().getAppComponent().injectReviewLoader(this);
    }

    @Override
    protected void f() {
        if (cachedResult != null)
            b(cachedResult);
        else {
            ReviewLookup lookup = new ReviewLookup();
            // apacheId is read from the session user at request time, so a user must be signed in
            // when f runs. The cached result stays with whoever was signed in then.
            lookup.setApacheId(ApacheApp.getSessionManager().getUser().getApacheId());
            lookup.setReviewId(reviewId);
            repository.getReview(lookup)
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
