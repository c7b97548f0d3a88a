/*
 * Fetches a user's time entries for a date range and delivers them through the Loader framework,
 * caching each successful result. The constructor injects the api through the app component.
 * onStartLoading then returns the cache, or builds a TimeEntryRequest and calls one of two API
 * endpoints depending on whether the range is a single consecutive day. Success stores the entries
 * and delivers them; failure delivers an empty list.
 */
package com.lorrimex.thetribetalentmanagement.home;

import android.content.Context;

import androidx.loader.content.Loader;

import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;

import app.api.ApiRepository;
import app.model.TimeEntry;
import app.model.request.TimeEntryRequest;
import app.site.crewdata.DailyHours;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class TimeLogLoader extends Loader<ArrayList<TimeEntry>> {
  private ArrayList<TimeEntry> cachedEntries;

  /**
   * Package-private so TimeLoaderInjector.injectApi can set it.
   */
  ApiRepository api;

  private Date startDate, endDate;

  public TimeLogLoader(Context context, Date startDate, Date endDate) {
    super(context);
    // Injection must happen here, before onStartLoading uses the api.
    ApacheApp.getInstance().getAppComponent()
        .injectTimeLogLoader(this);
    this.startDate = startDate;
    this.endDate = endDate;
  }

  private void logError(Throwable throwable) {
    // Errors are logged and an empty list is delivered, so the popup leaves its progress view.
    // The empty list is not cached, so a later start fetches again.
    timber.log.Timber.e(throwable, "Could not fetch time logs");
    deliverResult(new ArrayList<>());
  }

  @Override
  protected void onStartLoading() {
    if (cachedEntries != null) {
      deliverResult(cachedEntries);
    } else {
      // The time part is literal text, so every date becomes its local calendar date followed by
      // T00:00:00Z.
      SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T00:00:00Z'", Locale.US);
      TimeEntryRequest request = new TimeEntryRequest();

      // With either date missing, the request goes out with no dates or user name.
      if (startDate != null && endDate != null) {
        request.setStartDate(dateFormat.format(startDate));
        request.setEndDate(dateFormat.format(endDate));
        request.setUserName(ApacheApp.getSessionManager().getUser().getUserName());
      }


      // The day endpoint answers with DailyHours, unwrapped by deliverResponse; other ranges
      // return the entry list directly.
      if (AppUtils.isConsecutiveDay(startDate, endDate)) {
        api.getUserTimeEntriesForDay(request)
            .subscribe(response -> deliverResponse(response), error -> logError(error));
      }
      else {
        api.getCurrentUserTimelog(request)
            .subscribe(response -> deliverEntries(response), error -> logError(error));
      }
    }
  }

  private void deliverEntries(ArrayList<TimeEntry> timeEntries) {
    cachedEntries = timeEntries;
    deliverResult(timeEntries);
  }

  private void deliverResponse(DailyHours response) {
    // The entries inside DailyHours are cached like a direct list, so the next start delivers them
    // without a request.
    this.cachedEntries = response.getTimeEntries();
    deliverResult(response.getTimeEntries());
  }
}
