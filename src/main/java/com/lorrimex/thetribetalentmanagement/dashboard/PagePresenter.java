/*
 * Loads one page of site crew mix data for a PageView. loadPage shows the loading state and asks
 * the view's data source for the page number given at construction. On success it wraps the
 * response in an ExpandableCraftList and passes it to showItems; on failure it only hides the
 * loading state.
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

import com.lorrimex.thetribetalentmanagement.models.ExpandableCraftList;

import app.site.crewdata.SiteCrewMixResponse;

public class PagePresenter {

    private PageView view;
    private int page;

    public PagePresenter(PageView view, int page) {
        this.view = view;
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public void loadPage() {
        view.showLoading();

        view.getDataSource()
                .getSiteCrewMix(this.page)
                .subscribe(this::onPageLoaded, this::onPageError);
    }

    private void onPageLoaded(SiteCrewMixResponse response) {
        ExpandableCraftList craftList = new ExpandableCraftList(response);
        view.showItems(craftList);
    }

    private void onPageError(Throwable e) {
        view.hideLoading();
    }

}
