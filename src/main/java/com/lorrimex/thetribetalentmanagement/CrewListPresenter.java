/*
 * Supplies two reference lists to a CrewListCallback: Benefit items from getPossibleSkills and
 * PositionLevel items from getSkillLevels. Each public load method hands over the session
 * manager's cached list when it is non-null. Otherwise it subscribes to the ApiRepository, saves
 * the response into the session manager and reports the list read back from it. A failed fetch
 * reports null, so callbacks must accept a null list.
 */
package com.lorrimex.thetribetalentmanagement;

import app.api.ApiRepository;
import app.site.crewdata.Benefit;
import app.site.crewdata.PositionLevel;

import java.util.List;

public class CrewListPresenter {

  public interface CrewListCallback {

    void onPrimaryLoaded(List<Benefit> items);

    void onSecondaryLoaded(List<PositionLevel> items);
  }
  private CrewListCallback callback;

  private ApiRepository dataSource;

  public CrewListPresenter(CrewListCallback callback, ApiRepository dataSource) {
    this.callback = callback;
    this.dataSource = dataSource;
  }

  private void fetchPrimaryItems() {
    dataSource.getCrafts()
      .subscribe(items -> this.storePrimaryItems(items),
        throwable -> this.onPrimaryError(throwable)
      );
  }

  private void fetchSecondaryItems() {
    dataSource.getSkillLevels()
      .subscribe(items -> this.storeSecondaryItems(items),
        throwable -> this.onSecondaryError(throwable));
  }

  /**
   * An empty cached list counts as loaded; only null triggers a network fetch.
   */
  public void loadPrimaryItems() {
    List<Benefit> items = ApacheApp.getSessionManager()
      .getPossibleSkills();
    if (items != null) {
      callback.onPrimaryLoaded(items);
    } else {
      fetchPrimaryItems();
    }
  }

  public void loadSecondaryItems() {
    List<PositionLevel> items = ApacheApp.getSessionManager()
      .getSkillLevels();
    if (items != null) {
      callback.onSecondaryLoaded(items);
    } else {
      fetchSecondaryItems();
    }
  }

  private void storePrimaryItems(List<Benefit> items) {
    ApacheApp.getSessionManager()
      .savePossibleSkills(items);
    // The callback gets the re-read session copy rather than the raw response, so it sees exactly
    // what the save stored.
    callback.onPrimaryLoaded(
      ApacheApp.getSessionManager()
        .getPossibleSkills()
    );
  }

  private void storeSecondaryItems(List<PositionLevel> items) {
    ApacheApp.getSessionManager()
      .saveSkillLevels(items);
    callback.onSecondaryLoaded(
      ApacheApp.getSessionManager()
        .getSkillLevels()
    );
  }

  private void onPrimaryError(Throwable throwable) {
    callback.onPrimaryLoaded(null);
  }

  private void onSecondaryError(Throwable throwable) {
    callback.onSecondaryLoaded(null);
  }
}
