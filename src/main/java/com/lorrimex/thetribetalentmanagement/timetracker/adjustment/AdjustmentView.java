/*
 * Lists the display calls AdjustmentPresenter makes on its screen, so the presenter holds no
 * Android views. Each int parameter named textRes or messageRes is a string resource id.
 * isRefreshing decides whether refresh-only header text is shown.
 */
package com.lorrimex.thetribetalentmanagement.timetracker.adjustment;

import app.model.CraftsmanAdjustment;

import java.util.List;

interface AdjustmentView {

    void showErrors();

    boolean isRefreshing();

    void stopRefreshing();

    void clearAdjustments();

    void clearSelection();

    void showSelectedDate(String date);

    void enableSave();

    void hideList();

    void resetListState();

    void showEmptyState();

    void hideSaveButton();

    void setSubmitEnabled(boolean enabled);

    void clearCraftsmanList();

    void clearSummary();

    void clearList();

    void hideErrors();

    void clearErrors();

    void hideProgress();

    void showProgress(int messageRes);

    void showMessage(int textRes);

    void clearTimeRange();

    void unlockEditing();

    void showShiftRange(String startDate, String endDate);

    void showAdjustments(List<CraftsmanAdjustment> craftsmen);

    /**
     * textRes is the singular or plural resource, and resolve is the error count shown with it.
     */
    void showErrorCount(int textRes, int resolve);

    void setEditing(boolean editing);

    void hideSave();

    void showDate(String date);

    void lockEditing();

    void setNote(String note);

    /**
     * Read back by the presenter so that hours held on screen carry over onto freshly loaded
     * craftsmen.
     */
    List<CraftsmanAdjustment> getAdjustments();

    void showSaveError(int textRes);

    void showLastSync(String date);
}
