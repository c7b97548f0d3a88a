package com.lorrimex.thetribetalentmanagement.loaders;

import android.content.Context;

import com.lorrimex.thetribetalentmanagement.ApacheApp;

import d.n.b.a;

import app.api.ApiRepository;
import app.model.request.GetReviewListRequest;
import app.site.crewdata.CrewReviewResponse;

/**
 * Fetches the review list for the apacheId given at construction and reuses the first successful
 * response.
 */
public class ApacheIdLoader extends a<CrewReviewResponse> {

    ApiRepository repository;
    private CrewReviewResponse cachedResult;
    private String apacheId;

    public ApacheIdLoader(Context context, String apacheId) {
        super(context);
        ApacheApp.getInstance().getAppComponent().injectApacheIdLoader(this);
        this.apacheId = apacheId;
    }

    @Override
    protected void f() {
        if (cachedResult != null)
            b(cachedResult);
        else {
            GetReviewListRequest request = new GetReviewListRequest();
            request.setApacheId(apacheId);
            repository.getReviewList(request)
                    .a(this::deliverResult,
                            error -> deliverError(error));
        }
    }

    private void deliverResult(CrewReviewResponse result) {
        cachedResult = result;
        b(cachedResult);
    }

    /**
     * Nothing is cached on failure. b gets null and the next run retries.
     */
    private void deliverError(Throwable error) {
        b(null);
    }
}
