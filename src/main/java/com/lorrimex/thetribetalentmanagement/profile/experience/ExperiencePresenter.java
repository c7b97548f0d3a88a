/*
 * Waits for two lookup lists, the benefits and the position levels, before showing the user. start
 * asks CrewListPresenter for both, and each callback sets its own flag. Whichever result arrives
 * second calls showIfReady, so arrival order does not matter. A null list in either callback shows
 * the empty state straight away.
 */
package com.lorrimex.thetribetalentmanagement.profile.experience;

import com.lorrimex.thetribetalentmanagement.CrewListPresenter;

import app.api.ApiRepository;
import app.model.Employee;
import app.site.crewdata.Benefit;
import app.site.crewdata.PositionLevel;

import java.util.List;

class ExperiencePresenter implements CrewListPresenter.CrewListCallback {
    CrewListPresenter loader;
    Employee user;
    private ExperienceView view;
    /**
     * These flags are never reset. After the first complete load, on a later start the first
     * callback to arrive already finds the other flag set and shows the user.
     */
    boolean skillsLoaded = false;
    boolean levelsLoaded = false;

    ExperiencePresenter(ExperienceView view, ApiRepository userService, Employee user) {
        this.loader = new CrewListPresenter(this, userService);
        this.view = view;
        this.user = user;
        // Runs during construction, so the view must already accept menu setup when the presenter
        // is built.
        this.view.setupMenu();
    }

    void start() {
        this.loader.loadPrimaryItems();
        this.loader.loadSecondaryItems();
    }

    private void showIfReady() {
        // A null user shows the empty state even when both lists have loaded.
        if (this.user != null) {
            this.view.showUser(this.user);
            this.view.showContent();
        } else {
            this.view.showEmpty();
        }
    }

    @Override // com.lorrimex.thetribetalentmanagement.CrewListPresenter.CrewListCallback
    public void onPrimaryLoaded(List<Benefit> items) {
        if (items != null) {
            this.skillsLoaded = true;
            if (this.levelsLoaded) {
                showIfReady();
                return;
            }
            return;
        }
        this.view.showEmpty();
    }

    @Override // com.lorrimex.thetribetalentmanagement.CrewListPresenter.CrewListCallback
    public void onSecondaryLoaded(List<PositionLevel> items) {
        if (items != null) {
            this.levelsLoaded = true;
            if (this.skillsLoaded) {
                showIfReady();
                return;
            }
            return;
        }
        this.view.showEmpty();
    }
}
