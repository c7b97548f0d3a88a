/*
 * Callbacks a page presenter drives: the data source it loads from, plus the loading and item
 * display steps.
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

import com.lorrimex.thetribetalentmanagement.models.ExpandableCraftList;

import app.api.ApiRepository;

public interface PageView {
    ApiRepository getDataSource();
    void hideLoading();
    void showLoading();
    void showItems(ExpandableCraftList craftList);
}
