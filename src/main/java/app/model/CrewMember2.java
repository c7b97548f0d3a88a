/*
 * Stores one crew member as a Realm record that Gson can also fill from JSON and Java
 * serialization can copy. Each persisted field is read and written through its own
 * realmGet$/realmSet$ pair, and the public getters, setters and constructors go through those
 * pairs rather than touching the fields. The primary key compoundKey is built from crewId plus an
 * identifier, so crewId must be set before setCompoundKeyForOffline or setCompoundKeyForOnline
 * runs. The static isCrewMemberFromCrew scans the stored members of one crew for a match.
 * isSignedIn and getLatestActivityDate derive state from the attached time entries, while
 * getWageRate and getProfileImageUrl each choose between two stored values.
 */
package app.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;

/**
 * One row per member per crew: because crewId leads both key formats, the same person stored under
 * two crews gets two distinct keys and so two rows.
 */
public class CrewMember2 extends RealmObject implements Serializable {
    // --------------------------------------------------------------------------------
    // Data fields
    // --------------------------------------------------------------------------------
    private static final long serialVersionUID = -181443903190696568L;

    /**
     * craft and skillLevelName are plain text, while skills below links to separate CraftSkill
     * records.
     */
    String craft;
    String skillLevelName;
    private RealmList<CraftSkill> skills;

    /**
     * Filled from Employee by the second constructor; it is a separate field from
     * craftsmanApacheId, which the online key, the duplicate check and KEY_APACHE_ID all use
     * instead.
     */
    String apacheId;


    /**
     * Indicate if this entry has been uploaded to the server
     */
    boolean isSyncedWithServer;


    /**
     * Field name used as a string in Realm queries, so it must keep matching the field exactly;
     * both constructors start the flag at true, so a new record counts as synced until
     * setSyncedWithServer(false) is called.
     */
    public static final String KEY_SYNCED = "isSyncedWithServer";

    /**
     * Indicate if this entry has been failed to upload to server
     */
    boolean isErrorLogged;
    /**
     * Query name for isErrorLogged; both constructors start this flag at false.
     */
    public static final String KEY_ERROR_RECORDED = "isErrorLogged";


    /**
     * Passed to equalTo in isCrewMemberFromCrew to select every stored member of one crew.
     */
    public static final String KEY_CREW_ID = "crewId";
    /**
     * Public and read by both key builders; if it is still 0 when a key is built, the key starts
     * with "0-".
     */
    public int crewId;

    /**
     * Returned by getWageRate whenever it is positive or currentHourlyRate is not positive, so a
     * zero here does not always mean a zero rate.
     */
    float wageRate;

    public String name;
    String fullName;
    String firstName;
    String lastName;
    /**
     * Gson fills this from the JSON key "imageURL", while imageUrl below is filled from "imageUrl"
     * by its field name; getProfileImageUrl prefers imageUrl and uses this one only as the
     * fallback.
     */
    @SerializedName("imageURL")
    String profileImageURL;
    String imageUrl;
    int id;
    boolean isCrewForeman;
    String userName;
    String role;
    private float reviewScoreAverage;
    boolean isTimeTracker;
    boolean isTimeAdjustor;
    private boolean isAutoCorrectionDisabled;
    private int laborClassId;
    private String laborClass;
    /**
     * Public and only stored here; nothing in this class totals it from the time entries.
     */
    public float totalHoursWorkedCurrentWeek;
    boolean needsReview;
    float monthsAtSite;
    float monthsAtPrimarySkill;
    float monthsAtIndustry;
    float monthsAtApache;
    /**
     * Kept as text exactly as received; nothing here parses it into a date.
     */
    String lastReviewDate;
    /**
     * Starting value for getLatestActivityDate, which returns it unchanged when there are no
     * entries.
     */
    private Date updatedOn;
    private RealmList<ProjectCategory> documents;
    private RealmList<Note> distanceTravelPreferences;

    private String ravenUserId;
    private int siteId;
    private String siteName;
    private int jobId;
    String jobName;
    String jobNumber;

    /**
     * Order matters: isSignedIn looks only at the last element, so entries are expected to be
     * appended in time order.
     */
    public RealmList<TimeEntry> entries;

    private int craftsmanId;
    /**
     * Holds the name of the craftsmanApacheId field, not of apacheId, so a query built with this
     * constant filters on craftsmanApacheId.
     */
    public static final String KEY_APACHE_ID = "craftsmanApacheId";
    public String craftsmanApacheId;

    private String crewName;

    float currentHourlyRate;

    private float hourlyWageRate;

    public static final String KEY_COMPOUND_KEY = "compoundKey";
    /**
     * Stays null until one of the setCompoundKey methods runs; no other code in this class writes
     * it.
     */
    @PrimaryKey
    String compoundKey;
    /**
     * latest query name
     */
    public String query;
    /**
     * latest query creator
     */
    public String queryCreatedBy;
    /**
     * latest query creation date
     */
    public Date queryCreatedAt;


    /**
     * Builds "crewId-apacheId-mdCode"; for example crewId 12, apacheId "A7" and mdCode "M3" give
     * "12-A7-M3". Locale.US keeps the number in ASCII digits whatever the device locale, and a
     * null string is written as the text "null".
     */
    public static String formatCompundKeyForOffline(int crewId, String apacheId, String mdCode) {
        return String.format(Locale.US, "%d-%s-%s", crewId, apacheId, mdCode);
    }

    /**
     * Reads the crewId already stored on this object, so setCrewId must come first; the identifier
     * is the argument, not the apacheId field.
     */
    public void setCompoundKeyForOffline(String apacheId, String mdCode) {
        realmSet$compoundKey(formatCompundKeyForOffline(realmGet$crewId(), apacheId, mdCode));
    }

    /**
     * Two-part key "crewId-craftsmanApacheId", e.g. crewId 12 and craftsmanApacheId "A7" give
     * "12-A7"; it never equals an offline key for the same values because the offline key adds a
     * third part.
     */
    public void setCompoundKeyForOnline() {
        realmSet$compoundKey(String.format(Locale.US, "%d-%s", realmGet$crewId(), realmGet$craftsmanApacheId()));
    }

    /**
     * Every new instance starts with an empty entries list, so isSignedIn and
     * getLatestActivityDate can iterate it without a null check.
     */
    public CrewMember2() {
        realmSet$entries(new RealmList<>());
        realmSet$isSyncedWithServer(true);
        realmSet$isErrorLogged(false);
    }


    /**
     * Copies six values from the employee; crewId, craftsmanApacheId and compoundKey stay unset,
     * so callers still set the crew and build a key before storing the object.
     */
    public CrewMember2(Employee employee) {
        realmSet$entries(new RealmList<>());
        realmSet$isSyncedWithServer(true);
        realmSet$isErrorLogged(false);

        setApacheId(employee.getApacheId());
        setId(employee.getId());
        setName(employee.getName());
        setUserName(employee.getUserName());
        setImageUrl(employee.getImageUrl());
        setCurrentHourlyRate(employee.getCurrentHourlyRate());
    }

    /**
     * True only when the last entry's type is "Sign In", compared ignoring case; an empty list
     * gives false, and earlier entries are never consulted.
     */
    public boolean isSignedIn() {
        return this.getEntries().size() > 0 &&
                this.getEntries().get(getEntries().size() - 1).getEntryType().equalsIgnoreCase("Sign In");
    }

    /**
     * Returns true when a stored member of the given crew matches the candidate, either by
     * craftsmanApacheId or, for stored members without one, by query text and query author
     * together. A null candidate gives false before any query runs.
     */
    public static boolean isCrewMemberFromCrew(CrewMember2 newCrewMember, int crewId, Realm realm) {
        if (newCrewMember == null)
            return false;

        boolean isExists = false;

        // Loads every member of the crew and compares in Java, because the match rule changes per
        // stored row and cannot be expressed as one Realm filter here.
        RealmQuery<CrewMember2> crewMemberRealmQuery = realm.where(CrewMember2.class);
        crewMemberRealmQuery.equalTo(KEY_CREW_ID, crewId);
        RealmResults<CrewMember2> crewMembers = crewMemberRealmQuery.findAll();
        for (CrewMember2 crewMember2 : crewMembers) {
            // TextUtils.isEmpty treats both null and "" as missing, so such rows fall back to the
            // query comparison; TextUtils.equals treats two nulls as equal, so two rows with no
            // query and no author also match.
            if (TextUtils.isEmpty(crewMember2.getCraftsmanApacheId())) {
                // Members without an id are matched by their query
                if (TextUtils.equals(crewMember2.getQuery(), newCrewMember.getQuery())
                        && TextUtils.equals(crewMember2.getQueryCreatedBy(), newCrewMember.getQueryCreatedBy())) {
                    isExists = true;
                    break;
                }
            } else if (TextUtils.equals(
                    crewMember2.getCraftsmanApacheId(),
                    newCrewMember.getCraftsmanApacheId())
            ) {
                // A stored row that has an id matches only the same id; a candidate with a null id
                // never matches it, because TextUtils.equals returns false for one null side.
                isExists = true;
                break;
            }
        }

        // The loop stops at the first match, so the result does not depend on how many duplicates
        // exist.
        return isExists;
    }


    // --------------------------------------------------------------------------------
    // Public methods
    // --------------------------------------------------------------------------------
    public Date getLatestActivityDate() {
        // Takes the later of updatedOn and every entry timestamp; with updatedOn at 09:00 and
        // entries at 08:00 and 10:30 it returns 10:30.
        Date latestDateFound = this.getUpdatedOn();

        for (TimeEntry entry : this.getEntries()) {
            Date compareDate = entry.getEntryTimestamp();
            // When updatedOn is null the first entry seeds the maximum; with no updatedOn and no
            // entries the result is null.
            if (latestDateFound == null) {
                latestDateFound = compareDate;
            } else if (compareDate.after(latestDateFound)) {
                latestDateFound = compareDate;
            }
        }

        return latestDateFound;
    }


    // --------------------------------------------------------------------------------
    // Getters / Setters
    // --------------------------------------------------------------------------------
    public float getTotalHoursWorkedCurrentWeek() {
        return realmGet$totalHoursWorkedCurrentWeek();
    }

    public String getFullName() {
        return realmGet$fullName();
    }

    public void setFullName(String fullName) {
        realmSet$fullName(fullName);
    }

    public String getCraft() {
        return realmGet$craft();
    }

    public void setCraft(String craft) {
        realmSet$craft(craft);
    }

    public String getSkillLevelName() {
        return realmGet$skillLevelName();
    }

    public void setSkillLevelName(String skillLevelName) {
        realmSet$skillLevelName(skillLevelName);
    }

    public void setSkills(RealmList<CraftSkill> skills) {
        realmSet$skills(skills);
    }

    public RealmList<CraftSkill> getSkills() {
        return realmGet$skills();
    }

    public String getApacheId() {
        return realmGet$apacheId();
    }

    public void setApacheId(String apacheId) {
        realmSet$apacheId(apacheId);
    }

    public boolean isSyncedWithServer() {
        return realmGet$isSyncedWithServer();
    }

    public void setSyncedWithServer(boolean syncedWithServer) {
        realmSet$isSyncedWithServer(syncedWithServer);
    }

    public boolean isErrorLogged() {
        return realmGet$isErrorLogged();
    }

    public void setErrorLogged(boolean errorLogged) {
        realmSet$isErrorLogged(errorLogged);
    }

    public int getCrewId() {
        return realmGet$crewId();
    }

    public void setCrewId(int crewId) {
        realmSet$crewId(crewId);
    }

    /**
     * Prefers the stored wageRate and falls back to currentHourlyRate only when wageRate is not
     * positive and currentHourlyRate is. For example wageRate 18 with currentHourlyRate 25 gives
     * 18, wageRate 0 with 25 gives 25, and 0 with 0 gives 0.
     */
    public float getWageRate() {
        if (getCurrentHourlyRate() <= 0 || realmGet$wageRate() > 0) {
            return realmGet$wageRate();
        }

        return getCurrentHourlyRate();
    }

    public void setWageRate(float wageRate) {
        realmSet$wageRate(wageRate);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getFirstName() {
        return realmGet$firstName();
    }

    public void setFirstName(String firstName) {
        realmSet$firstName(firstName);
    }

    public String getLastName() {
        return realmGet$lastName();
    }

    public void setLastName(String lastName) {
        realmSet$lastName(lastName);
    }

    /**
     * Uses imageUrl unless it is null or only whitespace, in which case profileImageURL is
     * returned; for example imageUrl "  " returns profileImageURL, which itself may be null.
     */
    public String getProfileImageUrl() {
        if (realmGet$imageUrl() == null || TextUtils.isEmpty(realmGet$imageUrl().trim())) {
            return realmGet$profileImageURL();
        } else {
            return realmGet$imageUrl();
        }
    }

    /**
     * Fills the preferred image field; the Employee constructor writes here, so its image wins
     * over any profileImageURL.
     */
    public void setImageUrl(String imageUrl) {
        realmSet$imageUrl(imageUrl);
    }

    public void setProfileImageURL(String profileImageURL) {
        realmSet$profileImageURL(profileImageURL);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public boolean isCrewForeman() {
        return realmGet$isCrewForeman();
    }

    public void setCrewForeman(boolean crewForeman) {
        realmSet$isCrewForeman(crewForeman);
    }

    public String getUserName() {
        return realmGet$userName();
    }

    public void setUserName(String userName) {
        realmSet$userName(userName);
    }

    public float getReviewScoreAverage() {
        return realmGet$reviewScoreAverage();
    }

    public void setReviewScoreAverage(float reviewScoreAverage) {
        realmSet$reviewScoreAverage(reviewScoreAverage);
    }

    public boolean isTimeTracker() {
        return realmGet$isTimeTracker();
    }

    public void setTimeTracker(boolean timeTracker) {
        realmSet$isTimeTracker(timeTracker);
    }

    public boolean isTimeAdjustor() {
        return realmGet$isTimeAdjustor();
    }

    public void setTimeAdjustor(boolean timeAdjustor) {
        realmSet$isTimeAdjustor(timeAdjustor);
    }

    public boolean isAutoCorrectionDisabled() {
        return realmGet$isAutoCorrectionDisabled();
    }

    public void setAutoCorrectionDisabled(boolean autoCorrectionDisabled) {
        realmSet$isAutoCorrectionDisabled(autoCorrectionDisabled);
    }

    public String getRole() {
        return realmGet$role();
    }

    public void setRole(String role) {
        realmSet$role(role);
    }

    public int getLaborClassId() {
        return realmGet$laborClassId();
    }

    public void setLaborClassId(int laborClassId) {
        realmSet$laborClassId(laborClassId);
    }

    public String getLaborClass() {
        return realmGet$laborClass();
    }

    public void setLaborClass(String laborClass) {
        realmSet$laborClass(laborClass);
    }

    public void setTotalHoursWorkedCurrentWeek(float totalHoursWorkedCurrentWeek) {
        realmSet$totalHoursWorkedCurrentWeek(totalHoursWorkedCurrentWeek);
    }

    public boolean isNeedsReview() {
        return realmGet$needsReview();
    }

    public void setNeedsReview(boolean needsReview) {
        realmSet$needsReview(needsReview);
    }

    public void setMonthsAtSite(float monthsAtSite) {
        realmSet$monthsAtSite(monthsAtSite);
    }

    public float getMonthsAtSite() {
        return realmGet$monthsAtSite();
    }

    public void setMonthsAtPrimarySkill(float monthsAtPrimarySkill) {
        realmSet$monthsAtPrimarySkill(monthsAtPrimarySkill);
    }

    public float getMonthsAtPrimarySkill() {
        return realmGet$monthsAtPrimarySkill();
    }

    public void setMonthsAtIndustry(float monthsAtIndustry) {
        realmSet$monthsAtIndustry(monthsAtIndustry);
    }

    public float getMonthsAtIndustry() {
        return realmGet$monthsAtIndustry();
    }

    public void setMonthsAtApache(float monthsAtApache) {
        realmSet$monthsAtApache(monthsAtApache);
    }

    public float getMonthsAtApache() {
        return realmGet$monthsAtApache();
    }

    public void setLastReviewDate(String lastReviewDate) {
        realmSet$lastReviewDate(lastReviewDate);
    }

    public String getLastReviewDate() {
        return realmGet$lastReviewDate();
    }

    public String getCraftsmanApacheId() {
        return realmGet$craftsmanApacheId();
    }

    public void setCraftsmanApacheId(String craftsmanApacheId) {
        realmSet$craftsmanApacheId(craftsmanApacheId);
    }

    public void setDocuments(RealmList<ProjectCategory> documents) {
        realmSet$documents(documents);
    }

    public RealmList<ProjectCategory> getDocuments() {
        return realmGet$documents();
    }

    public String getRavenUserId() {
        return realmGet$ravenUserId();
    }

    public void setRavenUserId(String ravenUserId) {
        realmSet$ravenUserId(ravenUserId);
    }

    public int getSiteId() {
        return realmGet$siteId();
    }

    public void setSiteId(int siteId) {
        realmSet$siteId(siteId);
    }

    public String getSiteName() {
        return realmGet$siteName();
    }

    public void setSiteName(String siteName) {
        realmSet$siteName(siteName);
    }

    public int getJobId() {
        return realmGet$jobId();
    }

    public void setJobId(int jobId) {
        realmSet$jobId(jobId);
    }

    public String getJobName() {
        return realmGet$jobName();
    }

    public void setJobName(String jobName) {
        realmSet$jobName(jobName);
    }

    public String getJobNumber() {
        return realmGet$jobNumber();
    }

    public void setJobNumber(String jobNumber) {
        realmSet$jobNumber(jobNumber);
    }

    public void setUpdatedOn(Date updatedOn) {
        realmSet$updatedOn(updatedOn);
    }

    public Date getUpdatedOn() {
        return realmGet$updatedOn();
    }

    public RealmList<Note> getDistanceTravelPreferences() {
        return realmGet$distanceTravelPreferences();
    }

    public void setDistanceTravelPreferences(RealmList<Note> distanceTravelPreferences) {
        realmSet$distanceTravelPreferences(distanceTravelPreferences);
    }

    public RealmList<TimeEntry> getEntries() {
        return realmGet$entries();
    }

    /**
     * Replaces the list read by isSignedIn and getLatestActivityDate; passing null makes both of
     * them fail on their first access.
     */
    public void setEntries(RealmList<TimeEntry> entries) {
        realmSet$entries(entries);
    }

    public int getCraftsmanId() {
        return realmGet$craftsmanId();
    }

    public void setCraftsmanId(int craftsmanId) {
        realmSet$craftsmanId(craftsmanId);
    }

    public void setQuery(String query) {
        realmSet$query(query);
    }

    public String getQuery() {
        return realmGet$query();
    }

    public void setQueryCreatedBy(String queryCreatedBy) {
        realmSet$queryCreatedBy(queryCreatedBy);
    }

    public String getQueryCreatedBy() {
        return realmGet$queryCreatedBy();
    }

    /**
     * Stores the time cut to whole seconds, so later comparisons agree with values that carry no
     * milliseconds; the argument must not be null, since getTime is called on it at once.
     */
    public void setQueryCreatedAt(Date queryCreatedAt) {
        // Truncate to whole seconds
        long seconds = queryCreatedAt.getTime() / 1000;
        // Integer division drops the remainder, so 1500 ms becomes 1 second and then 1000 ms; for
        // times before 1970 the division rounds toward zero, so -1500 ms becomes -1000 ms.
        long secondsInMilli = seconds * 1000;
        realmSet$queryCreatedAt(new Date(secondsInMilli));
    }

    public Date getQueryCreatedAt() {
        return realmGet$queryCreatedAt();
    }

    public String getCrewName() {
        return realmGet$crewName();
    }

    public void setCrewName(String crewName) {
        realmSet$crewName(crewName);
    }

    /**
     * Read by getWageRate as the fallback rate and set by the Employee constructor.
     */
    public float getCurrentHourlyRate() {
        return realmGet$currentHourlyRate();
    }

    public void setCurrentHourlyRate(float currentHourlyRate) {
        realmSet$currentHourlyRate(currentHourlyRate);
    }

    public float getHourlyWageRate() {
        return realmGet$hourlyWageRate();
    }

    public void setHourlyWageRate(float hourlyWageRate) {
        realmSet$hourlyWageRate(hourlyWageRate);
    }

    /**
     * There is no public setter for the key; it changes only through setCompoundKeyForOffline and
     * setCompoundKeyForOnline.
     */
    public String getCompoundKey() {
        return realmGet$compoundKey();
    }


    /**
     * From here on each pair only reads or writes one field; the public accessors above call these
     * instead of the fields, so a new persisted field needs the same pair and the same routing.
     */
    public String realmGet$apacheId() {
        return apacheId;
    }

    public void realmSet$apacheId(String apacheId) {
        this.apacheId = apacheId;
    }


    public boolean realmGet$isSyncedWithServer() {
        return isSyncedWithServer;
    }

    public void realmSet$isSyncedWithServer(boolean isSyncedWithServer) {
        this.isSyncedWithServer = isSyncedWithServer;
    }

    public boolean realmGet$isErrorLogged() {
        return isErrorLogged;
    }

    public void realmSet$isErrorLogged(boolean isErrorLogged) {
        this.isErrorLogged = isErrorLogged;
    }

    public int realmGet$crewId() {
        return crewId;
    }

    public void realmSet$crewId(int crewId) {
        this.crewId = crewId;
    }

    public float realmGet$wageRate() {
        return wageRate;
    }

    public void realmSet$wageRate(float wageRate) {
        this.wageRate = wageRate;
    }

    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public String realmGet$fullName() {
        return fullName;
    }

    public void realmSet$fullName(String fullName) {
        this.fullName = fullName;
    }

    public String realmGet$firstName() {
        return firstName;
    }

    public void realmSet$firstName(String firstName) {
        this.firstName = firstName;
    }

    public String realmGet$lastName() {
        return lastName;
    }

    public void realmSet$lastName(String lastName) {
        this.lastName = lastName;
    }

    public String realmGet$profileImageURL() {
        return profileImageURL;
    }

    public void realmSet$profileImageURL(String profileImageURL) {
        this.profileImageURL = profileImageURL;
    }

    public String realmGet$imageUrl() {
        return imageUrl;
    }

    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int realmGet$id() {
        return id;
    }

    public void realmSet$id(int id) {
        this.id = id;
    }

    public boolean realmGet$isCrewForeman() {
        return isCrewForeman;
    }

    public void realmSet$isCrewForeman(boolean isCrewForeman) {
        this.isCrewForeman = isCrewForeman;
    }

    public String realmGet$userName() {
        return userName;
    }

    public void realmSet$userName(String userName) {
        this.userName = userName;
    }

    public String realmGet$role() {
        return role;
    }

    public void realmSet$role(String role) {
        this.role = role;
    }

    public float realmGet$reviewScoreAverage() {
        return reviewScoreAverage;
    }

    public void realmSet$reviewScoreAverage(float reviewScoreAverage) {
        this.reviewScoreAverage = reviewScoreAverage;
    }

    public boolean realmGet$isTimeTracker() {
        return isTimeTracker;
    }

    public void realmSet$isTimeTracker(boolean isTimeTracker) {
        this.isTimeTracker = isTimeTracker;
    }

    public boolean realmGet$isTimeAdjustor() {
        return isTimeAdjustor;
    }

    public void realmSet$isTimeAdjustor(boolean isTimeAdjustor) {
        this.isTimeAdjustor = isTimeAdjustor;
    }

    public boolean realmGet$isAutoCorrectionDisabled() {
        return isAutoCorrectionDisabled;
    }

    public void realmSet$isAutoCorrectionDisabled(boolean isAutoCorrectionDisabled) {
        this.isAutoCorrectionDisabled = isAutoCorrectionDisabled;
    }

    public int realmGet$laborClassId() {
        return laborClassId;
    }

    public void realmSet$laborClassId(int laborClassId) {
        this.laborClassId = laborClassId;
    }

    public String realmGet$laborClass() {
        return laborClass;
    }

    public void realmSet$laborClass(String laborClass) {
        this.laborClass = laborClass;
    }

    public float realmGet$totalHoursWorkedCurrentWeek() {
        return totalHoursWorkedCurrentWeek;
    }

    public void realmSet$totalHoursWorkedCurrentWeek(float totalHoursWorkedCurrentWeek) {
        this.totalHoursWorkedCurrentWeek = totalHoursWorkedCurrentWeek;
    }

    public boolean realmGet$needsReview() {
        return needsReview;
    }

    public void realmSet$needsReview(boolean needsReview) {
        this.needsReview = needsReview;
    }

    public float realmGet$monthsAtSite() {
        return monthsAtSite;
    }

    public void realmSet$monthsAtSite(float monthsAtSite) {
        this.monthsAtSite = monthsAtSite;
    }

    public float realmGet$monthsAtPrimarySkill() {
        return monthsAtPrimarySkill;
    }

    public void realmSet$monthsAtPrimarySkill(float monthsAtPrimarySkill) {
        this.monthsAtPrimarySkill = monthsAtPrimarySkill;
    }

    public float realmGet$monthsAtIndustry() {
        return monthsAtIndustry;
    }

    public void realmSet$monthsAtIndustry(float monthsAtIndustry) {
        this.monthsAtIndustry = monthsAtIndustry;
    }

    public float realmGet$monthsAtApache() {
        return monthsAtApache;
    }

    public void realmSet$monthsAtApache(float monthsAtApache) {
        this.monthsAtApache = monthsAtApache;
    }

    public String realmGet$lastReviewDate() {
        return lastReviewDate;
    }

    public void realmSet$lastReviewDate(String lastReviewDate) {
        this.lastReviewDate = lastReviewDate;
    }

    public Date realmGet$updatedOn() {
        return updatedOn;
    }

    public void realmSet$updatedOn(Date updatedOn) {
        this.updatedOn = updatedOn;
    }

    /**
     * Uses the raw RealmList type, and getDocuments hands it back as RealmList<ProjectCategory>
     * with no check, so only ProjectCategory items should ever be stored in this list.
     */
    public RealmList realmGet$documents() {
        return documents;
    }

    public void realmSet$documents(RealmList documents) {
        this.documents = documents;
    }

    public String realmGet$ravenUserId() {
        return ravenUserId;
    }

    public void realmSet$ravenUserId(String ravenUserId) {
        this.ravenUserId = ravenUserId;
    }

    public int realmGet$siteId() {
        return siteId;
    }

    public void realmSet$siteId(int siteId) {
        this.siteId = siteId;
    }

    public String realmGet$siteName() {
        return siteName;
    }

    public void realmSet$siteName(String siteName) {
        this.siteName = siteName;
    }

    public int realmGet$jobId() {
        return jobId;
    }

    public void realmSet$jobId(int jobId) {
        this.jobId = jobId;
    }

    public String realmGet$jobName() {
        return jobName;
    }

    public void realmSet$jobName(String jobName) {
        this.jobName = jobName;
    }

    public String realmGet$jobNumber() {
        return jobNumber;
    }

    public void realmSet$jobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
    }

    /**
     * Both constructors write the initial empty list through this setter, and getEntries returns
     * whatever list it holds.
     */
    public RealmList realmGet$entries() {
        return entries;
    }

    public void realmSet$entries(RealmList entries) {
        this.entries = entries;
    }

    /**
     * Raw list like documents; getDistanceTravelPreferences treats its items as Note without
     * checking.
     */
    public RealmList realmGet$distanceTravelPreferences() {
        return distanceTravelPreferences;
    }

    public void realmSet$distanceTravelPreferences(RealmList distanceTravelPreferences) {
        this.distanceTravelPreferences = distanceTravelPreferences;
    }

    public int realmGet$craftsmanId() {
        return craftsmanId;
    }

    public void realmSet$craftsmanId(int craftsmanId) {
        this.craftsmanId = craftsmanId;
    }

    public String realmGet$craft() {
        return craft;
    }

    public void realmSet$craft(String craft) {
        this.craft = craft;
    }

    public String realmGet$skillLevelName() {
        return skillLevelName;
    }

    public void realmSet$skillLevelName(String skillLevelName) {
        this.skillLevelName = skillLevelName;
    }

    public RealmList realmGet$skills() {
        return skills;
    }

    public void realmSet$skills(RealmList skills) {
        this.skills = skills;
    }

    /**
     * Read by setCompoundKeyForOnline and by isCrewMemberFromCrew, so changing this value after
     * the key is built leaves the key pointing at the old id.
     */
    public String realmGet$craftsmanApacheId() {
        return craftsmanApacheId;
    }

    public void realmSet$craftsmanApacheId(String craftsmanApacheId) {
        this.craftsmanApacheId = craftsmanApacheId;
    }

    public String realmGet$compoundKey() {
        return compoundKey;
    }

    /**
     * Called only by the two key builders in this class, which pass it an already formatted
     * string.
     */
    public void realmSet$compoundKey(String compoundKey) {
        this.compoundKey = compoundKey;
    }

    public String realmGet$crewName() {
        return crewName;
    }

    public void realmSet$crewName(String crewName) {
        this.crewName = crewName;
    }

    public float realmGet$currentHourlyRate() {
        return currentHourlyRate;
    }

    public void realmSet$currentHourlyRate(float currentHourlyRate) {
        this.currentHourlyRate = currentHourlyRate;
    }

    public float realmGet$hourlyWageRate() {
        return hourlyWageRate;
    }

    public void realmSet$hourlyWageRate(float hourlyWageRate) {
        this.hourlyWageRate = hourlyWageRate;
    }

    /**
     * Compared by isCrewMemberFromCrew together with queryCreatedBy for stored members that have
     * no craftsmanApacheId.
     */
    public String realmGet$query() {
        return query;
    }

    public void realmSet$query(String query) {
        this.query = query;
    }

    public String realmGet$queryCreatedBy() {
        return queryCreatedBy;
    }

    public void realmSet$queryCreatedBy(String queryCreatedBy) {
        this.queryCreatedBy = queryCreatedBy;
    }

    public Date realmGet$queryCreatedAt() {
        return queryCreatedAt;
    }

    /**
     * Stores the date exactly as given; the whole-second truncation happens only in
     * setQueryCreatedAt, so calling this directly keeps the milliseconds.
     */
    public void realmSet$queryCreatedAt(Date queryCreatedAt) {
        this.queryCreatedAt = queryCreatedAt;
    }
}
