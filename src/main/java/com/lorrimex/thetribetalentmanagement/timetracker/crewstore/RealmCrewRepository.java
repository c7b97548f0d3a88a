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
import app.core.data.model.TimeEntry;
import app.model.request.TimeEntryList;
import app.site.crewdata.TimesheetResponse;

import g.b.a0.b;
import g.b.s.a;
import g.b.u.g_2;

import io.realm.RealmQuery;
import io.realm.a0;
import io.realm.c0;
import io.realm.exceptions.RealmException;
import io.realm.h0;
import io.realm.l0;
import io.realm.l_2;
import io.realm.v;
import io.realm.y;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Local Realm store of crews, crew members and time entries, plus a subject that broadcasts
 * LoadResult objects to per-crew subscribers. Entries made offline carry negative ids until the
 * server assigns real ones.
 */
public class RealmCrewRepository implements TimeEntryStore
{
    ApiRepository api;

    private b<LoadResult> subject;
    private v realm;
    private a disposables;

    public RealmCrewRepository(ApiRepository api)
    {
        realm = v.v();
        subject = b.g();
        disposables = new a();

        this.api = api;
    }

    @Override
    public final g.b.s.b createSubscription(int cachedCrewId, g.b.u.d_2<? super LoadResult> onSuccess)
    {
        // Only results whose shift has the subscriber's crew id are delivered. A result with a
        // null shift reaches nobody, which is why postCrewError builds a placeholder Shift holding
        // just the crew id.
        return subject.a((g_2<LoadResult>) result -> result.getResult() != null && result.getResult().getId() == cachedCrewId).b(onSuccess);
    }

    @Override
    public void clearCache()
    {
        if (!disposables.d())
        {
            disposables.c();
            disposables = new a();
        }
    }

    @Override
    public List<CrewMember2> getAllCraftsmen()
    {
        // Members still waiting for the server, leaving out those already recorded as errors;
        // updateCraftsmanHours is what sets isErrorLogged.
        RealmQuery<CrewMember2> query = realm.b(CrewMember2.class);

        query.a("isSyncedWithServer", false);
        query.a("isErrorLogged", false);

        h0<CrewMember2> offlineRecords = query.d();

        return realm.a(offlineRecords);
    }

    @Override
    public boolean isSyncPending()
    {
        RealmQuery<CrewMember2> query = realm.b(CrewMember2.class);

        // Unlike getAllCraftsmen, error-logged members still count as pending here.
        query.a("isSyncedWithServer", false);

        return query.b() > 0;
    }

    @Override
    public int countEntries(int crewId)
    {
        h0<CrewMemberSearchCache> realmList = getEntriesForDay(crewId);

        // A null result counts as zero entries.
        if (realmList == null)
        {
            return 0;
        }

        return realmList.size();
    }

    @Override
    public TimeEntryList getCurrentCrew()
    {
        RealmQuery<TimeEntry> query = realm.b(TimeEntry.class);

        query.a("isSyncedWithServer", false);

        // With nothing unsynced the result is null rather than an empty list.
        if (query.b() > 0)
        {
            p.a.a.a("Found offline content, syncing %d records", query.b());

            TimeEntryList list = new TimeEntryList();

            ArrayList<TimeEntry> records = new ArrayList<>(query.d());
            ArrayList<TimeEntryList.TimeEntry> ta = new ArrayList<>();

            for (TimeEntry te : records)
            {
                TimeEntryList.TimeEntry entry = new TimeEntryList.TimeEntry(te);
                entry.setOverridePermission(true);

                // Offline entries carry negative ids from nextOfflineEntryId and go out as 0; for
                // example, -3 becomes 0. The real id is left to the server.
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
     * Midnight in the device's default time zone; for example, 14:35:10.250 becomes 00:00:00.000
     * of the same day.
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
        // Probes -1, -2 and so on with one count per step. With -1 and -2 in use the result is -3.
        // A gap is reused, so with only -2 in use the result is -1.
        int offset = -1;

        while(true)
        {
            RealmQuery<TimeEntry> query = realm.b(TimeEntry.class);

            query.a("entryId", offset);

            if (query.b() == 0)
            {
                return offset;
            }

            offset--;
        }
    }

    @Override
    public void removeDay(int crewId)
    {
        h0<CrewMemberSearchCache> errRecords = findErrorsByCrewId(crewId);

        if (errRecords != null)
        {
            errRecords.e();
        }
    }

    @Override
    public void setDayApproved(int crewId, Date date, boolean approved)
    {
        // A locally stored total is published first and marked as fetched, so subscribers see data
        // before the network answers.
        Shift total = findDayTotal(crewId, date);

        if (total != null)
        {
            postCrew(total, true);
        }

        // Approved days are not fetched again.
        if (approved) return;

        // The date goes to getCrewDataForDate as yyyy-MM-dd. Locale.US keeps the digits Western
        // whatever the device language.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String text = format.format(date);

        // On success syncCrew runs for that date. On failure an error result for this crew goes to
        // subscribers.
        this.disposables.c(this.api.getCrewDataForDate(crewId, text).a((shift) -> syncCrew(shift, date), (error) -> postCrewError(error, crewId)));
    }

    @Override
    public long[] getEntryIds(int crewId)
    {
        // The array is sized by one fetch and filled from a second one. Both use the same crewId
        // criterion, so they agree only if no record for the crew is added or removed in between.
        long ids[] = new long[countEntries(crewId)];

        h0<CrewMemberSearchCache> records = getEntriesForDay(crewId);

        for(int i = 0;i < ids.length;i++)
        {
            ids[i] = records.get(i).getId();
        }

        return ids;
    }

    private h0<CrewMemberSearchCache> findErrorsByCrewId(int crewId)
    {
        RealmQuery<CrewMemberSearchCache> query = realm.b(CrewMemberSearchCache.class);

        query.a("crewId", crewId);

        h0<CrewMemberSearchCache> records = query.d();

        return records;
    }

    @Override
    public boolean isCraftsmanAssigned(CrewMember2 candidate, int crewId)
    {
        boolean exists = CrewMember2.isCrewMemberFromCrew(candidate, crewId, realm);

        return exists;
    }

    @Override
    public TimeEntry findEntry(String user, int crewId)
    {
        RealmQuery<TimeEntry> query = realm.b(TimeEntry.class);

        query.a("craftsmanApacheId", user);
        query.a("crewId", crewId);

        long count = query.b();

        if (count == 0) return null;

        // Newest entry first. If the newest is a sign-out, the member has no open entry and null
        // is returned.
        query.a("entryTimestamp", l0.DESCENDING);

        h0<TimeEntry> records = query.d();

        TimeEntry found = records.b();

        if (TextUtils.equals(found.getEntryType(), "Sign Out"))
        {
            return null;
        }

        return found;
    }

    @Override
    public CrewMemberSearchCache findEntryById(long id)
    {
        v realm = this.realm;
        RealmQuery<CrewMemberSearchCache> query = realm.b(CrewMemberSearchCache.class);

        query.a("id", id);

        CrewMemberSearchCache record = query.e();

        return (CrewMemberSearchCache)realm.a((c0)record);
    }

    private void saveCrew(Shift shift)
    {
        postCrew(shift, false);
    }

    private void postCrew(Shift shift, boolean wasFetched)
    {
        LoadResult result = new LoadResult(shift, wasFetched);

        subject.a(result);
    }

    private void postCrewError(Throwable t, int crewId)
    {
        p.a.a.b("Failed to fetch crews due to errors : " + t.getStackTrace());

        // A bare Shift holding only the id lets the createSubscription filter route the error to
        // this crew's subscribers.
        Shift shift = new Shift();

        shift.setId(crewId);

        LoadResult result = new LoadResult(shift, false, t);

        subject.a(result);
    }

    @Override
    public h0<CrewMemberSearchCache> getEntriesForDay(int crewId)
    {
        RealmQuery<CrewMemberSearchCache> query = realm.b(CrewMemberSearchCache.class);

        query.a("crewId", crewId);

        return query.d();
    }

    @Override
    public CrewMember2 findOrCreateCraftsman(String apacheId, int crewId)
    {
        RealmQuery<CrewMember2> query = realm.b(CrewMember2.class);

        query.a("craftsmanApacheId", apacheId);
        query.a("crewId", crewId);

        CrewMember2 cm = query.e();

        return cm;
    }

    /**
     * Stores a shift fetched from the server for one date. For today the stored shift is rebuilt
     * through findDayTotal and returned. For any other day the fetched shift itself is returned
     * and is not stored as the shift. In both cases the fetched shift is also broadcast with
     * wasFetched false.
     */
    public LoadResult syncCrew(Shift shift, Date date)
    {
        Shift result = null;

        int crewId = shift.getId();

        // The crew becomes the session's current crew before anything is stored.
        ApacheApp.getSessionManager().setCurrentCrewId(crewId);

        for(CrewMember2 cm : shift.getMembers())
        {
            // Server members get their online compound key before the key comparisons below.
            cm.setCompoundKeyForOnline();
        }

        realm.j();

        RealmQuery<TimeEntry> entriesToDelete = realm.b(TimeEntry.class);

        // Only entries of this crew already synced are selected; unsynced offline entries stay.
        entriesToDelete.a("crewId", crewId);
        entriesToDelete.a("isSyncedWithServer", true);

        h0<TimeEntry> recordsToBeDeleted = entriesToDelete.d();

        recordsToBeDeleted.a();

        RealmQuery<CrewMemberSearchCache> query1 = realm.b(CrewMemberSearchCache.class);

        query1.a("crewId", shift.getId());

        h0<CrewMemberSearchCache> remoteErrorsAssociated = query1.d();

        // A cached error record is dropped, together with its member, once entries for its query
        // exist on this date.
        for (CrewMemberSearchCache record : remoteErrorsAssociated)
        {
            RealmQuery<TimeEntry> entryQuery = realm.b(TimeEntry.class);

            entryQuery.a("crewId", crewId);
            entryQuery.a("query", record.getQuery());
            entryQuery.a("queryCreatedBy", record.getQueryCreatedBy());
            entryQuery.a("queryCreatedAt", record.getQueryCreatedAt());
            // The timestamp is matched under both field spellings
            entryQuery.a();
            // The range runs from local midnight to 23:59:59 of the date.
            entryQuery.a("entryTimestamp", startOfDay(date), endOfDay(date));
            entryQuery.f();
            entryQuery.a("entryTimeStamp", startOfDay(date), endOfDay(date));
            entryQuery.c();

            boolean entriesExistOnDate = entryQuery.b() > 0;

            if (entriesExistOnDate)
            {
                String cmCompoundKey = record.getCrewMemberCompoundKey();

                RealmQuery<CrewMember2> query2 = realm.b(CrewMember2.class);

                query2.a("compoundKey", cmCompoundKey);

                CrewMember2 cm = query2.e();

                if (cm != null)
                {
                    cm.deleteFromRealm();
                }

                record.deleteFromRealm();
            }
        }

        List<EntryError> errors = shift.getErrors();

        for (EntryError err : errors)
        {
            TimeEntry entry = err.getInputModel();
            entry.fixEntryId();

            String apacheId = entry.getCraftsmanApacheId();

            // Only errors about entries identified by query text, not by apacheId, become members
            // here.
            if (!TextUtils.isEmpty(apacheId)) continue;

            int crewId2 = shift.getId();
            String query = entry.getQuery();
            String createdBy = entry.getQueryCreatedBy();

            // The key is built from crew id, query and creator, the same way findCraftsman builds
            // it, so an existing offline member is found again.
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

            realm.b(cm);
            realm.b(entry);

            a0<TimeEntry> entries = cm.getEntries();

            if (entries == null)
            {
                entries = new a0<>();
            }

            // Entries from other days are not attached to the member.
            if (AppUtils.isSameDay(entry.getEntryTimestamp(), date))
            {
                entries.add(entry);
            }

            cm.setEntries(entries);

            // A newly built member joins the shift so it is stored with it below.
            if (!exists)
            {
                shift.getMembers().add(cm);
            }

            realm.b(cm);
            String currentUser = ApacheApp.getSessionManager().getCurrentUser().getApacheId();

            // Error records are made only for queries the signed-in user created. Other users'
            // queries get members but no error record.
            if (entry.getQueryCreatedBy().equalsIgnoreCase(currentUser))
            {
                RealmQuery<CrewMemberSearchCache> errorQuery = realm.b(CrewMemberSearchCache.class);

                errorQuery.a("crewId", shift.getId());
                errorQuery.a("crewMemberCompoundKey", cm.getCompoundKey());

                boolean hasEntry = errorQuery.b() > 0;

                if (!hasEntry)
                {
                    p.a.a.a("Creating CrewMemberError for entry %s", cm.getQuery());

                    CrewMemberSearchCache crewMemberError = new CrewMemberSearchCache();

                    crewMemberError.setErrorType(0);
                    crewMemberError.setId(System.currentTimeMillis());
                    crewMemberError.setCrewMemberCompoundKey(cm.getCompoundKey());
                    crewMemberError.setCrewId(cm.getCrewId());
                    crewMemberError.setQuery(cm.getName());
                    crewMemberError.setQueryCreatedBy(cm.getQueryCreatedBy());
                    crewMemberError.setQueryCreatedAt(cm.getQueryCreatedAt());

                    realm.a(crewMemberError, new l_2[0]);
                }
            }
        }
        try
        {
            // Only today's data replaces the stored shift. Past days are returned without being
            // stored as the shift.
            if (AppUtils.isToday(date))
            {
                RealmQuery<CrewMember2> cmToKeep = realm.b(CrewMember2.class);

                cmToKeep.a("crewId", crewId);
                cmToKeep.a("isSyncedWithServer", true);
                cmToKeep.a("craftsmanApacheId");

                cmToKeep.d().a();

                realm.b(shift, new l_2[0]);
            }
            else
            {
                result = shift;
            }
        }
        catch (Exception e)
        {
            // A failure here is only logged; the method still finishes and broadcasts.
            p.a.a.b(e, "Could not save crew");
        }

        realm.l();

        // For today the result is read back through findDayTotal, which attaches only that day's
        // entries plus any open sign-in from the day before.
        if(AppUtils.isToday(date)) result = findDayTotal(crewId, date);

        saveCrew(shift);

        return new LoadResult(result, false);
    }

    @Override
    public void removeTags(List<TimesheetResponse.CrewMemberHours> crewHours)
    {
        realm.j();

        for(TimesheetResponse.CrewMemberHours ch : crewHours)
        {
            RealmQuery<CrewMember2> query = realm.b(CrewMember2.class);

            query.a("crewId", ch.getCrewId());
            query.a("craftsmanApacheId", ch.getApacheId());

            // Members not stored locally are skipped.
            if (query.b() > 0)
            {
                CrewMember2 cm = query.e();

                cm.setTotalHoursWorkedCurrentWeek(ch.getTotalHoursWorkedThisWeek());

                realm.b(cm);
            }
        }

        realm.l();
    }

    /**
     * True when the member's newest entry is a sign-in made today, or is any entry made yesterday.
     * Members without an apacheId are matched by query and creator.
     */
    @Override
    public boolean hasEntryOn(CrewMember2 member, int crewId)
    {
        if (member == null)
        {
            return false;
        }

        h0<TimeEntry> records;

        if (TextUtils.isEmpty(member.getCraftsmanApacheId()))
        {
            RealmQuery<TimeEntry> query = realm.b(TimeEntry.class);

            query.a("query", member.getQuery());
            query.a("queryCreatedBy", member.getQueryCreatedBy());
            query.a("crewId", crewId);
            // Sorting uses the entryTimeStamp spelling only.
            query.a("entryTimeStamp", l0.DESCENDING);

            records = query.d();
        }
        else
        {
            RealmQuery<TimeEntry> query = realm.b(TimeEntry.class);

            query.a("craftsmanApacheId", member.getCraftsmanApacheId());
            query.a("crewId", crewId);
            query.a("entryTimeStamp", l0.DESCENDING);

            records = query.d();
        }

        if (records.size() == 0)
        {
            return false;
        }

        TimeEntry lastEntry = records.b();

        if (lastEntry != null && lastEntry.getEntryType().equalsIgnoreCase("Sign In") && AppUtils.isToday(lastEntry.getEntryTimestamp()))
        {
            return true;
        }

        if (AppUtils.isYesterday(lastEntry.getEntryTimestamp()))
        {
            return true;
        }
        return false;
    }

    /**
     * Rebuilds each member's entry list for the day and returns the stored shift with those
     * members. Returns null when no shift with this id is stored.
     */
    @Override
    public Shift findDayTotal(int crewId, Date date)
    {
        RealmQuery<Shift> query = realm.b(Shift.class);

        query.a("id", crewId);

        if (query.b() > 0)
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

            // next and prev lie exactly 86400000 ms (24 h) after and before tzTime.
            next = new Date(tzTime.getTime() + 86400000L);
            prev = new Date(tzTime.getTime() - 86400000L);

            RealmQuery<CrewMember2> query2 = realm.b(CrewMember2.class);

            query2.a("crewId", crewId);

            h0<CrewMember2> crewMembers = query2.d();
            a0<CrewMember2> crewMembers2 = new a0<>();

            realm.j();

            for (CrewMember2 cm : crewMembers)
            {
                h0<TimeEntry> records = null;
                TimeEntry lastEntry = null;

                // Entries of the day, plus a sign-in still open from the previous day
                if (TextUtils.isEmpty(cm.getCraftsmanApacheId()))
                {
                    RealmQuery<TimeEntry> query3 = realm.b(TimeEntry.class);

                    query3.a("query", cm.getQuery());
                    query3.a("queryCreatedBy", cm.getQueryCreatedBy());
                    query3.a("crewId", crewId);
                    query3.a();
                    query3.b("entryTimestamp", tzTime);
                    query3.f();
                    query3.b("entryTimeStamp", tzTime);
                    query3.c();
                    query3.a();
                    query3.c("entryTimestamp", next);
                    query3.f();
                    query3.c("entryTimeStamp", next);
                    query3.c();

                    records = query3.d();

                    RealmQuery<TimeEntry> query4 = realm.b(TimeEntry.class);

                    query4.a("query", cm.getQuery());
                    query4.a("queryCreatedBy", cm.getQueryCreatedBy());
                    query4.a("crewId", crewId);
                    query4.a();
                    query4.b("entryTimestamp", prev);
                    query4.f();
                    query4.b("entryTimeStamp", prev);
                    query4.c();
                    query4.a();
                    query4.c("entryTimestamp", tzTime);
                    query4.f();
                    query4.c("entryTimeStamp", tzTime);
                    query4.c();
                    // Ascending order, so lastSignIn sees the previous day's entries in time
                    // order.
                    query4.a("entryTimeStamp", l0.ASCENDING);

                    h0<TimeEntry> lastEntry2 = query4.d();
                    lastEntry = lastSignIn(lastEntry2);
                }
                else
                {
                    RealmQuery<TimeEntry> query3 = realm.b(TimeEntry.class);

                    query3.a("craftsmanApacheId", cm.getCraftsmanApacheId());
                    query3.a("crewId", crewId);
                    query3.a();
                    query3.b("entryTimestamp", tzTime);
                    query3.f();
                    query3.b("entryTimeStamp", tzTime);
                    query3.c();
                    query3.a();
                    query3.c("entryTimestamp", next);
                    query3.f();
                    query3.c("entryTimeStamp", next);
                    query3.c();

                    records = query3.d();

                    RealmQuery<TimeEntry> query4 = realm.b(TimeEntry.class);

                    query4.a("craftsmanApacheId", cm.getCraftsmanApacheId());
                    query4.a("crewId", crewId);
                    query4.a();
                    query4.b("entryTimestamp", prev);
                    query4.f();
                    query4.b("entryTimeStamp", prev);
                    query4.c();
                    query4.a();
                    query4.c("entryTimestamp", tzTime);
                    query4.f();
                    query4.c("entryTimeStamp", tzTime);
                    query4.c();
                    query4.a("entryTimeStamp", l0.ASCENDING);

                    h0<TimeEntry> signIns = query4.d();

                    lastEntry = lastSignIn(signIns);

                }

                // The day's entries come first, and the carried-over sign-in, if any, comes last.
                a0<TimeEntry> l = new a0<>();

                l.addAll(records);

                if (lastEntry != null)
                {
                    l.add(lastEntry);
                }
                try
                {
                    cm.setEntries(l);
                }
                catch (Exception e)
                {
                    p.a.a.b(e, "could not set time entries");
                }

                CrewMember2 managed = realm.a(cm);

                crewMembers2.add(managed);
            }

            realm.l();

            Shift temp = query.e();
            Shift result = (Shift)realm.a((c0)temp);

            result.setMembers(crewMembers2);

            return result;
        }
        else
        {
            return null;
        }
    }

    /**
     * Returns the chosen entry only when it is a Sign In. An empty list gives null.
     */
    private static TimeEntry lastSignIn(h0<TimeEntry> records)
    {
        TimeEntry lastEntry = null;

        if (records.size() > 0)
        {
            lastEntry = records.c();
        }

        if ((lastEntry != null) && (lastEntry.getEntryType().equals("Sign In")))
        {
            return lastEntry;
        }

        return null;
    }

    private static Date endOfDay(Date date)
    {
        Calendar c = Calendar.getInstance();

        c.setTime(date);

        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        // Millisecond is 0, so the bound is 23:59:59.000 local time.
        c.set(Calendar.MILLISECOND, 0);

        return new Date(c.getTimeInMillis());
    }

    /**
     * Ties an offline member, known by its error record, to a real employee. The matching offline
     * entries take the employee's apacheId and are sent again, and the member is stored again
     * under its online key.
     */
    @Override
    public void recordSignIn(CrewMemberSearchCache crewMemberError, Employee employee, int crewId, OfflineTimeEntrySyncer.ResultListener listener)
    {
        RealmQuery<CrewMember2> query0 = realm.b(CrewMember2.class);

        query0.a("compoundKey", crewMemberError.getCrewMemberCompoundKey());

        CrewMember2 member = query0.e();

        // Without a stored member, one is built from the employee.
        if (member == null)
        {
            member = new CrewMember2(employee);
        }

        p.a.a.a("Member Added: %s", employee.getName());

        SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

        p.a.a.a("Error Query:: %s %s %s", crewMemberError.getQuery(), crewMemberError.getQueryCreatedBy(), sdFormat.format(crewMemberError.getQueryCreatedAt()));

        RealmQuery<TimeEntry> query1 = realm.b(TimeEntry.class);

        // Query text and creator match case-insensitively and the creation time exactly, so only
        // entries from this one search are affected.
        query1.a("query", crewMemberError.getQuery(), io.realm.d_2.INSENSITIVE);
        query1.a("queryCreatedBy", crewMemberError.getQueryCreatedBy(), io.realm.d_2.INSENSITIVE);
        query1.a("queryCreatedAt", crewMemberError.getQueryCreatedAt());
        query1.a("crewId", crewId);

        long recordCount = query1.b();

        if (recordCount > 0L)
        {
            h0<TimeEntry> records = query1.d();

            p.a.a.a("Updating %d time entries.", records.size());

            realm.j();

            for (TimeEntry entry : records)
            {
                entry.setCraftsmanApacheId(employee.getApacheId());
                entry.setSignedByApacheId(ApacheApp.getSessionManager().getCurrentUser().getApacheId());
                entry.setQuery(null);
                // Marked unsynced again so they are sent with the employee's id.
                entry.setSyncedWithServer(false);
            }

            realm.l();

            new OfflineTimeEntrySyncer(listener).sync();
        }
        else
        {
            p.a.a.a("No time entries found");

            // The listener hears false when there was nothing to resend. The member is still moved
            // to its online key below.
            listener.onFinished(false);
        }

        // The copy is taken and changed before the stored member is deleted, because after
        // deleteFromRealm the old object can no longer be read.
        CrewMember2 temp = realm.a(member);

        temp.setName(employee.getName());
        temp.setCraftsmanApacheId(employee.getApacheId());
        temp.setCrewId(crewId);
        temp.setCompoundKeyForOnline();
        temp.setSyncedWithServer(true);
        temp.setErrorLogged(false);

        realm.j();

        member.deleteFromRealm();

        realm.l();

        realm.j();

        realm.b(temp);

        realm.l();

        p.a.a.a("Updated member with compound key: %s", crewMemberError.getCrewMemberCompoundKey());
    }

    @Override
    public void deleteEntry(long entryId)
    {
        realm.j();

        RealmQuery<CrewMemberSearchCache> query = realm.b(CrewMemberSearchCache.class);

        query.a("id", entryId);

        CrewMemberSearchCache record = query.e();

        // An unknown id changes nothing.
        if (record != null)
        {
            record.deleteFromRealm();
        }

        realm.l();
    }

    @Override
    public List<TimeEntry> getEntriesFor(String name, String user, Date date, int crewId)
    {
        RealmQuery<TimeEntry> query = realm.b(TimeEntry.class);

        // Query and creator match case-insensitively and the creation time exactly.
        query.a("query", name, io.realm.d_2.INSENSITIVE);
        query.a("queryCreatedBy", user, io.realm.d_2.INSENSITIVE);
        query.a("queryCreatedAt", date);
        query.a("crewId", crewId);

        h0<TimeEntry> entries = query.d();

        return realm.a(entries);
    }

    /**
     * Records a search error for the member only once. It stores a CrewMemberSearchCache with the
     * given code and flags the member as error logged. A second call for the same crew and key
     * does nothing.
     */
    @Override
    public void updateCraftsmanHours(CrewMember2 cm, int errorCode)
    {
        p.a.a.a("User searched error, no entries found");

        RealmQuery<CrewMemberSearchCache> query1 = realm.b(CrewMemberSearchCache.class);

        query1.a("crewId", cm.getCrewId());
        query1.a("crewMemberCompoundKey", cm.getCompoundKey());

        long recordCount = query1.b();

        if (recordCount == 0L)
        {
            p.a.a.a("Error not marked yet, adding to database");

            CrewMemberSearchCache error = new CrewMemberSearchCache();

            error.setErrorType(errorCode);
            error.setId(System.currentTimeMillis());
            error.setCrewMemberCompoundKey(cm.getCompoundKey());
            error.setCrewId(cm.getCrewId());
            error.setQuery(cm.getName());
            error.setQueryCreatedBy(cm.getQueryCreatedBy());
            error.setQueryCreatedAt(cm.getQueryCreatedAt());

            realm.j();
            realm.a(error, new l_2[0]);
            realm.l();

            p.a.a.a("Marking original crew member as error logged");

            RealmQuery<CrewMember2> query2 = realm.b(CrewMember2.class);

            query2.a("compoundKey", cm.getCompoundKey());

            CrewMember2 originalCm = query2.e();

            realm.j();

            originalCm.setErrorLogged(true);

            realm.l();
        }
        else
        {
            p.a.a.a("Error already marked, skipping");
        }
    }

    /**
     * Moves an offline member to the given apacheId. The member is stored again under its online
     * key, and its query-based entries take the apacheId and are marked unsynced.
     */
    @Override
    public void updateStatus(String apacheId, String offlineKey)
    {
        RealmQuery<CrewMember2> query = realm.b(CrewMember2.class);

        query.a("compoundKey", offlineKey);

        CrewMember2 record = query.e();

        // Every read of record, getCrewId included, happens before it is deleted below.
        CrewMember2 clone = realm.a(record);

        clone.setCraftsmanApacheId(apacheId);
        clone.setCrewId(record.getCrewId());
        clone.setCompoundKeyForOnline();
        clone.setSyncedWithServer(true);
        // The stored copy starts with no entries attached.
        clone.setEntries(null);

        realm.j();
        record.deleteFromRealm();
        realm.l();

        realm.j();
        realm.a(clone, new l_2[0]);
        realm.l();

        p.a.a.a("User %s updated successfully", apacheId);

        RealmQuery<TimeEntry> query2 = realm.b(TimeEntry.class);

        // The clone keeps its query fields, so they still find the entries made under the offline
        // key.
        query2.a("query", clone.getQuery());
        query2.a("queryCreatedBy", clone.getQueryCreatedBy());
        query2.a("queryCreatedAt", clone.getQueryCreatedAt());
        query2.a("crewId", clone.getCrewId());

        long recordCount = query2.b();

        if (recordCount > 0L)
        {
            h0<TimeEntry> entries = query2.d();

            p.a.a.a("Updating %d time entries.", entries.size());

            realm.j();

            for (TimeEntry entry : entries)
            {
                entry.setCraftsmanApacheId(apacheId);
                entry.setQuery(null);
                entry.setSyncedWithServer(false);
            }

            realm.l();
        }
    }

    @Override
    public void saveCraftsman(CrewMember2 cm)
    {
        realm.j();

        RealmQuery<TimeEntry> entriesToClear = realm.b(TimeEntry.class);

        entriesToClear.a("crewId", cm.getCrewId());
        entriesToClear.a("query", cm.getQuery());
        entriesToClear.a("queryCreatedBy", cm.getQueryCreatedBy());
        entriesToClear.a("queryCreatedAt", cm.getQueryCreatedAt());

        h0<TimeEntry> records = entriesToClear.d();

        records.a();

        realm.l();

        realm.j();

        RealmQuery<CrewMember2> query = realm.b(CrewMember2.class);

        query.a("crewId", cm.getCrewId());
        query.a("compoundKey", cm.getCompoundKey());

        h0<CrewMember2> offlineRecords = query.d();

        offlineRecords.a();

        realm.l();
    }

    @Override
    public void sortEntries(CrewMember2 cm, Comparator<TimeEntry> comparator)
    {
        realm.j();

        Collections.sort(cm.getEntries(), comparator);

        realm.l();
    }

    @Override
    public boolean hasRecord(int crewId)
    {
        RealmQuery<CrewMemberSearchCache> query = realm.b(CrewMemberSearchCache.class);

        query.a("crewId", crewId);

        h0<CrewMemberSearchCache> results = query.d();

        return (results != null) && (results.size() > 0);
    }

    @Override
    public void registerEntryListener(int crewId, y<h0<CrewMemberSearchCache>> listener)
    {
        h0<CrewMemberSearchCache> records = findErrorsByCrewId(crewId);

        if (records != null)
        {
            records.a(listener);
        }
    }

    @Override
    public h0<Shift> getDayRecords()
    {
        RealmQuery<Shift> query = realm.b(Shift.class);

        query.a("name", l0.ASCENDING);

        return query.d();
    }

    @Override
    public void addDayListener(y<h0<Shift>> listener)
    {
        getDayRecords().a(listener);
    }

    /**
     * Applies a server answer. Each accepted entry replaces the local unsynced entry with the same
     * timestamp and takes the server's id. Each validation error removes the local entry it names.
     */
    @Override
    public void saveEntriesWithTags(List<TimeEntry> entries, List<TimesheetResponse.ValidationError> validationErrors)
    {
        for (TimeEntry entry : entries)
        {
            RealmQuery<TimeEntry> query = realm.b(TimeEntry.class);

            query.a();
            query.a("entryTimestamp", entry.getEntryTimestamp());
            query.f();
            query.a("entryTimeStamp", entry.getEntryTimestamp());
            query.c();
            query.a("isSyncedWithServer", false);

            List<TimeEntry> records = query.d();

            // An accepted entry with no local unsynced match is only logged.
            if (records.size() <= 0)
            {
                p.a.a.b("Could not update local entry:: %s, timestamp:: %d for user:: %s", new Object[]{entry.getEntryTimestamp()
                        .toString(), Long.valueOf(entry.getEntryTimestamp().getTime()), entry.getCraftsmanApacheId()});

                continue;
            }

            // Replace the offline copy with one carrying the server's entry id
            for (TimeEntry record : records)
            {
                // The copy is taken before the delete, since the deleted object can no longer be
                // read.
                TimeEntry rv = realm.a(record);

                realm.j();
                record.deleteFromRealm();
                realm.l();

                realm.j();
                try
                {
                    rv.setEntryId(entry.getEntryId());
                    rv.setSyncedWithServer(true);

                    RealmQuery<CrewMember2> query2 = realm.b(CrewMember2.class);

                    query2.a("crewId", entry.getCrewId());
                    query2.a("craftsmanApacheId", entry.getCraftsmanApacheId());

                    CrewMember2 record2 = query2.e();

                    // Only a member found by apacheId gets the entry appended. Query-based members
                    // do not.
                    if (record2 != null)
                    {
                        record2.getEntries().add(rv);
                    }
                }
                finally
                {
                    realm.l();
                }

                p.a.a.a("Synced entry with id %d", new Object[]{Integer.valueOf(entry.getEntryId())});
            }
        }

        for (TimesheetResponse.ValidationError err : validationErrors)
        {
            TimesheetResponse.TimeEntryModel model = err.getInputModel();

            TimeEntry record = null;

            // With an apacheId the entry is found by timestamp and apacheId. Otherwise it is found
            // by timestamp, query and creator.
            if (!TextUtils.isEmpty(model.getCraftsmanApacheId()))
            {
                RealmQuery<TimeEntry> query = realm.b(TimeEntry.class);

                query.a();
                query.a("entryTimestamp", model.getEntryTimestamp());
                query.f();
                query.a("entryTimeStamp", model.getEntryTimestamp());
                query.c();
                query.a("craftsmanApacheId", model.getCraftsmanApacheId());

                record = query.e();
            }
            else
            {
                RealmQuery<TimeEntry> query = realm.b(TimeEntry.class);

                query.a();
                query.a("entryTimestamp", model.getEntryTimestamp());
                query.f();
                query.a("entryTimeStamp", model.getEntryTimestamp());
                query.c();
                query.a("query", model.getQuery());
                query.a("queryCreatedBy", model.getQueryCreatedBy());

                record = query.e();
            }

            if (record != null)
            {
                TimeEntry record2 = record;

                realm.j();
                try
                {
                    record2.deleteFromRealm();
                }
                finally
                {
                    realm.l();
                }

                p.a.a.a("Deleted entry for double sign in for user apache id: %s, query: %s",
                        new Object[]{model.getCraftsmanApacheId(), model.getQuery()});
            }
        }
    }

    /**
     * Returns the signed-in user's offline member for this name and crew, creating one when none
     * exists. The new member is returned even if storing it fails.
     */
    @Override
    public CrewMember2 findCraftsman(String name, int crewId)
    {
        String currentUser = ApacheApp.getSessionManager().getCurrentUser().getApacheId();

        String offlineKey = CrewMember2.formatCompundKeyForOffline(crewId, name, currentUser);

        RealmQuery<CrewMember2> query = realm.b(CrewMember2.class);

        query.a("compoundKey", offlineKey);

        if (query.b() > 0L)
        {
            return query.e();
        }

        CrewMember2 member = new CrewMember2();

        member.setSyncedWithServer(false);
        member.setName(name);
        member.setCrewId(crewId);
        member.setQuery(name);
        member.setQueryCreatedBy(currentUser);
        // The creation time is part of what ties later entries to this member; see getEntriesFor.
        member.setQueryCreatedAt(new Date());
        member.setCompoundKeyForOffline(name, member.getQueryCreatedBy());
        try
        {
            realm.j();
            realm.a(member, new l_2[0]);
        }
        catch (RealmException rex)
        {
            p.a.a.b(rex, "Could not store offline member:: ");
        }
        finally
        {
            realm.l();
        }

        return member;
    }

    /**
     * Builds a time entry. Online, it is returned in a TimeEntryList for the caller to send, and
     * nothing is stored or called back. Offline, it is stored with a negative id, the callback
     * gets a response holding it, and null is returned.
     */
    @Override
    public TimeEntryList createCrewRecord(String apacheId, String query, String queryCreatedBy, Date queryCreatedAt, int crewId, int entryType, int subEntryType, String notes,
                                          boolean isBadged, TimeEntrySubmitter.TimeEntryCallback callback)
    {
        TimeEntry entry = new TimeEntry();

        // Without an apacheId the member is identified by query text, creator and creation time.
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
        entry.setSignedByApacheId(ApacheApp.getSessionManager().getCurrentUser().getApacheId());
        entry.setEntryType(entryType);
        entry.setNotes(notes);
        entry.setBadgedEntry(isBadged);

        // A negative subEntryType means no special status.
        if (subEntryType >= 0)
        {
            entry.setSpecialStatus(subEntryType);
        }

        boolean isOnline = AppUtils.isNetworkAvailable(ApacheApp.getInstance());

        // Online: hand the entry back for sending; offline: store it locally
        if (isOnline)
        {
            List<TimeEntryList.TimeEntry> list = new ArrayList<>();
            list.add(new TimeEntryList.TimeEntry(entry));

            TimeEntryList timeEntryList = new TimeEntryList();

            timeEntryList.setTimeEntries(list);

            return timeEntryList;
        }

        entry.setSyncedWithServer(false);
        entry.setEntryId(nextOfflineEntryId());
        entry.setEntryType(entryType);

        realm.j();
        realm.a(entry, new l_2[0]);
        realm.l();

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
            entry.fixEntryTimestamp();
        }

        realm.j();

        realm.a(records, new l_2[0]);

        realm.l();
    }

    // Returns the latest sign-in unless a later entry follows it
    @Override
    public TimeEntry pickLatestEntry(a0<TimeEntry> entries)
    {
        TimeEntry signInEntry = null;
        TimeEntry signOutEntry = null;

        for (TimeEntry entry : entries)
        {
            // For example, Sign In 08:00 with Sign Out 12:00 gives null, and adding Sign In 13:00
            // gives that 13:00 entry. Every type other than Sign In counts on the sign-out side.
            if ((TextUtils.equals("Sign In", entry.getEntryType())) && (((signInEntry != null) && (signInEntry.getEntryTimestamp().before(entry.getEntryTimestamp()))) || (signInEntry == null)))
            {
                signInEntry = entry;
            }
            else if ((signOutEntry != null) && (signOutEntry.getEntryTimestamp().before(entry.getEntryTimestamp())) || (signOutEntry == null))
            {
                signOutEntry = entry;
            }
        }

        // With no sign-in at all the result is null.
        if (signInEntry == null) return null;

        return signOutEntry == null ? signInEntry : signInEntry.getEntryTimestamp().after(signOutEntry.getEntryTimestamp()) ? signInEntry : null;
    }
}
