/*
 * Holds one job record for Realm persistence: identifiers, names, customer and site details, shift
 * start and end kept as both Date and int, craftsman and man-hour totals, review and edit flags, a
 * time zone, and three RealmLists of crew members and entry errors. Each public getter and setter
 * forwards to a matching realmGet$ or realmSet$ method, and only those methods touch the fields. A
 * subclass implementing RealmObjectProxy can therefore override that pair to redirect storage. The
 * constructor injects the object context when the instance is such a proxy, and Serializable with
 * a fixed serialVersionUID covers Java serialization.
 */
package app.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;
import java.util.Date;

/**
 * This Job class handle Job object
 *
 */

public class Job2 extends RealmObject implements Serializable {
    /**
     * Fields without a modifier, such as id, are package-private, so other classes in app.model
     * can read or write them directly and skip the realmSet$ methods; the private ones change only
     * through those methods.
     */
    int id;

    /**
     * Kept apart from id; no code here sets one from the other, so callers must fill both when
     * both are needed.
     */
    private int jobId;

    String name;

    /**
     * Stored separately from name; the two strings are never reconciled here.
     */
    String jobName;

    String address;

    private String siteName;

    private String customerName;

    private String crewForemanName;

    private int customerId;

    String jobNumber;

    /**
     * The Date and int forms of the shift start are independent fields, so setting shiftStartTime
     * leaves shiftStart unchanged and vice versa; the same holds for the shift end pair.
     */
    Date shiftStartTime;

    int shiftStart;

    Date shiftEndTime;

    int shiftEnd;

    /**
     * Counts and hours are floats, so fractional values such as 2.5 craftsmen are stored as given.
     */
    private float totalCraftsmanCount;

    private float totalManHours;

    private Date createdOn;

    private boolean isEditable;

    private boolean isActive;

    /**
     * Held as a String, not a Date, so no parsing or format check happens here.
     */
    private String lastReviewDate;

    private boolean isAdjustable;

    /**
     * A reference to another model object; null until setTimeZone is called.
     */
    private TimeZoneInfo timeZone;

    private boolean hasOutstandingAdjustments;

    private int totalCraftsmenNeedReviewCount;

    private int crewMembersNeedReviewCount;

    /**
     * No initializer, so on a new instance built with the constructor, members, errors and
     * unSyncedMembers start as null until a setter assigns a list.
     */
    RealmList<CrewMember2> members;

    RealmList<EntryError> errors;

    RealmList<CrewMember2> unSyncedMembers;

    /**
     * Declared explicitly so the stream identifier does not depend on the computed class hash;
     * altering it makes objects written under the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 2001464548053878933L;

    public Job2() {
        // Managed proxies need their object context injected on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getAddress() {
        return realmGet$address();
    }

    public void setAddress(String address) {
        realmSet$address(address);
    }

    /**
     * The boolean setters drop the "is" prefix (setAdjustable), while the backing field and realm
     * methods keep it (isAdjustable); the same holds for isEditable and isActive.
     */
    public boolean isAdjustable() {
        return realmGet$isAdjustable();
    }

    public void setAdjustable(boolean adjustable) {
        realmSet$isAdjustable(adjustable);
    }

    public Date getCreatedOn() {
        return realmGet$createdOn();
    }

    public void setCreatedOn(Date createdOn) {
        realmSet$createdOn(createdOn);
    }

    public String getCrewForemanName() {
        return realmGet$crewForemanName();
    }

    public void setCrewForemanName(String crewForemanName) {
        realmSet$crewForemanName(crewForemanName);
    }

    public int getCrewMembersNeedReviewCount() {
        return realmGet$crewMembersNeedReviewCount();
    }

    public void setCrewMembersNeedReviewCount(int crewMembersNeedReviewCount) {
        realmSet$crewMembersNeedReviewCount(crewMembersNeedReviewCount);
    }

    public int getCustomerId() {
        return realmGet$customerId();
    }

    public void setCustomerId(int customerId) {
        realmSet$customerId(customerId);
    }

    public String getCustomerName() {
        return realmGet$customerName();
    }

    public void setCustomerName(String customerName) {
        realmSet$customerName(customerName);
    }

    public boolean isEditable() {
        return realmGet$isEditable();
    }

    public void setEditable(boolean editable) {
        realmSet$isEditable(editable);
    }

    /**
     * Returns whatever realmGet$errors gives; without an override that is the stored list object
     * itself, so adding to it changes this job's errors.
     */
    public RealmList<EntryError> getErrors() {
        return realmGet$errors();
    }

    /**
     * Stores the given list by reference; no copy is made here and null is accepted.
     */
    public void setErrors(RealmList<EntryError> errors) {
        realmSet$errors(errors);
    }

    /**
     * Reads the hasOutstandingAdjustments flag; the getter name prepends "is" to the full field
     * name.
     */
    public boolean isHasOutstandingAdjustments() {
        return realmGet$hasOutstandingAdjustments();
    }

    public void setHasOutstandingAdjustments(boolean hasOutstandingAdjustments) {
        realmSet$hasOutstandingAdjustments(hasOutstandingAdjustments);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getJobName() {
        return realmGet$jobName();
    }

    public void setJobName(String jobName) {
        realmSet$jobName(jobName);
    }

    public int getJobId() {
        return realmGet$jobId();
    }

    public void setJobId(int jobId) {
        realmSet$jobId(jobId);
    }

    public String getJobNumber() {
        return realmGet$jobNumber();
    }

    public void setJobNumber(String jobNumber) {
        realmSet$jobNumber(jobNumber);
    }

    /**
     * Returns the raw string as stored, with no date conversion.
     */
    public String getLastReviewDate() {
        return realmGet$lastReviewDate();
    }

    public void setLastReviewDate(String lastReviewDate) {
        realmSet$lastReviewDate(lastReviewDate);
    }

    /**
     * Like getErrors, returns the list reference from realmGet$members, which may be null on a
     * fresh instance.
     */
    public RealmList<CrewMember2> getMembers() {
        return realmGet$members();
    }

    public void setMembers(RealmList<CrewMember2> members) {
        realmSet$members(members);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    /**
     * Returns only the int field; it is not derived from shiftEndTime.
     */
    public int getShiftEnd() {
        return realmGet$shiftEnd();
    }

    public void setShiftEnd(int shiftEnd) {
        realmSet$shiftEnd(shiftEnd);
    }

    public Date getShiftEndTime() {
        return realmGet$shiftEndTime();
    }

    public void setShiftEndTime(Date shiftEndTime) {
        realmSet$shiftEndTime(shiftEndTime);
    }

    public int getShiftStart() {
        return realmGet$shiftStart();
    }

    public void setShiftStart(int shiftStart) {
        realmSet$shiftStart(shiftStart);
    }

    public Date getShiftStartTime() {
        return realmGet$shiftStartTime();
    }

    public void setShiftStartTime(Date shiftStartTime) {
        realmSet$shiftStartTime(shiftStartTime);
    }

    public String getSiteName() {
        return realmGet$siteName();
    }

    public void setSiteName(String siteName) {
        realmSet$siteName(siteName);
    }

    public boolean isActive() {
        return realmGet$isActive();
    }

    public void setActive(boolean active) {
        realmSet$isActive(active);
    }

    /**
     * May return null when no time zone has been set.
     */
    public TimeZoneInfo getTimeZone() {
        return realmGet$timeZone();
    }

    public void setTimeZone(TimeZoneInfo timeZone) {
        realmSet$timeZone(timeZone);
    }

    public float getTotalCraftsmanCount() {
        return realmGet$totalCraftsmanCount();
    }

    public void setTotalCraftsmanCount(float totalCraftsmanCount) {
        realmSet$totalCraftsmanCount(totalCraftsmanCount);
    }

    public float getTotalManHours() {
        return realmGet$totalManHours();
    }

    public void setTotalManHours(float totalManHours) {
        realmSet$totalManHours(totalManHours);
    }

    public int getTotalCraftsmenNeedReviewCount() {
        return realmGet$totalCraftsmenNeedReviewCount();
    }

    public void setTotalCraftsmenNeedReviewCount(int totalCraftsmenNeedReviewCount) {
        realmSet$totalCraftsmenNeedReviewCount(totalCraftsmenNeedReviewCount);
    }

    /**
     * Separate from members; nothing here moves entries between the two lists, so a crew member
     * can appear in either, both or neither.
     */
    public RealmList<CrewMember2> getUnSyncedMembers() {
        return realmGet$unSyncedMembers();
    }

    public void setUnSyncedMembers(RealmList<CrewMember2> unSyncedMembers) {
        realmSet$unSyncedMembers(unSyncedMembers);
    }

    /**
     * The realmGet$ methods read the fields directly; because each public getter goes through one
     * of them, overriding a realmGet$ method changes what that getter returns.
     */
    public String realmGet$address() {
        return address;
    }

    public Date realmGet$createdOn() {
        return createdOn;
    }

    public String realmGet$crewForemanName() {
        return crewForemanName;
    }

    public int realmGet$crewMembersNeedReviewCount() {
        return crewMembersNeedReviewCount;
    }

    public int realmGet$customerId() {
        return customerId;
    }

    public String realmGet$customerName() {
        return customerName;
    }

    public RealmList<EntryError> realmGet$errors() {
        return errors;
    }

    public boolean realmGet$hasOutstandingAdjustments() {
        return hasOutstandingAdjustments;
    }

    public int realmGet$id() {
        return id;
    }


    public int realmGet$jobId() {
        return jobId;
    }

    public String realmGet$jobName() {
        return jobName;
    }

    public String realmGet$jobNumber() {
        return jobNumber;
    }

    public String realmGet$lastReviewDate() {
        return lastReviewDate;
    }

    public RealmList<CrewMember2> realmGet$members() {
        return members;
    }

    public String realmGet$name() {
        return name;
    }

    public int realmGet$shiftEnd() {
        return shiftEnd;
    }

    public Date realmGet$shiftEndTime() {
        return shiftEndTime;
    }

    public int realmGet$shiftStart() {
        return shiftStart;
    }

    public Date realmGet$shiftStartTime() {
        return shiftStartTime;
    }


    public String realmGet$siteName() {
        return siteName;
    }

    public boolean realmGet$isActive() {
        return isActive;
    }

    public boolean realmGet$isAdjustable() {
        return isAdjustable;
    }

    public boolean realmGet$isEditable() {
        return isEditable;
    }

    public TimeZoneInfo realmGet$timeZone() {
        return timeZone;
    }

    public float realmGet$totalCraftsmanCount() {
        return totalCraftsmanCount;
    }

    public float realmGet$totalManHours() {
        return totalManHours;
    }

    public int realmGet$totalCraftsmenNeedReviewCount() {
        return totalCraftsmenNeedReviewCount;
    }

    public RealmList<CrewMember2> realmGet$unSyncedMembers() {
        return unSyncedMembers;
    }

    /**
     * The realmSet$ methods assign the fields with no validation, so null strings, dates and lists
     * and negative counts are all stored as passed.
     */
    public void realmSet$address(String address) {
        this.address = address;
    }

    public void realmSet$createdOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public void realmSet$crewForemanName(String crewForemanName) {
        this.crewForemanName = crewForemanName;
    }

    public void realmSet$crewMembersNeedReviewCount(int crewMembersNeedReviewCount) {
        this.crewMembersNeedReviewCount = crewMembersNeedReviewCount;
    }

    public void realmSet$customerId(int customerId) {
        this.customerId = customerId;
    }

    public void realmSet$customerName(String customerName) {
        this.customerName = customerName;
    }

    public void realmSet$errors(RealmList<EntryError> errors) {
        this.errors = errors;
    }

    public void realmSet$hasOutstandingAdjustments(boolean hasOutstandingAdjustments) {
        this.hasOutstandingAdjustments = hasOutstandingAdjustments;
    }

    public void realmSet$id(int id) {
        this.id = id;
    }

    /**
     * Writes the isActive field that isActive() reads and setActive writes through this method.
     */
    public void realmSet$isActive(boolean isActive) {
        this.isActive = isActive;
    }

    public void realmSet$isAdjustable(boolean isAdjustable) {
        this.isAdjustable = isAdjustable;
    }

    public void realmSet$isEditable(boolean isEditable) {
        this.isEditable = isEditable;
    }

    public void realmSet$jobId(int jobId) {
        this.jobId = jobId;
    }

    public void realmSet$jobName(String jobName) {
        this.jobName = jobName;
    }

    public void realmSet$jobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
    }

    public void realmSet$lastReviewDate(String lastReviewDate) {
        this.lastReviewDate = lastReviewDate;
    }

    public void realmSet$members(RealmList<CrewMember2> members) {
        this.members = members;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void realmSet$shiftEnd(int shiftEnd) {
        this.shiftEnd = shiftEnd;
    }

    public void realmSet$shiftEndTime(Date shiftEndTime) {
        this.shiftEndTime = shiftEndTime;
    }

    public void realmSet$shiftStart(int shiftStart) {
        this.shiftStart = shiftStart;
    }

    public void realmSet$shiftStartTime(Date shiftStartTime) {
        this.shiftStartTime = shiftStartTime;
    }

    public void realmSet$siteName(String siteName) {
        this.siteName = siteName;
    }

    public void realmSet$timeZone(TimeZoneInfo timeZone) {
        this.timeZone = timeZone;
    }

    public void realmSet$totalCraftsmanCount(float totalCraftsmanCount) {
        this.totalCraftsmanCount = totalCraftsmanCount;
    }

    public void realmSet$totalCraftsmenNeedReviewCount(int totalCraftsmenNeedReviewCount) {
        this.totalCraftsmenNeedReviewCount = totalCraftsmenNeedReviewCount;
    }

    public void realmSet$totalManHours(float totalManHours) {
        this.totalManHours = totalManHours;
    }

    /**
     * Holds the given list by reference, like realmSet$members and realmSet$errors.
     */
    public void realmSet$unSyncedMembers(RealmList<CrewMember2> unSyncedMembers) {
        this.unSyncedMembers = unSyncedMembers;
    }
}
