/*
 * Fetches one page of archived manager reviews for an apacheId, sending take and skip as given in
 * an ApacheIdPagedRequest, and caches the first response. Later starts deliver the cache. The
 * public deliverResult overrides Loader's, so each success is stored before it goes out.
 */
package com.lorrimex.thetribetalentmanagement.loaders;

import android.content.Context;

import com.lorrimex.thetribetalentmanagement.ApacheApp;

import androidx.loader.content.Loader;

import app.api.ApiRepository;
import app.model.request.ApacheIdPagedRequest;
import app.site.crewdata.GetArchiveReviewResponse;

public class PagedListLoader extends Loader<GetArchiveReviewResponse> {

    ApiRepository repository;
    private GetArchiveReviewResponse cachedResult;
    private String apacheId;
    /**
     * take and skip are fixed for each loader instance and have no setters. Another page needs a
     * new loader, since this one delivers its cached page again.
     */
    private int take;
    private int skip;


    public PagedListLoader(Context context, String apacheId,
                           int take, int skip) {
        super(context);
        // Injection runs first so that repository is set before any start can use it.
        ApacheApp.getInstance().getAppComponent().injectPagedListLoader(this);
        this.apacheId = apacheId;
        this.take = take;
        this.skip = skip;
    }

    @Override
    protected void onStartLoading() {
        if (cachedResult != null) {
            super.deliverResult(cachedResult);
        } else {
            ApacheIdPagedRequest request = new ApacheIdPagedRequest();
            request.setApacheId(apacheId);
            request.setTake(take);
            request.setSkip(skip);
            repository.getArchivedManagerReview(request)
                    .subscribe(this::deliverResult,
                            error -> deliverError(error));

        }
    }

    public void deliverResult(GetArchiveReviewResponse result) {
        cachedResult = result;
        super.deliverResult(cachedResult);
    }

    /**
     * A failure leaves cachedResult null, so deliverResult gets null and the next run sends the request again.
     */
    private void deliverError(Throwable error) {
        super.deliverResult(null);
    }
}
