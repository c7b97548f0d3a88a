/*
 * Fetches one stored search-cache record from the default Realm by its id field, returning the
 * first match or null; the returned object stays tied to that Realm instance and its thread.
 */
package com.lorrimex.thetribetalentmanagement.timetracker;

import app.model.CrewMemberSearchCache;

import io.realm.Realm;

/**
 * Looks up the sync errors (search caches of members the server could not match) kept in the
 * local Realm.
 */
public final class SyncErrorRepository {

    private SyncErrorRepository() {
    }

    /** The sync error with this id, or null when none is stored. */
    public static CrewMemberSearchCache getById(long id) {
        return Realm.getDefaultInstance().where(CrewMemberSearchCache.class).equalTo("id", id).findFirst();
    }
}
