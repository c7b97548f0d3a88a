/*
 * Fetches crews for the time tracker from the repository and reports progress to a view that may
 * be absent. loadCrews turns the spinner on, and whichever subscriber callback runs then ends it;
 * an error also shows its message. setView can swap or clear the view, so both callbacks check it
 * for null, but loaded crews always go to the saver.
 */
package com.lorrimex.thetribetalentmanagement.timetracker.crew.list;

import android.os.Handler;

import com.lorrimex.thetribetalentmanagement.CrewSaver;
import com.lorrimex.thetribetalentmanagement.errors.ApiErrorMessages;
import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler;

import app.api.ApiRepository;
import app.model.Shift;

import java.util.List;

class CrewListPresenter {

    private ApiRepository crewRepository;
    private CrewListView view;
    private CrewSaver crewCallback;

    private PermissionHandler session;

    CrewListPresenter(CrewListView view, ApiRepository repository, CrewSaver callback, PermissionHandler session) {
        this.view = view;
        this.crewRepository = repository;
        this.crewCallback = callback;
        this.session = session;
    }

    void setView(CrewListView view) {
        this.view = view;
    }

    /**
     * True only with create permission, an attached view and at least one listed crew, so an empty
     * list keeps the create button hidden.
     */
    boolean canCreateCrew() {
        return session.getCanCreateCrew() && view != null && view.hasItems();
    }

    void loadCrews() {
        this.view.setRefreshing(true);
        this.crewRepository.getCrewsForTimeTracking().subscribe(this::onCrewsLoaded, this::onLoadError);
    }

    private void onCrewsLoaded(List<Shift> crews) {
        if(view != null) {
            view.setRefreshing(false);
            view.onLoadFinished();
        }


        // Saving is posted 200 ms later on the Looper of the thread running this callback, whether
        // or not a view is attached.
        new Handler().postDelayed(() -> crewCallback.saveCrews(crews), 200);
    }

    private void onLoadError(Throwable error) {
        if (view != null) {
            view.setRefreshing(false);
            view.onLoadFinished();
            view.showError(ApiErrorMessages.fromThrowable(error));
        }
    }

}
