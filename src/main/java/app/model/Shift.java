/*
 * Models one work shift as a Realm object with its job, site, time offset, start and end times,
 * crew members and entry errors. Derived helpers walk the members' TimeEntry lists to count who is
 * signed in, to collect error entries and to tell whether anyone signed in. Other helpers convert
 * the stored start and end Dates into hour and minute values in the zone built from timeOffset.
 * update copies part of another Shift's fields onto this one.
 */
package app.model;

import com.lorrimex.thetribetalentmanagement.utilities.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Shift extends RealmObject implements Serializable {

    /**
     * These keys equal the field names id, name and createdOn, so renaming any of those fields
     * means changing the matching constant.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_NAME = "name";
    public static final String KEY_CREATED_ON = "createdOn";

    /**
     * A fixed value, so serialized shifts stay readable after compatible class changes.
     */
    private static final long serialVersionUID = 2001464548053878933L;

    /**
     * Realm primary key, so no two stored shifts share an id.
     */
    @PrimaryKey
    int id;
    String name;

    String jobName;
    String jobNumber;

    private int timeOffset;
    private String timeZone;

    /**
     * Kept as a String and converted to milliseconds only on demand, by getCreatedOnMillis.
     */
    private String createdOn;
    private boolean hasOutstandingAdjustments;
    private String siteName;
    private int siteId;
    private int jobId;
    private boolean isEditable;
    private boolean isAdjustable;

    Date shiftStartTime;
    Date shiftEndTime;
    RealmList<CrewMember2> members;
    RealmList<EntryError> errors;

    /**
     * Returns true if any entry of the member, in any position, has the type Sign In, compared
     * without regard to case. A member with no entry list counts as not signed in.
     */
    private boolean hasSignedIn(CrewMember2 crewMember2) {

        if (crewMember2.getEntries() == null) {
            return false;
        }

        for (TimeEntry entry : crewMember2.getEntries()) {
            if (entry.getEntryType().equalsIgnoreCase("Sign In")) {
                return true;
            }
        }

        return false;
    }

    /**
     * Looks only at the last entry, so the result depends on list order. Entries Sign In then Sign
     * Out give false, while Sign In, Sign Out, Sign In gives true. An empty or null list gives
     * false.
     */
    private boolean isSignedIn(CrewMember2 crewMember2) {

        if (crewMember2.getEntries() == null || crewMember2.getEntries().size()==0) {
            return false;
        }

        return crewMember2.getEntries().get(crewMember2.getEntries().size() - 1).getEntryType().equalsIgnoreCase("Sign In");
    }

    public Shift() {
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public long getCreatedOnMillis() {
        return DateUtils.parseDateMillis(createdOn);
    }

    /**
     * Builds a new list by walking each member's entries and keeping those whose isError() is
     * true, in member then entry order. Members with a null entry list are skipped.
     */
    public List<TimeEntry> getErrorEntries() {

        List<TimeEntry> entryList = new ArrayList<>();

        for (CrewMember2 crewMember2 : members) {

            if (crewMember2.getEntries() == null) {
                continue;
            }

            for (TimeEntry entry : crewMember2.getEntries()) {
                if (entry.isError()) {
                    entryList.add(entry);
                }
            }
        }

        return entryList;
    }

    public RealmList<EntryError> getErrors() {
        return errors;
    }

    public int getId() {
        return id;
    }

    public int getJobId() {
        return jobId;
    }

    public String getJobName() {
        return jobName;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public RealmList<CrewMember2> getMembers() {
        return members;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the end time's hour (0 to 23) in the zone DateUtils builds from timeOffset, or 0
     * when no end time is set. A missing time therefore reads the same as midnight.
     */
    public int getShiftEndHour() {

        if (shiftEndTime == null) {
            return 0;
        }

        Calendar cal = Calendar.getInstance(DateUtils.timeZoneFromOffset(timeOffset));
        cal.setTime(shiftEndTime);

        return cal.get(Calendar.HOUR_OF_DAY);
    }

    public int getShiftEndMinute() {

        if (shiftEndTime == null) {
            return 0;
        }

        Calendar cal = Calendar.getInstance(DateUtils.timeZoneFromOffset(timeOffset));
        cal.setTime(shiftEndTime);

        return cal.get(Calendar.MINUTE);
    }

    public Date getShiftEndTime() {
        return shiftEndTime;
    }

    /**
     * Uses the same conversion as the end-time helpers, applied to shiftStartTime. Again, 0 stands
     * for both an unset time and midnight.
     */
    public int getShiftStartHour() {

        if (shiftStartTime == null) {
            return 0;
        }

        Calendar cal = Calendar.getInstance(DateUtils.timeZoneFromOffset(timeOffset));
        cal.setTime(shiftStartTime);

        return cal.get(Calendar.HOUR_OF_DAY);
    }

    public int getShiftStartMinute() {

        if (shiftStartTime == null) {
            return 0;
        }

        Calendar cal = Calendar.getInstance(DateUtils.timeZoneFromOffset(timeOffset));
        cal.setTime(shiftStartTime);

        return cal.get(Calendar.MINUTE);
    }

    public Date getShiftStartTime() {
        return shiftStartTime;
    }

    /**
     * Counts the members whose latest entry is Sign In, using isSignedIn. A member who signed in
     * and then signed out is not counted.
     */
    public int getSignedInCount() {

        int n = 0;

        for (CrewMember2 crewMember2 : members) {
            if (isSignedIn(crewMember2)) {
                ++n;
            }
        }

        return n;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public int getTimeOffset() {
        return timeOffset;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public boolean hasAdjustableOutstandingAdjustment() {
        return isAdjustable() && isHasOutstandingAdjustments();
    }

    /**
     * Unlike getSignedInCount, this uses hasSignedIn. It returns true as soon as any member has a
     * Sign In entry anywhere, even one who later signed out, and it never checks entry dates.
     */
    public boolean hasAnyOneSignedInToday() {

        for (CrewMember2 crewMember2 : members) {
            if (hasSignedIn(crewMember2)) {
                return true;
            }
        }

        return false;
    }

    /**
     * A missing end time counts as completed. Otherwise only the time of day is compared: the
     * current hour and minute from Calendar.getInstance() against the end hour and minute. For an
     * end time of 17:30, a current time of 17:30 gives false, 17:31 and 18:05 give true, and 16:59
     * gives false.
     */
    public boolean hasShiftCompleted() {

        Date shiftEndDate = getShiftEndTime();

        if (shiftEndDate == null) {
            return true;
        }

        Calendar now = Calendar.getInstance();

        if (now.get(Calendar.HOUR_OF_DAY) > getShiftEndHour()) {
            return true;
        } else if (now.get(Calendar.HOUR_OF_DAY) == getShiftEndHour()) {
            return !(now.get(Calendar.MINUTE) <= getShiftEndMinute());
        } else {
            return false;
        }
    }

    public boolean isAdjustable() {
        return isAdjustable;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public boolean isHasOutstandingAdjustments() {
        return hasOutstandingAdjustments;
    }

    public void setAdjustable(boolean adjustable) {
        isAdjustable = adjustable;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public void setErrors(RealmList<EntryError> errors) {
        this.errors = errors;
    }

    public void setHasOutstandingAdjustments(boolean hasOutstandingAdjustments) {
        this.hasOutstandingAdjustments = hasOutstandingAdjustments;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public void setJobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
    }

    public void setMembers(RealmList<CrewMember2> members) {
        this.members = members;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShiftEndTime(Date shiftEndTime) {
        this.shiftEndTime = shiftEndTime;
    }

    public void setShiftStartTime(Date shiftStartTime) {
        this.shiftStartTime = shiftStartTime;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setTimeOffset(int timeOffset) {
        this.timeOffset = timeOffset;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Copies only the name, job name, job number, creation time and outstanding-adjustments flag.
     * The id, site, times, offset, editable and adjustable flags, members and errors keep their
     * current values.
     */
    public void update(Shift shift) {

        name = shift.getName();
        jobName = shift.getJobName();
        jobNumber = shift.getJobNumber();
        createdOn = shift.getCreatedOn();
        hasOutstandingAdjustments = shift.isHasOutstandingAdjustments();
    }
}
