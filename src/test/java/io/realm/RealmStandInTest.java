/*
 * A plain JUnit test that drives the io.realm classes through one long scenario, so each later
 * check depends on what the earlier steps stored. Five TimeEntry rows and three cache writes are
 * committed first. Queries, a change listener, a cancelled transaction, copyFromRealm and a write
 * outside a transaction are then checked against that state. The helpers build unmanaged objects;
 * only the copies that copyToRealm returns are managed.
 */
package io.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.model.CrewMemberSearchCache;
import app.model.TimeEntry;

import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/**
 * The Realm stand-in used the way the time tracker stores entries and search caches: copies kept by
 * primary key, filtered and sorted queries with or-groups, deletes, rollback and change listeners.
 */
public class RealmStandInTest {

    /**
     * Every entry gets queryCreatedBy "foreman", so the foreman filter in the query never removes
     * a row; crewId, query and time decide which cases match.
     */
    private static TimeEntry entry(int crewId, String query, long time) {
        TimeEntry entry = new TimeEntry();
        entry.setCrewId(crewId);
        entry.setQuery(query);
        entry.setQueryCreatedBy("foreman");
        entry.setEntryTimestamp(new Date(time));
        return entry;
    }

    private static CrewMemberSearchCache cache(long id, int crewId, String query) {
        CrewMemberSearchCache cache = new CrewMemberSearchCache();
        cache.setId(id);
        cache.setCrewId(crewId);
        cache.setQuery(query);
        return cache;
    }

    @Test
    public void storesFiltersSortsUpdatesAndRollsBack() {
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder().name("stand-in-test.realm").build());

        realm.beginTransaction();
        TimeEntry unmanaged = entry(7, "Smith", 1_000_000L);
        TimeEntry stored = realm.copyToRealm(unmanaged);
        // Only two of the five entries pass the later query, the Smith rows of crew 7 at 3,000,000
        // and 9,000,000. The 1,000,000 row is below the 1,500,000 bound, the Jones row fails the
        // name match and the 2,500,000 row is in crew 8.
        realm.copyToRealm(entry(7, "Smith", 3_000_000L));
        realm.copyToRealm(entry(7, "Smith", 9_000_000L));
        realm.copyToRealm(entry(7, "Jones", 2_000_000L));
        realm.copyToRealm(entry(8, "Smith", 2_500_000L));
        realm.copyToRealmOrUpdate(cache(1L, 7, "first"));
        // This uses the same id 1 as the line above, so it replaces that cache instead of adding
        // one, and the three calls leave two caches.
        realm.copyToRealmOrUpdate(cache(1L, 7, "updated"));
        realm.copyToRealmOrUpdate(cache(2L, 8, "other"));
        realm.commitTransaction();

        assertNotSame(unmanaged, stored);
        assertTrue(stored.isManaged());
        assertFalse(unmanaged.isManaged());

        // Entries of one member and crew inside [from, to), newest first, as the repository asks.
        RealmQuery<TimeEntry> query = realm.where(TimeEntry.class);
        // Case.INSENSITIVE lets the lower-case "smith" match the stored "Smith".
        query.equalTo("query", "smith", Case.INSENSITIVE);
        query.equalTo("queryCreatedBy", "foreman");
        query.equalTo("crewId", 7);
        query.beginGroup();
        query.greaterThanOrEqualTo("entryTimestamp", new Date(1_500_000L));
        query.or();
        query.greaterThanOrEqualTo("entryTimeStamp", new Date(1_500_000L));
        query.endGroup();
        query.lessThan("entryTimestamp", new Date(10_000_000L));
        query.sort("entryTimestamp", Sort.DESCENDING);
        RealmResults<TimeEntry> found = query.findAll();
        assertEquals(2, found.size());
        assertEquals(9_000_000L, found.first().getEntryTimestamp().getTime());
        assertEquals(3_000_000L, found.last().getEntryTimestamp().getTime());

        // The primary key kept one search cache for id 1, holding the later values.
        RealmResults<CrewMemberSearchCache> caches = realm.where(CrewMemberSearchCache.class).equalTo("crewId", 7).findAll();
        assertEquals(1, caches.size());
        assertEquals("updated", caches.first().getQuery());
        // With no filter, count covers both primary keys, 1 and 2, across crews 7 and 8.
        assertEquals(2, realm.where(CrewMemberSearchCache.class).count());

        // Listeners hear of each commit and the results follow the store.
        AtomicInteger calls = new AtomicInteger();
        // The listener is added after the first commit, so only the delete's commit is counted and
        // calls ends at 1.
        caches.addChangeListener(results -> calls.incrementAndGet());
        realm.beginTransaction();
        caches.deleteAllFromRealm();
        realm.commitTransaction();
        assertEquals(1, calls.get());
        // caches is read again without rerunning the query and now has size 0, while crew 8's
        // cache keeps the total at 1.
        assertEquals(0, caches.size());
        assertEquals(1, realm.where(CrewMemberSearchCache.class).count());

        // A cancelled transaction leaves the store and the managed objects as they were.
        TimeEntry newest = realm.where(TimeEntry.class).sort("entryTimestamp", Sort.DESCENDING).findFirst();
        realm.beginTransaction();
        newest.setCrewId(99);
        newest.deleteFromRealm();
        realm.copyToRealm(entry(7, "Smith", 5_000_000L));
        realm.cancelTransaction();
        // A count of 5 alone would also hold if both the delete and the insert had stood. The
        // crewId, isValid and assertSame checks are what show the delete and the edit were undone.
        assertEquals(5, realm.where(TimeEntry.class).count());
        assertEquals(7, newest.getCrewId());
        assertTrue(newest.isValid());
        // assertSame requires queries to return the same managed instance for a stored row, so a
        // rollback applied to it is seen through later queries.
        assertSame(newest, realm.where(TimeEntry.class).equalTo("crewId", 7).sort("entryTimestamp", Sort.DESCENDING).findFirst());

        // copyFromRealm gives a detached copy.
        TimeEntry copy = realm.copyFromRealm(newest);
        assertFalse(copy.isManaged());
        assertEquals(newest.getEntryTimestamp(), copy.getEntryTimestamp());

        // Writes outside a transaction fail, as with Realm.
        try {
            realm.copyToRealm(entry(7, "Smith", 1L));
            // Only an IllegalStateException passes. A successful write reaches this
            // AssertionError, and any other exception escapes the catch and fails the test.
            throw new AssertionError("copyToRealm outside a transaction must fail");
        } catch (IllegalStateException expected) {
            // expected
        }
        realm.close();
    }
}
