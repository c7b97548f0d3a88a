/*
 * Fetches the crew review response for one apacheId and caches it. The constructor has the app
 * component inject the repository before anything else, so onStartLoading can use it. The first
 * start builds a GetReviewListRequest and subscribes, and later starts deliver the cached
 * response.
 */
package com.lorrimex.thetribetalentmanagement.loaders;

import android.content.Context;

import com.lorrimex.thetribetalentmanagement.ApacheApp;

import androidx.loader.content.Loader;

import app.api.ApiRepository;
import app.model.request.GetReviewListRequest;
import app.site.crewdata.GetCrewReviewResponse;

public class ApacheIdLoader extends Loader<GetCrewReviewResponse> {

    ApiRepository repository;
    private GetCrewReviewResponse cachedResult;
    private String apacheId;

    public ApacheIdLoader(Context context, String apacheId) {
        super(context);
        ApacheApp.getInstance().getAppComponent().injectApacheIdLoader(this);
        this.apacheId = apacheId;
    }

    @Override
    protected void onStartLoading() {
        if (cachedResult != null)
            super.deliverResult(cachedResult);
        else {
            GetReviewListRequest request = new GetReviewListRequest();
            request.setApacheId(apacheId);
            repository.getReviewCrews(request)
                    .subscribe(this::deliverResult,
                            error -> deliverError(error));
        }
    }

    /**
     * This signature matches Loader's deliverResult for GetCrewReviewResponse, so it overrides it.
     * Each success from the subscription, and any outside call, is stored in cachedResult first. A
     * null result leaves the cache empty.
     */
    public void deliverResult(GetCrewReviewResponse result) {
        cachedResult = result;
        super.deliverResult(cachedResult);
    }

    /**
     * Nothing is cached on failure. deliverResult gets null and the next run retries.
     */
    private void deliverError(Throwable error) {
        super.deliverResult(null);
    }
}
