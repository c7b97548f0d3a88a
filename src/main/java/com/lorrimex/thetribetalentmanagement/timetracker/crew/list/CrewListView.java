/*
 * Callbacks the crew list presenter uses to drive the list screen.
 */
package com.lorrimex.thetribetalentmanagement.timetracker.crew.list;

public interface CrewListView {
    boolean hasItems();
    void showError(String error);

    void setRefreshing(boolean b);

    void onLoadFinished();
}
