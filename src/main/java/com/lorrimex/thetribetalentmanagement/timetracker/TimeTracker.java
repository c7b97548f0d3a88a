/*
 * Static front for the sync-error screens over one lazily built TimeEntryStore, a
 * RealmCrewRepository that every caller in the process shares. Each public method passes its
 * arguments straight to that store, so lookup, reassignment and deletion all act on the same
 * object. The order in which callers use them, such as fetching entries before resolving and then
 * deleting the error, is left to the callers.
 */
package com.lorrimex.thetribetalentmanagement.timetracker;

import com.lorrimex.thetribetalentmanagement.timetracker.crewstore.RealmCrewRepository;
import com.lorrimex.thetribetalentmanagement.timetracker.crewstore.TimeEntryStore;

import app.model.CrewMemberSearchCache;
import app.model.Employee;
import app.model.TimeEntry;

import java.util.Date;
import java.util.List;

/**
 * Static access to the local crew store for the sync-error screens: looking up the time entries a
 * failed search made, tying them to the chosen employee, and dropping the resolved error.
 */
public final class TimeTracker {

    /**
     * Null until the first call to store(), which builds it under the class lock so that
     * concurrent first calls still make only one repository; every method reaches it through
     * store().
     */
    private static TimeEntryStore store;

    private TimeTracker() {
    }

    /** The store works on the default Realm; these calls need no network access. */
    private static synchronized TimeEntryStore store() {
        if (store == null) {
            store = new RealmCrewRepository(null);
        }
        return store;
    }

    /** Removes the sync error (search cache) with this id. */
    public static void deleteQuery(long queryId) {
        store().deleteEntry(queryId);
    }

    /** The time entries recorded for one search: its text, creator and creation time, in one crew. */
    public static List<TimeEntry> getTimeEntries(String query, String queryCreatedBy, Date queryCreatedAt, int crewId) {
        return store().getEntriesFor(query, queryCreatedBy, queryCreatedAt, crewId);
    }

    /**
     * Moves the entries of an unresolved search to the chosen employee and sends them again; the
     * listener hears how that went.
     */
    public static void resolveQuery(CrewMemberSearchCache query, Employee craftsman, int crewId,
                                    OfflineTimeEntrySyncer.ResultListener listener) {
        store().recordSignIn(query, craftsman, crewId, listener);
    }
}
