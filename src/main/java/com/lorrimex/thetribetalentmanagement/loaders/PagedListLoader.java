package com.lorrimex.thetribetalentmanagement.loaders;

import android.content.Context;

import com.lorrimex.thetribetalentmanagement.ApacheApp;

import d.n.b.a;

import app.api.ApiRepository;
import app.model.request.ApacheIdPagedRequest;
import app.site.crewdata.GetArchiveReviewResponse;

/**
 * Fetches one page of archive reviews. apacheId, take and skip are fixed when the loader is built.
 */
public class PagedListLoader extends a<GetArchiveReviewResponse> {

    ApiRepository repository;
    private GetArchiveReviewResponse cachedResult;
    private String apacheId;
    private int take;
    private int skip;


    public PagedListLoader(Context context, String apacheId,
                           int take, int skip) {
        super(context);
        ApacheApp.getInstance().getAppComponent().injectPagedListLoader(this);
        this.apacheId = apacheId;
        this.take = take;
        this.skip = skip;
    }

    @Override
    protected void f() {
        // The first successful response is reused by every later run of this loader.
        if (cachedResult != null) {
            b(cachedResult);
        } else {
            ApacheIdPagedRequest request = new ApacheIdPagedRequest();
            request.setApacheId(apacheId);
            request.setTake(take);
            request.setSkip(skip);
            repository.getArchiveReviews(request)
                    .a(this::deliverResult,
                            error -> deliverError(error));

        }
    }

    private void deliverResult(GetArchiveReviewResponse result) {
        cachedResult = result;
        b(cachedResult);
    }

    /**
     * A failure leaves cachedResult null, so b gets null and the next run sends the request again.
     */
    private void deliverError(Throwable error) {
        b(null);
    }
}
