/*
 * Keeps a local Realm copy of crew time entries, crew members (CrewMember2), per-crew search
 * records (CrewMemberSearchCache) and shifts, and implements TimeEntryStore on top of it. One
 * Realm instance, opened in the constructor, is shared by every method, so calls must come from
 * the thread that created it. Server data arrives through setDayApproved: it fetches a day from
 * ApiRepository and hands it to syncCrew, which rewrites local records in one transaction and
 * publishes a LoadResult on a PublishSubject that createSubscription filters per crew. Entries
 * made offline are stored unsynced with negative ids, gathered by getCurrentCrew for upload and
 * reconciled by saveEntriesWithTags. Members known only by a typed name carry an offline compound
 * key until recordSignIn or updateStatus rekeys them to an apache id.
 */
package com.lorrimex.thetribetalentmanagement.timetracker.crewstore;

import android.text.TextUtils;

import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.models.LoadResult;
import com.lorrimex.thetribetalentmanagement.timetracker.OfflineTimeEntrySyncer;
import com.lorrimex.thetribetalentmanagement.timetracker.crew.detail.TimeEntrySubmitter;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;

import app.api.ApiRepository;
import app.model.CrewMember2;
import app.model.CrewMemberSearchCache;
import app.model.Employee;
import app.model.EntryError;
import app.model.Shift;
import app.model.TimeEntry;
import app.model.request.TimeEntryList;
import app.site.crewdata.TimesheetResponse;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;

import io.realm.Case;
import io.realm.RealmQuery;
import io.realm.RealmList;
import io.realm.exceptions.RealmException;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.Realm;
import io.realm.RealmChangeListener;

import timber.log.Timber;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RealmCrewRepository implements TimeEntryStore
{
    /**
     * Used only by setDayApproved, to fetch one crew's entries for a formatted date.
     */
    ApiRepository api;

    /**
     * Hot subject: a subscriber receives only results posted after it subscribes, and nothing is
     * replayed to late subscribers.
     */
    private PublishSubject<LoadResult> subject;
    /**
     * Opened once in the constructor and read or written by every method below; no method opens
     * its own instance.
     */
    private Realm realm;
    /**
     * Holds the network subscriptions started by setDayApproved so that clearCache can cancel them
     * together.
     */
    private CompositeDisposable disposables;

    public RealmCrewRepository(ApiRepository api)
    {
        realm = Realm.getDefaultInstance();
        subject = PublishSubject.create();
        disposables = new CompositeDisposable();

        this.api = api;
    }

    @Override
    public final Disposable createSubscription(int cachedCrewId, Consumer<? super LoadResult> onSuccess)
    {
        // Results whose shift is null never pass. Successes from syncCrew and failures from
        // postCrewError both carry a Shift with the crew id, so a subscriber for crew 12 gets both
        // kinds for 12 and nothing posted for crew 13.
        return subject.filter((Predicate<LoadResult>) result -> result.getResult() != null && result.getResult().getId() == cachedCrewId).subscribe(onSuccess);
    }

    @Override
    public void clearCache()
    {
        // A disposed CompositeDisposable immediately disposes anything added later, so a fresh one
        // replaces it and setDayApproved can go on registering requests after a clear.
        if (!disposables.isDisposed())
        {
            disposables.dispose();
            disposables = new CompositeDisposable();
        }
    }

    @Override
    public List<CrewMember2> getAllCraftsmen()
    {
        // Selects members not yet synced that also have no logged search error;
        // updateCraftsmanHours sets that error flag, which drops a member from this list.
        RealmQuery<CrewMember2> query = realm.where(CrewMember2.class);

        query.equalTo("isSyncedWithServer", false);
        query.equalTo("isErrorLogged", false);

        RealmResults<CrewMember2> offlineRecords = query.findAll();

        // The results are detached, so the returned list does not change when the Realm is written
        // later and can be edited without a transaction.
        return realm.copyFromRealm(offlineRecords);
    }

    @Override
    public boolean isSyncPending()
    {
        // Unlike getAllCraftsmen, this ignores the error flag, so a member marked error-logged
        // still counts as pending.
        RealmQuery<CrewMember2> query = realm.where(CrewMember2.class);

        query.equalTo("isSyncedWithServer", false);

        return query.count() > 0;
    }

    @Override
    public int countEntries(int crewId)
    {
        // Counts every search record of the crew; getEntryIds sizes its array from this count.
        RealmResults<CrewMemberSearchCache> realmList = getEntriesForDay(crewId);

        if (realmList == null)
        {
            return 0;
        }

        return realmList.size();
    }

    @Override
    public TimeEntryList getCurrentCrew()
    {
        // Collects unsynced entries across all crews, since no crew condition is applied, and
        // returns null when there are none, so callers must check for null before sending.
        RealmQuery<TimeEntry> query = realm.where(TimeEntry.class);

        query.equalTo("isSyncedWithServer", false);

        if (query.count() > 0)
        {
            // query.count() runs the query again; it is only used for the log message.
            Timber.d("Found offline content, syncing %d records", query.count());

            TimeEntryList list = new TimeEntryList();

            ArrayList<TimeEntry> records = new ArrayList<>(query.findAll());
            ArrayList<TimeEntryList.TimeEntry> ta = new ArrayList<>();

            for (TimeEntry te : records)
            {
                // Each managed entry is wrapped in the request type; the request is built from the
                // entry and the stored entry is not altered.
                TimeEntryList.TimeEntry entry = new TimeEntryList.TimeEntry(te);
                entry.setOverridePermission(true);

                // Negative ids are local-only ids handed out by nextOfflineEntryId, so they are
                // sent as 0. For example, a stored id of -3 goes out as 0, while 57 goes out
                // unchanged.
                if (entry.getTimeEntryId() < 0)
                {
                    entry.setTimeEntryId(0);
                }

                ta.add(entry);
            }

            list.setTimeEntries(ta);

            return list;
        }
        return null;
    }

    /**
     * Returns local midnight in the device's default time zone; syncCrew pairs it with endOfDay to
     * bound one calendar day.
     */
    private static Date startOfDay(Date date)
    {
        Calendar c = Calendar.getInstance();

        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        return new Date(c.getTimeInMillis());
    }

    // Entries stored offline get the first unused negative id
    private int nextOfflineEntryId()
    {
        // Probes -1, -2, … until an id is unused. If -1 and -2 are taken it returns -3; if only -2
        // is taken it returns -1, so gaps left by deleted entries are reused first.
        int offset = -1;

        while(true)
        {
            RealmQuery<TimeEntry> query = realm.where(TimeEntry.class);

            query.equalTo("entryId", offset);

            if (query.count() == 0)
            {
                return offset;
            }

            offset--;
        }
    }

    @Override
    public void removeDay(int crewId)
    {
        // Only detaches change listeners from a fresh query result for the crew; no record is
        // deleted.
        RealmResults<CrewMemberSearchCache> errRecords = findErrorsByCrewId(crewId);

        if (errRecords != null)
        {
            errRecords.removeAllChangeListeners();
        }
    }

    @Override
    public void setDayApproved(int crewId, Date date, boolean approved)
    {
        // The cached shift is posted first with wasFetched true, so subscribers see local data
        // right away. When approved is true the method stops there; otherwise a server fetch
        // follows.
        Shift total = findDayTotal(crewId, date);

        if (total != null)
        {
            postCrew(total, true);
        }

        if (approved) return;

        // Locale.US keeps the year-month-day text in ASCII digits whatever the device locale is.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String text = format.format(date);

        // On success syncCrew stores the data and posts the shift itself, and its returned
        // LoadResult is discarded here. On failure postCrewError posts an error result keyed by
        // the same crew id.
        this.disposables.add(this.api.getTimeEntriesForCrew(crewId, text).subscribe((shift) -> syncCrew(shift, date), (error) -> postCrewError(error, crewId)));
    }

    @Override
    public long[] getEntryIds(int crewId)
    {
        // The array length comes from one query and the values from a second one; both read the
        // same crew's search records, each contributing its getId value.
        long ids[] = new long[countEntries(crewId)];

        RealmResults<CrewMemberSearchCache> records = getEntriesForDay(crewId);

        for(int i = 0;i < ids.length;i++)
        {
            ids[i] = records.get(i).getId();
        }

        return ids;
    }

    /**
     * Returns every search record of the crew with no further filter, the same set
     * getEntriesForDay returns.
     */
    private RealmResults<CrewMemberSearchCache> findErrorsByCrewId(int crewId)
    {
        RealmQuery<CrewMemberSearchCache> query = realm.where(CrewMemberSearchCache.class);

        query.equalTo("crewId", crewId);

        RealmResults<CrewMemberSearchCache> records = query.findAll();

        return records;
    }

    @Override
    public boolean isCraftsmanAssigned(CrewMember2 candidate, int crewId)
    {
        // Delegates the membership check to CrewMember2, passing this repository's Realm.
        boolean exists = CrewMember2.isCrewMemberFromCrew(candidate, crewId, realm);

        return exists;
    }

    @Override
    public TimeEntry findEntry(String user, int crewId)
    {
        // Looks up the latest entry of this worker in the crew. It returns null when there is none
        // or when that latest entry is a Sign Out, so a non-null result is an entry that still
        // counts as open.
        RealmQuery<TimeEntry> query = realm.where(TimeEntry.class);

        query.equalTo("craftsmanApacheId", user);
        query.equalTo("crewId", crewId);

        long count = query.count();

        // records.first() is only reached when at least one record matches.
        if (count == 0) return null;

        // Sorted on the entryTimestamp spelling; several other queries here sort on
        // entryTimeStamp.
        query.sort("entryTimestamp", Sort.DESCENDING);

        RealmResults<TimeEntry> records = query.findAll();

        TimeEntry found = records.first();

        if (TextUtils.equals(found.getEntryType(), "Sign Out"))
        {
            return null;
        }

        return found;
    }

    @Override
    public CrewMemberSearchCache findEntryById(long id)
    {
        // The record found is passed straight to copyFromRealm, so callers are expected to pass an
        // id that exists. The returned copy is detached.
        Realm realm = this.realm;
        RealmQuery<CrewMemberSearchCache> query = realm.where(CrewMemberSearchCache.class);

        query.equalTo("id", id);

        CrewMemberSearchCache record = query.findFirst();

        return realm.copyFromRealm(record);
    }

    /**
     * Posts the shift to subscribers with wasFetched false; it writes nothing to the Realm.
     */
    private void saveCrew(Shift shift)
    {
        postCrew(shift, false);
    }

    private void postCrew(Shift shift, boolean wasFetched)
    {
        // Pairs the shift with the flag telling subscribers whether it came from the local copy
        // (true) or from the server sync (false).
        LoadResult result = new LoadResult(shift, wasFetched);

        subject.onNext(result);
    }

    private void postCrewError(Throwable t, int crewId)
    {
        // The placeholder Shift carries only the crew id, which is enough for the filter in
        // createSubscription to route the error to that crew's subscriber.
        Timber.e("Failed to fetch crews due to errors : " + t.getStackTrace());

        Shift shift = new Shift();

        shift.setId(crewId);

        LoadResult result = new LoadResult(shift, false, t);

        subject.onNext(result);
    }

    @Override
    public RealmResults<CrewMemberSearchCache> getEntriesForDay(int crewId)
    {
        // Filters by crew id only, with no date condition, and returns live managed results that
        // update as the Realm changes.
        RealmQuery<CrewMemberSearchCache> query = realm.where(CrewMemberSearchCache.class);

        query.equalTo("crewId", crewId);

        return query.findAll();
    }

    @Override
    public CrewMember2 findOrCreateCraftsman(String apacheId, int crewId)
    {
        // Only looks up a member by apache id and crew; nothing is created, and null comes back
        // when no member matches.
        RealmQuery<CrewMember2> query = realm.where(CrewMember2.class);

        query.equalTo("craftsmanApacheId", apacheId);
        query.equalTo("crewId", crewId);

        CrewMember2 cm = query.findFirst();

        return cm;
    }

    /**
     * Merges one crew's server data for a date into the Realm and returns a LoadResult. For today
     * it holds the rebuilt day total from findDayTotal; for other days it holds the server shift
     * unsaved.
     */
    public LoadResult syncCrew(Shift shift, Date date)
    {
        Shift result = null;

        int crewId = shift.getId();

        // Records this crew as the session's current crew before any local write.
        ApacheApp.getSessionManager().setCurrentCrewId(crewId);

        // Server members get their online compound keys before anything is written, so later
        // compoundKey lookups and the shift write below use those keys.
        for(CrewMember2 cm : shift.getMembers())
        {
            cm.setCompoundKeyForOnline();
        }

        // One transaction covers all deletes and inserts up to commitTransaction at the end of the
        // method.
        realm.beginTransaction();

        // Only synced entries of this crew are dropped; unsynced entries survive so they can still
        // be uploaded by getCurrentCrew.
        RealmQuery<TimeEntry> entriesToDelete = realm.where(TimeEntry.class);

        entriesToDelete.equalTo("crewId", crewId);
        entriesToDelete.equalTo("isSyncedWithServer", true);

        RealmResults<TimeEntry> recordsToBeDeleted = entriesToDelete.findAll();

        recordsToBeDeleted.deleteAllFromRealm();

        // A search record is removed, together with the member holding its compound key, when a
        // matching entry (same query, creator and creation time) falls on the synced date.
        RealmQuery<CrewMemberSearchCache> query1 = realm.where(CrewMemberSearchCache.class);

        query1.equalTo("crewId", shift.getId());

        RealmResults<CrewMemberSearchCache> remoteErrorsAssociated = query1.findAll();

        for (CrewMemberSearchCache record : remoteErrorsAssociated)
        {
            RealmQuery<TimeEntry> entryQuery = realm.where(TimeEntry.class);

            entryQuery.equalTo("crewId", crewId);
            entryQuery.equalTo("query", record.getQuery());
            entryQuery.equalTo("queryCreatedBy", record.getQueryCreatedBy());
            entryQuery.equalTo("queryCreatedAt", record.getQueryCreatedAt());
            // The timestamp is matched under both field spellings
            entryQuery.beginGroup();
            // The window runs from midnight to 23:59:59.000 inclusive, so an entry stamped at
            // 23:59:59.500 falls outside it.
            entryQuery.between("entryTimestamp", startOfDay(date), endOfDay(date));
            entryQuery.or();
            entryQuery.between("entryTimeStamp", startOfDay(date), endOfDay(date));
            entryQuery.endGroup();

            boolean entriesExistOnDate = entryQuery.count() > 0;

            if (entriesExistOnDate)
            {
                String cmCompoundKey = record.getCrewMemberCompoundKey();

                RealmQuery<CrewMember2> query2 = realm.where(CrewMember2.class);

                query2.equalTo("compoundKey", cmCompoundKey);

                CrewMember2 cm = query2.findFirst();

                if (cm != null)
                {
                    cm.deleteFromRealm();
                }

                record.deleteFromRealm();
            }
        }

        // Each error carries the entry the server rejected. Entries that have an apache id are
        // skipped, so only name-query entries are stored here.
        List<EntryError> errors = shift.getErrors();

        for (EntryError err : errors)
        {
            TimeEntry entry = err.getInputModel();
            entry.fixEntryId();

            String apacheId = entry.getCraftsmanApacheId();

            if (!TextUtils.isEmpty(apacheId)) continue;

            int crewId2 = shift.getId();
            String query = entry.getQuery();
            String createdBy = entry.getQueryCreatedBy();

            // The member is matched by the offline compound key built from crew id, query text and
            // creator, searched among the shift's own members.
            String cmCompoundKey = CrewMember2.formatCompundKeyForOffline(crewId2, query, createdBy);

            CrewMember2 cm = null;

            for(CrewMember2 c : shift.getMembers())
            {
                if (c.getCompoundKey().equals(cmCompoundKey))
                {
                    cm = c;
                    break;
                }
            }

            // Tracks whether the member came from the shift. A new one is built from the entry's
            // query fields and later appended to the shift so the shift write keeps it.
            boolean exists = true;

            if (cm == null)
            {
                exists = false;
                cm = new CrewMember2();

                cm.setCrewId(shift.getId());
                cm.setName(entry.getQuery());
                cm.setQuery(entry.getQuery());
                cm.setQueryCreatedBy(entry.getQueryCreatedBy());
                cm.setQueryCreatedAt(entry.getQueryCreatedAt());
                cm.setCompoundKeyForOffline(entry.getQuery(), entry.getQueryCreatedBy());
            }

            // Both are written now; the member is written again below once its entry list is
            // built.
            realm.insertOrUpdate(cm);
            realm.insertOrUpdate(entry);

            RealmList<TimeEntry> entries = cm.getEntries();

            if (entries == null)
            {
                entries = new RealmList<>();
            }

            // The entry joins the member's list only when it falls on the synced date, although it
            // was stored above either way.
            if (AppUtils.isSameDay(entry.getEntryTimestamp(), date))
            {
                entries.add(entry);
            }

            cm.setEntries(entries);

            if (!exists)
            {
                shift.getMembers().add(cm);
            }

            realm.insertOrUpdate(cm);
            String currentUser = ApacheApp.getSessionManager().getUser().getApacheId();

            // Only queries created by the signed-in user get a search record. The count check
            // keeps at most one record per crew and compound key; a new one has type 0 and the
            // current clock time in milliseconds as its id.
            if (entry.getQueryCreatedBy().equalsIgnoreCase(currentUser))
            {
                RealmQuery<CrewMemberSearchCache> errorQuery = realm.where(CrewMemberSearchCache.class);

                errorQuery.equalTo("crewId", shift.getId());
                errorQuery.equalTo("crewMemberCompoundKey", cm.getCompoundKey());

                boolean hasEntry = errorQuery.count() > 0;

                if (!hasEntry)
                {
                    Timber.d("Creating CrewMemberError for entry %s", cm.getQuery());

                    CrewMemberSearchCache crewMemberError = new CrewMemberSearchCache();

                    crewMemberError.setErrorType(0);
                    crewMemberError.setId(System.currentTimeMillis());
                    crewMemberError.setCrewMemberCompoundKey(cm.getCompoundKey());
                    crewMemberError.setCrewId(cm.getCrewId());
                    crewMemberError.setQuery(cm.getName());
                    crewMemberError.setQueryCreatedBy(cm.getQueryCreatedBy());
                    crewMemberError.setQueryCreatedAt(cm.getQueryCreatedAt());

                    realm.copyToRealm(crewMemberError);
                }
            }
        }
        try
        {
            // For today, synced members that have an apache id are cleared and the whole shift is
            // written. For other days nothing of the shift is stored and it is returned as it is.
            if (AppUtils.isToday(date))
            {
                RealmQuery<CrewMember2> cmToKeep = realm.where(CrewMember2.class);

                cmToKeep.equalTo("crewId", crewId);
                cmToKeep.equalTo("isSyncedWithServer", true);
                cmToKeep.isNotNull("craftsmanApacheId");

                cmToKeep.findAll().deleteAllFromRealm();

                realm.copyToRealmOrUpdate(shift);
            }
            else
            {
                result = shift;
            }
        }
        catch (Exception e)
        {
            // An exception is only logged; the commit below still runs, so the deletions and
            // inserts made earlier in the transaction are kept.
            Timber.e(e, "Could not save crew");
        }

        realm.commitTransaction();

        // findDayTotal begins its own transaction, so it must run after commitTransaction, because
        // Realm does not allow nested transactions.
        if(AppUtils.isToday(date)) result = findDayTotal(crewId, date);

        // Subscribers receive the server shift with wasFetched false, while the returned result
        // holds today's rebuilt total or, for other days, the unsaved shift.
        saveCrew(shift);

        return new LoadResult(result, false);
    }

    @Override
    public void removeTags(List<TimesheetResponse.CrewMemberHours> crewHours)
    {
        // Copies each row's weekly hours onto the member matching crew and apache id, all in one
        // transaction; rows with no matching member are skipped.
        realm.beginTransaction();

        for(TimesheetResponse.CrewMemberHours ch : crewHours)
        {
            RealmQuery<CrewMember2> query = realm.where(CrewMember2.class);

            query.equalTo("crewId", ch.getCrewId());
            query.equalTo("craftsmanApacheId", ch.getApacheId());

            if (query.count() > 0)
            {
                CrewMember2 cm = query.findFirst();

                cm.setTotalHoursWorkedCurrentWeek(ch.getTotalHoursWorkedThisWeek());

                realm.insertOrUpdate(cm);
            }
        }

        realm.commitTransaction();
    }

    @Override
    public boolean hasEntryOn(CrewMember2 member, int crewId)
    {
        // A null member is never treated as having an entry.
        if (member == null)
        {
            return false;
        }

        RealmResults<TimeEntry> records;

        // Members without an apache id are matched by query text and creator; others by apache id.
        // Both queries take the newest entry first.
        if (TextUtils.isEmpty(member.getCraftsmanApacheId()))
        {
            RealmQuery<TimeEntry> query = realm.where(TimeEntry.class);

            query.equalTo("query", member.getQuery());
            query.equalTo("queryCreatedBy", member.getQueryCreatedBy());
            query.equalTo("crewId", crewId);
            query.sort("entryTimeStamp", Sort.DESCENDING);

            records = query.findAll();
        }
        else
        {
            RealmQuery<TimeEntry> query = realm.where(TimeEntry.class);

            query.equalTo("craftsmanApacheId", member.getCraftsmanApacheId());
            query.equalTo("crewId", crewId);
            query.sort("entryTimeStamp", Sort.DESCENDING);

            records = query.findAll();
        }

        if (records.size() == 0)
        {
            return false;
        }

        TimeEntry lastEntry = records.first();

        // An open sign-in counts only when it was made today; the type is compared ignoring case.
        if (lastEntry != null && lastEntry.getEntryType().equalsIgnoreCase("Sign In") && AppUtils.isToday(lastEntry.getEntryTimestamp()))
        {
            return true;
        }

        // Any entry made yesterday counts, whatever its type; for example, a Sign Out yesterday
        // still returns true.
        if (AppUtils.isYesterday(lastEntry.getEntryTimestamp()))
        {
            return true;
        }
        return false;
    }

    @Override
    public Shift findDayTotal(int crewId, Date date)
    {
        // Returns null when no Shift with this id is stored. Otherwise it builds a detached Shift
        // whose members each carry the entries of the requested day.
        RealmQuery<Shift> query = realm.where(Shift.class);

        query.equalTo("id", crewId);

        if (query.count() > 0)
        {
            Date tzTime = null;
            Date next = null;
            Date prev = null;

            Calendar c = Calendar.getInstance();

            c.setTime(date);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            tzTime = new Date(c.getTimeInMillis());

            // 86,400,000 ms is 24 × 60 × 60 × 1000, so next is the following midnight and prev the
            // one before, giving the windows [tzTime, next) and [prev, tzTime).
            next = new Date(tzTime.getTime() + 86400000L);
            prev = new Date(tzTime.getTime() - 86400000L);

            RealmQuery<CrewMember2> query2 = realm.where(CrewMember2.class);

            query2.equalTo("crewId", crewId);

            RealmResults<CrewMember2> crewMembers = query2.findAll();
            RealmList<CrewMember2> detachedMembers = new RealmList<>();

            // The transaction is needed because setEntries on each managed member below overwrites
            // that member's stored entry list.
            realm.beginTransaction();

            for (CrewMember2 cm : crewMembers)
            {
                RealmResults<TimeEntry> records = null;
                TimeEntry lastEntry = null;

                // Entries of the day, plus a sign-in still open from the previous day
                if (TextUtils.isEmpty(cm.getCraftsmanApacheId()))
                {
                    // Both timestamp spellings are tried on each bound; the entry must be at or
                    // after midnight and before the next midnight.
                    RealmQuery<TimeEntry> query3 = realm.where(TimeEntry.class);

                    query3.equalTo("query", cm.getQuery());
                    query3.equalTo("queryCreatedBy", cm.getQueryCreatedBy());
                    query3.equalTo("crewId", crewId);
                    query3.beginGroup();
                    query3.greaterThanOrEqualTo("entryTimestamp", tzTime);
                    query3.or();
                    query3.greaterThanOrEqualTo("entryTimeStamp", tzTime);
                    query3.endGroup();
                    query3.beginGroup();
                    query3.lessThan("entryTimestamp", next);
                    query3.or();
                    query3.lessThan("entryTimeStamp", next);
                    query3.endGroup();

                    records = query3.findAll();

                    RealmQuery<TimeEntry> query4 = realm.where(TimeEntry.class);

                    query4.equalTo("query", cm.getQuery());
                    query4.equalTo("queryCreatedBy", cm.getQueryCreatedBy());
                    query4.equalTo("crewId", crewId);
                    query4.beginGroup();
                    query4.greaterThanOrEqualTo("entryTimestamp", prev);
                    query4.or();
                    query4.greaterThanOrEqualTo("entryTimeStamp", prev);
                    query4.endGroup();
                    query4.beginGroup();
                    query4.lessThan("entryTimestamp", tzTime);
                    query4.or();
                    query4.lessThan("entryTimeStamp", tzTime);
                    query4.endGroup();
                    // Sorted ascending, so lastSignIn inspects the previous day's latest entry.
                    query4.sort("entryTimeStamp", Sort.ASCENDING);

                    RealmResults<TimeEntry> previousDayEntries = query4.findAll();
                    lastEntry = lastSignIn(previousDayEntries);
                }
                else
                {
                    RealmQuery<TimeEntry> query3 = realm.where(TimeEntry.class);

                    query3.equalTo("craftsmanApacheId", cm.getCraftsmanApacheId());
                    query3.equalTo("crewId", crewId);
                    query3.beginGroup();
                    query3.greaterThanOrEqualTo("entryTimestamp", tzTime);
                    query3.or();
                    query3.greaterThanOrEqualTo("entryTimeStamp", tzTime);
                    query3.endGroup();
                    query3.beginGroup();
                    query3.lessThan("entryTimestamp", next);
                    query3.or();
                    query3.lessThan("entryTimeStamp", next);
                    query3.endGroup();

                    records = query3.findAll();

                    RealmQuery<TimeEntry> query4 = realm.where(TimeEntry.class);

                    query4.equalTo("craftsmanApacheId", cm.getCraftsmanApacheId());
                    query4.equalTo("crewId", crewId);
                    query4.beginGroup();
                    query4.greaterThanOrEqualTo("entryTimestamp", prev);
                    query4.or();
                    query4.greaterThanOrEqualTo("entryTimeStamp", prev);
                    query4.endGroup();
                    query4.beginGroup();
                    query4.lessThan("entryTimestamp", tzTime);
                    query4.or();
                    query4.lessThan("entryTimeStamp", tzTime);
                    query4.endGroup();
                    query4.sort("entryTimeStamp", Sort.ASCENDING);

                    RealmResults<TimeEntry> signIns = query4.findAll();

                    lastEntry = lastSignIn(signIns);

                }

                // The day's entries come first, followed by the previous day's sign-in if it is
                // still open.
                RealmList<TimeEntry> l = new RealmList<>();

                l.addAll(records);

                if (lastEntry != null)
                {
                    l.add(lastEntry);
                }
                try
                {
                    // A failure is logged and the member is still copied, keeping whatever list it
                    // had before.
                    cm.setEntries(l);
                }
                catch (Exception e)
                {
                    Timber.e(e, "could not set time entries");
                }

                // The copy is detached, so the returned shift can be used outside any transaction.
                CrewMember2 managed = realm.copyFromRealm(cm);

                detachedMembers.add(managed);
            }

            realm.commitTransaction();

            Shift temp = query.findFirst();
            // The Shift is detached as well, so replacing its members writes nothing to the Realm.
            Shift result = realm.copyFromRealm(temp);

            result.setMembers(detachedMembers);

            return result;
        }
        else
        {
            return null;
        }
    }

    /**
     * Expects ascending order and returns the last record only when its type is exactly Sign In
     * (case-sensitive); otherwise null, including for empty results.
     */
    private static TimeEntry lastSignIn(RealmResults<TimeEntry> records)
    {
        TimeEntry lastEntry = null;

        if (records.size() > 0)
        {
            lastEntry = records.last();
        }

        if ((lastEntry != null) && (lastEntry.getEntryType().equals("Sign In")))
        {
            return lastEntry;
        }

        return null;
    }

    /**
     * Sets local 23:59:59 with zero milliseconds, the inclusive upper bound used in syncCrew.
     */
    private static Date endOfDay(Date date)
    {
        Calendar c = Calendar.getInstance();

        c.setTime(date);

        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 0);

        return new Date(c.getTimeInMillis());
    }

    @Override
    public void recordSignIn(CrewMemberSearchCache crewMemberError, Employee employee, int crewId, OfflineTimeEntrySyncer.ResultListener listener)
    {
        // Links a name-only search record to a real employee: the stored member is looked up by
        // the record's compound key, or built from the employee when absent.
        RealmQuery<CrewMember2> query0 = realm.where(CrewMember2.class);

        query0.equalTo("compoundKey", crewMemberError.getCrewMemberCompoundKey());

        CrewMember2 member = query0.findFirst();
        boolean stored = member != null;

        if (member == null)
        {
            member = new CrewMember2(employee);
        }

        Timber.d("Member Added: %s", employee.getName());

        // This format is used only for the debug log below.
        SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

        Timber.d("Error Query:: %s %s %s", crewMemberError.getQuery(), crewMemberError.getQueryCreatedBy(), sdFormat.format(crewMemberError.getQueryCreatedAt()));

        RealmQuery<TimeEntry> query1 = realm.where(TimeEntry.class);

        // Query text and creator match case-insensitively; creation time and crew must match
        // exactly.
        query1.equalTo("query", crewMemberError.getQuery(), Case.INSENSITIVE);
        query1.equalTo("queryCreatedBy", crewMemberError.getQueryCreatedBy(), Case.INSENSITIVE);
        query1.equalTo("queryCreatedAt", crewMemberError.getQueryCreatedAt());
        query1.equalTo("crewId", crewId);

        long recordCount = query1.count();

        if (recordCount > 0L)
        {
            RealmResults<TimeEntry> records = query1.findAll();

            Timber.d("Updating %d time entries.", records.size());

            realm.beginTransaction();

            // Each matching entry takes the employee's apache id, the signed-in user as signer and
            // no query text, and goes back to unsynced so it will be uploaded again.
            for (TimeEntry entry : records)
            {
                entry.setCraftsmanApacheId(employee.getApacheId());
                entry.setSignedByApacheId(ApacheApp.getSessionManager().getUser().getApacheId());
                entry.setQuery(null);
                entry.setSyncedWithServer(false);
            }

            realm.commitTransaction();

            // The upload starts only after the commit; when nothing matched, the listener is told
            // false instead.
            new OfflineTimeEntrySyncer(listener).sync();
        }
        else
        {
            Timber.d("No time entries found");

            listener.onFinished(false);
        }

        // A stored member is detached before its deletion below, because a deleted managed object
        // can no longer be read.
        CrewMember2 temp = stored ? realm.copyFromRealm(member) : member;

        temp.setName(employee.getName());
        temp.setCraftsmanApacheId(employee.getApacheId());
        temp.setCrewId(crewId);
        // The member moves from its offline key to its online key, so the old row is deleted and
        // the updated copy inserted in a separate transaction.
        temp.setCompoundKeyForOnline();
        temp.setSyncedWithServer(true);
        temp.setErrorLogged(false);

        realm.beginTransaction();

        if (stored)
        {
            member.deleteFromRealm();
        }

        realm.commitTransaction();

        realm.beginTransaction();

        realm.insertOrUpdate(temp);

        realm.commitTransaction();

        Timber.d("Updated member with compound key: %s", crewMemberError.getCrewMemberCompoundKey());
    }

    @Override
    public void deleteEntry(long entryId)
    {
        // Deletes a search record, not a time entry; an unknown id changes nothing.
        realm.beginTransaction();

        RealmQuery<CrewMemberSearchCache> query = realm.where(CrewMemberSearchCache.class);

        query.equalTo("id", entryId);

        CrewMemberSearchCache record = query.findFirst();

        if (record != null)
        {
            record.deleteFromRealm();
        }

        realm.commitTransaction();
    }

    @Override
    public List<TimeEntry> getEntriesFor(String name, String user, Date date, int crewId)
    {
        // Returns detached copies of the crew's entries whose name and creator match ignoring case
        // and whose creation time matches exactly.
        RealmQuery<TimeEntry> query = realm.where(TimeEntry.class);

        query.equalTo("query", name, Case.INSENSITIVE);
        query.equalTo("queryCreatedBy", user, Case.INSENSITIVE);
        query.equalTo("queryCreatedAt", date);
        query.equalTo("crewId", crewId);

        RealmResults<TimeEntry> entries = query.findAll();

        return realm.copyFromRealm(entries);
    }

    @Override
    public void updateCraftsmanHours(CrewMember2 cm, int errorCode)
    {
        Timber.d("User searched error, no entries found");

        // Adds a search record for the member only if none exists for its crew and compound key,
        // then marks the stored member error-logged so getAllCraftsmen excludes it.
        RealmQuery<CrewMemberSearchCache> query1 = realm.where(CrewMemberSearchCache.class);

        query1.equalTo("crewId", cm.getCrewId());
        query1.equalTo("crewMemberCompoundKey", cm.getCompoundKey());

        long recordCount = query1.count();

        if (recordCount == 0L)
        {
            Timber.d("Error not marked yet, adding to database");

            CrewMemberSearchCache error = new CrewMemberSearchCache();

            error.setErrorType(errorCode);
            error.setId(System.currentTimeMillis());
            error.setCrewMemberCompoundKey(cm.getCompoundKey());
            error.setCrewId(cm.getCrewId());
            error.setQuery(cm.getName());
            error.setQueryCreatedBy(cm.getQueryCreatedBy());
            error.setQueryCreatedAt(cm.getQueryCreatedAt());

            realm.beginTransaction();
            realm.copyToRealm(error);
            realm.commitTransaction();

            Timber.d("Marking original crew member as error logged");

            RealmQuery<CrewMember2> query2 = realm.where(CrewMember2.class);

            query2.equalTo("compoundKey", cm.getCompoundKey());

            // A stored member with this compound key is expected to exist when a new record is
            // added.
            CrewMember2 originalCm = query2.findFirst();

            realm.beginTransaction();

            originalCm.setErrorLogged(true);

            realm.commitTransaction();
        }
        else
        {
            Timber.d("Error already marked, skipping");
        }
    }

    @Override
    public void updateStatus(String apacheId, String offlineKey)
    {
        // Rekeys an offline member to an online one. A member with offlineKey must exist, since
        // its record is copied and deleted without a null check.
        RealmQuery<CrewMember2> query = realm.where(CrewMember2.class);

        query.equalTo("compoundKey", offlineKey);

        CrewMember2 record = query.findFirst();

        CrewMember2 clone = realm.copyFromRealm(record);

        clone.setCraftsmanApacheId(apacheId);
        clone.setCrewId(record.getCrewId());
        clone.setCompoundKeyForOnline();
        clone.setSyncedWithServer(true);
        // The inserted copy starts with no entries; its entries are relinked below by their query
        // fields instead.
        clone.setEntries(null);

        realm.beginTransaction();
        record.deleteFromRealm();
        realm.commitTransaction();

        realm.beginTransaction();
        realm.copyToRealm(clone);
        realm.commitTransaction();

        Timber.d("User %s updated successfully", apacheId);

        RealmQuery<TimeEntry> query2 = realm.where(TimeEntry.class);

        // The clone still holds the query text, creator and creation time, because only the apache
        // id, key, sync flag and entries were changed.
        query2.equalTo("query", clone.getQuery());
        query2.equalTo("queryCreatedBy", clone.getQueryCreatedBy());
        query2.equalTo("queryCreatedAt", clone.getQueryCreatedAt());
        query2.equalTo("crewId", clone.getCrewId());

        long recordCount = query2.count();

        if (recordCount > 0L)
        {
            RealmResults<TimeEntry> entries = query2.findAll();

            Timber.d("Updating %d time entries.", entries.size());

            realm.beginTransaction();

            for (TimeEntry entry : entries)
            {
                // Matching entries take the apache id, lose the query text and return to unsynced
                // so they are uploaded again.
                entry.setCraftsmanApacheId(apacheId);
                entry.setQuery(null);
                entry.setSyncedWithServer(false);
            }

            realm.commitTransaction();
        }
    }

    @Override
    public void saveCraftsman(CrewMember2 cm)
    {
        // Removes the member's query entries and then the member row, each in its own transaction;
        // nothing is written, and if the second step fails the entries are already gone.
        realm.beginTransaction();

        RealmQuery<TimeEntry> entriesToClear = realm.where(TimeEntry.class);

        entriesToClear.equalTo("crewId", cm.getCrewId());
        entriesToClear.equalTo("query", cm.getQuery());
        entriesToClear.equalTo("queryCreatedBy", cm.getQueryCreatedBy());
        entriesToClear.equalTo("queryCreatedAt", cm.getQueryCreatedAt());

        RealmResults<TimeEntry> records = entriesToClear.findAll();

        records.deleteAllFromRealm();

        realm.commitTransaction();

        realm.beginTransaction();

        RealmQuery<CrewMember2> query = realm.where(CrewMember2.class);

        query.equalTo("crewId", cm.getCrewId());
        query.equalTo("compoundKey", cm.getCompoundKey());

        RealmResults<CrewMember2> offlineRecords = query.findAll();

        offlineRecords.deleteAllFromRealm();

        realm.commitTransaction();
    }

    @Override
    public void sortEntries(CrewMember2 cm, Comparator<TimeEntry> comparator)
    {
        // Reordering a managed list is a write, so the sort must run inside a transaction.
        realm.beginTransaction();

        Collections.sort(cm.getEntries(), comparator);

        realm.commitTransaction();
    }

    @Override
    public boolean hasRecord(int crewId)
    {
        // True when the crew has at least one search record.
        RealmQuery<CrewMemberSearchCache> query = realm.where(CrewMemberSearchCache.class);

        query.equalTo("crewId", crewId);

        RealmResults<CrewMemberSearchCache> results = query.findAll();

        return (results != null) && (results.size() > 0);
    }

    @Override
    public void registerEntryListener(int crewId, RealmChangeListener<RealmResults<CrewMemberSearchCache>> listener)
    {
        // Attaches the listener to a fresh query result, so it fires when this crew's search
        // records change.
        RealmResults<CrewMemberSearchCache> records = findErrorsByCrewId(crewId);

        if (records != null)
        {
            records.addChangeListener(listener);
        }
    }

    @Override
    public RealmResults<Shift> getDayRecords()
    {
        // Returns all stored shifts sorted by name as live results.
        RealmQuery<Shift> query = realm.where(Shift.class);

        query.sort("name", Sort.ASCENDING);

        return query.findAll();
    }

    @Override
    public void addDayListener(RealmChangeListener<RealmResults<Shift>> listener)
    {
        // Each call attaches the listener to a new results object.
        getDayRecords().addChangeListener(listener);
    }

    /**
     * The first loop reconciles server-accepted entries with unsynced local ones; the second
     * deletes local entries the server rejected.
     */
    @Override
    public void saveEntriesWithTags(List<TimeEntry> entries, List<TimesheetResponse.ValidationError> validationErrors)
    {
        for (TimeEntry entry : entries)
        {
            RealmQuery<TimeEntry> query = realm.where(TimeEntry.class);

            // The match uses only the timestamp, under either spelling, and the unsynced flag.
            query.beginGroup();
            query.equalTo("entryTimestamp", entry.getEntryTimestamp());
            query.or();
            query.equalTo("entryTimeStamp", entry.getEntryTimestamp());
            query.endGroup();
            query.equalTo("isSyncedWithServer", false);

            List<TimeEntry> records = query.findAll();

            if (records.size() <= 0)
            {
                // An accepted entry with no local counterpart is only logged and skipped.
                Timber.e("Could not update local entry:: %s, timestamp:: %d for user:: %s", new Object[]{entry.getEntryTimestamp()
                        .toString(), Long.valueOf(entry.getEntryTimestamp().getTime()), entry.getCraftsmanApacheId()});

                continue;
            }

            // Replace the offline copy with one carrying the server's entry id
            for (TimeEntry record : records)
            {
                // A detached copy is taken first, because the managed record cannot be read once
                // deleted.
                TimeEntry rv = realm.copyFromRealm(record);

                realm.beginTransaction();
                record.deleteFromRealm();
                realm.commitTransaction();

                realm.beginTransaction();
                try
                {
                    // The copy takes the server's entry id and is marked synced before it is
                    // written back, either appended to the member found by crew and apache id or
                    // stored on its own.
                    rv.setEntryId(entry.getEntryId());
                    rv.setSyncedWithServer(true);

                    RealmQuery<CrewMember2> query2 = realm.where(CrewMember2.class);

                    query2.equalTo("crewId", entry.getCrewId());
                    query2.equalTo("craftsmanApacheId", entry.getCraftsmanApacheId());

                    CrewMember2 member = query2.findFirst();

                    // Only a member found by apacheId gets the entry appended. Otherwise the entry
                    // is stored on its own.
                    if (member != null)
                    {
                        member.getEntries().add(rv);
                    }
                    else
                    {
                        realm.insertOrUpdate(rv);
                    }
                }
                finally
                {
                    realm.commitTransaction();
                }

                Timber.d("Synced entry with id %d", new Object[]{Integer.valueOf(entry.getEntryId())});
            }
        }

        for (TimesheetResponse.ValidationError err : validationErrors)
        {
            // A rejected entry is found by timestamp together with its apache id when it has one,
            // or else by its query text and creator; only the first match is deleted.
            TimesheetResponse.TimeEntryModel model = err.getInputModel();

            TimeEntry record = null;

            if (!TextUtils.isEmpty(model.getCraftsmanApacheId()))
            {
                RealmQuery<TimeEntry> query = realm.where(TimeEntry.class);

                query.beginGroup();
                query.equalTo("entryTimestamp", model.getEntryTimestamp());
                query.or();
                query.equalTo("entryTimeStamp", model.getEntryTimestamp());
                query.endGroup();
                query.equalTo("craftsmanApacheId", model.getCraftsmanApacheId());

                record = query.findFirst();
            }
            else
            {
                RealmQuery<TimeEntry> query = realm.where(TimeEntry.class);

                query.beginGroup();
                query.equalTo("entryTimestamp", model.getEntryTimestamp());
                query.or();
                query.equalTo("entryTimeStamp", model.getEntryTimestamp());
                query.endGroup();
                query.equalTo("query", model.getQuery());
                query.equalTo("queryCreatedBy", model.getQueryCreatedBy());

                record = query.findFirst();
            }

            if (record != null)
            {
                realm.beginTransaction();
                try
                {
                    record.deleteFromRealm();
                }
                finally
                {
                    realm.commitTransaction();
                }

                Timber.d("Deleted entry for double sign in for user apache id: %s, query: %s",
                        new Object[]{model.getCraftsmanApacheId(), model.getQuery()});
            }
        }
    }

    @Override
    public CrewMember2 findCraftsman(String name, int crewId)
    {
        // The offline key is built from crew id, typed name and the signed-in user, so each user
        // gets a separate member for the same name.
        String currentUser = ApacheApp.getSessionManager().getUser().getApacheId();

        String offlineKey = CrewMember2.formatCompundKeyForOffline(crewId, name, currentUser);

        RealmQuery<CrewMember2> query = realm.where(CrewMember2.class);

        query.equalTo("compoundKey", offlineKey);

        if (query.count() > 0L)
        {
            return query.findFirst();
        }

        // When no member exists, a new unsynced one is created with the current time as its
        // creation time.
        CrewMember2 member = new CrewMember2();

        member.setSyncedWithServer(false);
        member.setName(name);
        member.setCrewId(crewId);
        member.setQuery(name);
        member.setQueryCreatedBy(currentUser);
        member.setQueryCreatedAt(new Date());
        member.setCompoundKeyForOffline(name, member.getQueryCreatedBy());
        try
        {
            realm.beginTransaction();
            // A failed copy is only logged and the commit still runs. The unmanaged object is
            // returned, so later changes to it are not written to the Realm.
            realm.copyToRealm(member);
        }
        catch (RealmException rex)
        {
            Timber.e(rex, "Could not store offline member:: ");
        }
        finally
        {
            realm.commitTransaction();
        }

        return member;
    }

    @Override
    public TimeEntryList createCrewRecord(String apacheId, String query, String queryCreatedBy, Date queryCreatedAt, int crewId, int entryType, int subEntryType, String notes,
                                          boolean isBadged, TimeEntrySubmitter.TimeEntryCallback callback)
    {
        // With an apache id the entry names the worker; otherwise it is identified by query text,
        // creator and creation time.
        TimeEntry entry = new TimeEntry();

        if (TextUtils.isEmpty(apacheId))
        {
            entry.setQuery(query);
            entry.setQueryCreatedBy(queryCreatedBy);
            entry.setQueryCreatedAt(queryCreatedAt);
        }
        else
        {
            entry.setCraftsmanApacheId(apacheId);
        }

        entry.setCrewId(crewId);
        entry.setEntryTimestamp(new Date());
        entry.setSignedByApacheId(ApacheApp.getSessionManager().getUser().getApacheId());
        entry.setEntryType(entryType);
        entry.setNotes(notes);
        entry.setBadgedEntry(isBadged);

        // A negative subEntryType means no special status is set.
        if (subEntryType >= 0)
        {
            entry.setSpecialStatus(subEntryType);
        }

        boolean isOnline = AppUtils.isNetworkAvailable(ApacheApp.getInstance());

        // Online: hand the entry back for sending; offline: store it locally
        if (isOnline)
        {
            // Online, nothing is stored and the callback is not called; the caller receives a
            // request to send.
            ArrayList<TimeEntryList.TimeEntry> list = new ArrayList<>();
            list.add(new TimeEntryList.TimeEntry(entry));

            TimeEntryList timeEntryList = new TimeEntryList();

            timeEntryList.setTimeEntries(list);

            return timeEntryList;
        }

        // Offline, the entry is stored unsynced under the next free negative id, the callback gets
        // a response holding it, and null is returned, which tells the caller nothing needs
        // sending.
        entry.setSyncedWithServer(false);
        entry.setEntryId(nextOfflineEntryId());
        entry.setEntryType(entryType);

        realm.beginTransaction();
        realm.copyToRealm(entry);
        realm.commitTransaction();

        TimesheetResponse timesheetResponse = new TimesheetResponse();

        List<TimeEntry> records = new ArrayList<TimeEntry>(1);
        records.add(entry);

        timesheetResponse.setTimeEntries(records);
        callback.onSubmitSuccess(timesheetResponse);

        return null;
    }

    @Override
    public void saveEntries(List<TimeEntry> records)
    {
        for (TimeEntry entry : records)
        {
            // Each entry's timestamp is adjusted first; then the whole list is copied in one
            // transaction.
            entry.fixEntryTimestamp();
        }

        realm.beginTransaction();

        realm.copyToRealm(records);

        realm.commitTransaction();
    }

    // Returns the latest sign-in unless a later entry follows it
    @Override
    public TimeEntry pickLatestEntry(RealmList<TimeEntry> entries)
    {
        // Trace for Sign In 08:00, Sign Out 12:00, Sign In 13:00: the sign-in becomes 13:00 and
        // the other entry 12:00, so 13:00 is returned. With only Sign In 08:00 and Sign Out 17:00,
        // the result is null.
        TimeEntry signInEntry = null;
        TimeEntry signOutEntry = null;

        for (TimeEntry entry : entries)
        {
            if ((TextUtils.equals("Sign In", entry.getEntryType())) && (((signInEntry != null) && (signInEntry.getEntryTimestamp().before(entry.getEntryTimestamp()))) || (signInEntry == null)))
            {
                signInEntry = entry;
            }
            else if ((signOutEntry != null) && (signOutEntry.getEntryTimestamp().before(entry.getEntryTimestamp())) || (signOutEntry == null))
            {
                signOutEntry = entry;
            }
        }

        if (signInEntry == null) return null;

        return signOutEntry == null ? signInEntry : signInEntry.getEntryTimestamp().after(signOutEntry.getEntryTimestamp()) ? signInEntry : null;
    }
}
