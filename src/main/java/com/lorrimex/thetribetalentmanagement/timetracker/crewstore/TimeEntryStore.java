/*
 * Declares the storage contract for crew members, per-day shifts, search-cache records and time
 * entries, mostly scoped by crew id. Queries return Realm types, and the listener methods attach
 * to the same RealmResults types. Server results arrive as TimesheetResponse parts, while
 * createCrewRecord and recordSignIn report through submitter and offline-syncer callback types.
 */
package com.lorrimex.thetribetalentmanagement.timetracker.crewstore;

import com.lorrimex.thetribetalentmanagement.models.LoadResult;
import com.lorrimex.thetribetalentmanagement.timetracker.OfflineTimeEntrySyncer;
import com.lorrimex.thetribetalentmanagement.timetracker.crew.detail.TimeEntrySubmitter;

import app.model.CrewMember2;
import app.model.CrewMemberSearchCache;
import app.model.Employee;
import app.model.Shift;
import app.model.TimeEntry;
import app.model.request.TimeEntryList;
import app.site.crewdata.TimesheetResponse;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.RealmChangeListener;

import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Local store of crew members, shifts, search caches and time entries.
 */
public interface TimeEntryStore {

	/**
	 * Most methods take a crewId to scope the lookup; getDayRecords, getAllCraftsmen, addDayListener
	 * and updateStatus take none and so span every crew.
	 */
	Disposable createSubscription(int crewId, Consumer<? super LoadResult> consumer);

	/**
	 * Order matters to readers: CrewCraftsmenViewHolder treats the final element of getEntries()
	 * as the member's latest entry.
	 */
	void sortEntries(CrewMember2 crewMember, Comparator<TimeEntry> comparator);

	void saveCraftsman(CrewMember2 crewMember);

	void updateCraftsmanHours(CrewMember2 crewMember, int errorCode);

	boolean hasEntryOn(CrewMember2 crewMember, int crewId);

	/**
	 * Shifts are addressed by crew and date; setDayApproved uses the same pair to locate the shift it
	 * changes.
	 */
	Shift findDayTotal(int crewId, Date date);

	CrewMember2 findOrCreateCraftsman(String id, int crewId);

	CrewMember2 findCraftsman(String id, int crewId);

	boolean hasRecord(int crewId);

	void updateStatus(String oldId, String newId);

	RealmResults<CrewMemberSearchCache> getEntriesForDay(int crewId);

	RealmResults<Shift> getDayRecords();

	/**
	 * findEntryById and deleteEntry take long ids, the type getEntryIds returns. findEntry instead
	 * looks up a TimeEntry by String id within a crew.
	 */
	CrewMemberSearchCache findEntryById(long id);

	void deleteEntry(long id);

	TimeEntry findEntry(String id, int crewId);

	void clearCache();

	void setDayApproved(int crewId, Date date, boolean enabled);

	boolean isCraftsmanAssigned(CrewMember2 crewMember, int crewId);

	long[] getEntryIds(int crewId);

	TimeEntryList getCurrentCrew();

	void removeDay(int crewId);

	boolean isSyncPending();

	/**
	 * Watches the same result type that getEntriesForDay returns.
	 */
	void registerEntryListener(int crewId, RealmChangeListener<RealmResults<CrewMemberSearchCache>> listener);

	void addDayListener(RealmChangeListener<RealmResults<Shift>> listener);

	/**
	 * Takes entries along with TimesheetResponse validation errors; removeTags takes that response
	 * type's per-member hours.
	 */
	void saveEntriesWithTags(List<TimeEntry> entries, List<TimesheetResponse.ValidationError> errors);

	void removeTags(List<TimesheetResponse.CrewMemberHours> hours);

	TimeEntryList createCrewRecord(String crewMemberId, String employeeId, String status, Date timestamp,
			int crewId, int shiftId, int entryType, String comment, boolean signIn,
			TimeEntrySubmitter.TimeEntryCallback callback);

	/**
	 * Takes a RealmList, the type CrewMember2.getEntries() returns.
	 */
	TimeEntry pickLatestEntry(RealmList<TimeEntry> entries);

	void recordSignIn(CrewMemberSearchCache searchCache, Employee employee, int crewId,
			OfflineTimeEntrySyncer.ResultListener listener);

	List<TimeEntry> getEntriesFor(String crewMemberId, String employeeId, Date date, int crewId);

	int countEntries(int crewId);

	List<CrewMember2> getAllCraftsmen();

	void saveEntries(List<TimeEntry> entries);
}
