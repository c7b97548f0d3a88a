/*
 * Requests the signed-in user's time entries between two dates and delivers them as a list of
 * Timesheet. This loader keeps no cache, so every start sends a new request, and a failure
 * delivers null.
 */
package com.lorrimex.thetribetalentmanagement.loaders;

import android.content.Context;

import com.lorrimex.thetribetalentmanagement.ApacheApp;

import androidx.loader.content.Loader;

import app.api.ApiRepository;
import app.model.Timesheet;
import app.model.request.TimeEntryRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class DateRangeLoader extends Loader<ArrayList<Timesheet>> {

    /**
     * Package-private so the injector in this package can set it. The constructor injects it
     * before the loader can start.
     */
    ApiRepository repository;
    private Date startDate;
    private Date endDate;

    public DateRangeLoader(Context context, Date startDate, Date endDate) {
        super(context);
        ApacheApp.getInstance().getAppComponent().injectDateRangeLoader(this);
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        TimeEntryRequest request = new TimeEntryRequest();
        // A user must be signed in when onStartLoading runs.
        request.setUserName(ApacheApp.getSessionManager().getUser().getUserName());
        // The pattern writes 24-hour time with milliseconds and a Z offset made of a sign and four
        // digits, such as -0500, in the default time zone. Locale.US keeps digits and symbols
        // fixed whatever the device locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        request.setStartDate(format.format(startDate));
        request.setEndDate(format.format(endDate));
        repository.getUserTimeEntries(request).subscribe(this::deliverList,
                error -> deliverError(error));
    }

    private void deliverList(ArrayList<Timesheet> timesheets) {
        super.deliverResult(timesheets);
    }

    private void deliverError(Throwable error) {
        // The error is dropped and deliverResult receives null instead of a list.
        super.deliverResult(null);
    }
}
