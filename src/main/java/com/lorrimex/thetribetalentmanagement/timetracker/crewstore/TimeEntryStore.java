package com.lorrimex.thetribetalentmanagement.timetracker.crewstore;

import com.lorrimex.thetribetalentmanagement.models.LoadResult;
import com.lorrimex.thetribetalentmanagement.timetracker.OfflineTimeEntrySyncer;
import com.lorrimex.thetribetalentmanagement.timetracker.crew.detail.CrewDetailActions;

import app.model.CrewMember2;
import app.model.CrewMemberSearchCache;
import app.model.Employee;
import app.model.Shift;
import app.model.TimeEntry;
import app.core.data.model.request.TimeEntryRequest;
import app.site.crewdata.TimesheetResponse;

import reactive.core.callback.ResultConsumer;
import reactive.core.subscription.SubscriptionHandle;

import io.realm.a0;
import io.realm.h0;
import io.realm.y;

import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Local store of crew members, shifts, search caches and time entries.
 */
public interface TimeEntryStore {

	/**
	 * Most methods take a crewId to scope the lookup; getShifts, getCrewMembers, getShift's
	 * listener and replaceId take none and so span every crew.
	 */
	SubscriptionHandle observeLoadResults(int crewId, ResultConsumer<? super LoadResult> consumer);

	void sortEntries(CrewMember2 crewMember, Comparator<TimeEntry> comparator);

	void saveCrewMember(CrewMember2 crewMember);

	void updateCrewMember(CrewMember2 crewMember, int crewId);

	boolean checkCrewMember(CrewMember2 crewMember, int crewId);

	/**
	 * Shifts are addressed by crew and date; updateShift uses the same pair to locate the shift it
	 * changes.
	 */
	Shift getShift(int crewId, Date date);

	CrewMember2 getCrewMember(String id, int crewId);

	CrewMember2 findCrewMember(String id, int crewId);

	boolean hasCrewMembers(int crewId);

	/**
	 * Takes no crewId, so the id is swapped without any crew scope.
	 */
	void replaceId(String oldId, String newId);

	h0<CrewMemberSearchCache> getSearchCaches(int crewId);

	h0<Shift> getShifts();

	CrewMemberSearchCache getSearchCache(long id);

	void deleteSearchCache(long id);

	TimeEntry getTimeEntry(String id, int crewId);

	void clear();

	void updateShift(int crewId, Date date, boolean enabled);

	boolean validateCrewMember(CrewMember2 crewMember, int crewId);

	long[] getIds(int crewId);

	TimeEntryRequest buildTimeEntryRequest();

	void deleteCrew(int crewId);

	boolean isEmpty();

	void addSearchCacheListener(int crewId, y<h0<CrewMemberSearchCache>> listener);

	void addShiftListener(y<h0<Shift>> listener);

	void applyValidationErrors(List<TimeEntry> entries, List<TimesheetResponse.ValidationError> errors);

	void updateCrewMemberHours(List<TimesheetResponse.CrewMemberHours> hours);

	/**
	 * Carries every field of a single entry, with the crew and shift given as numeric ids and the
	 * member and employee as string ids.
	 */
	TimeEntryRequest createTimeEntryRequest(String crewMemberId, String employeeId, String status, Date timestamp,
			int crewId, int shiftId, int entryType, String comment, boolean signIn,
			CrewDetailActions.TimeEntryCallback callback);

	TimeEntry findEntry(a0<TimeEntry> entries);

	void addEmployee(CrewMemberSearchCache searchCache, Employee employee, int crewId,
			OfflineTimeEntrySyncer.ResultListener listener);

	/**
	 * Filters by member, employee, date and crew together.
	 */
	List<TimeEntry> getTimeEntries(String crewMemberId, String employeeId, Date date, int crewId);

	int countCrewMembers(int crewId);

	List<CrewMember2> getCrewMembers();

	void saveTimeEntries(List<TimeEntry> entries);
}
