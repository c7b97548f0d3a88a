/*
 * Records one time-clock event for a craftsman as a Realm object that Gson can read and Java can
 * serialize. An entry's kind is stored as a display string chosen through four int codes. A
 * special status is stored either as a short option key or as its display string, and static
 * helpers convert between the two through parallel arrays. Two timestamp fields coexist:
 * getEntryTimestamp reads whichever one is set, while fixEntryTimestamp and fixEntryId copy values
 * between fields. Public accessors delegate to realmGet$ and realmSet$ methods, and the KEY_
 * constants spell out field names for code that refers to fields by string.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

import io.realm.RealmObject;

public class TimeEntry extends RealmObject implements Serializable {

    /**
     * Entry-type display strings paired with int codes 0 to 3; getEntryType(int) and
     * setEntryType(int) map codes to these strings, while the stored field holds only the string.
     */
    public static final String SIGN_IN = "Sign In";
    public static final int SIGN_IN_INT = 0;
    public static final String SIGN_OUT = "Sign Out";
    public static final int SIGN_OUT_INT = 1;
    public static final String SPECIAL_STATUS = "Special Status";
    public static final int SPECIAL_STATUS_INT = 2;
    public static final String SIGN_OUT_ALT = "Sign Out Alternate";
    public static final int SIGN_OUT_ALT_INT = 3;


    /**
     * Parallel to specialStatusStrings: index i here is the short key whose display form is
     * specialStatusStrings[i], so index 2 pairs RIFed with Reductions in Force. Both arrays have
     * seven entries and must keep the same length and order, because sanitizeSpecialStatus looks
     * up one array by a position found in the other and setSpecialStatus stores keys from this
     * one.
     */
    private static final String[] specialStatusOptions = new String[]{"NoShow", "ExcusedAbsence", "RIFed", "Dismissed", "Quit", "Late", "Early" };
    public static final String[] specialStatusStrings = new String[]{"No Show", "Excused Absence", "Reductions in Force", "Dismissed", "Quit", "Late", "Early"};

    /**
     * Each constant is read from specialStatusStrings by position when the class loads, so
     * reordering that array changes the text these names carry.
     */
    public static final String SPECIAL_STATUS_NO_SHOW = specialStatusStrings[0];
    public static final String SPECIAL_STATUS_EXCUSED_ABSENCE = specialStatusStrings[1];
    public static final String SPECIAL_STATUS_RIFFED = specialStatusStrings[2];
    public static final String SPECIAL_STATUS_DISMISSED = specialStatusStrings[3];
    public static final String SPECIAL_STATUS_QUIT = specialStatusStrings[4];
    public static final String SPECIAL_STATUS_LATE = specialStatusStrings[5];
    public static final String SPECIAL_STATUS_EARLY = specialStatusStrings[6];

    /**
     * entryId and timeEntryId are separate ints; fixEntryId copies timeEntryId into entryId.
     */
    private int entryId;
    /**
     * Public fields can be assigned directly, which skips the realmSet$ accessors that the setters
     * use.
     */
    public String entryType;
    public String specialStatus;
    /**
     * These two timestamp fields differ only in the case of S. getEntryTimestamp prefers
     * entryTimestamp and falls back to entryTimeStamp, and fixEntryTimestamp copies the former
     * into the latter.
     */
    private Date entryTimestamp;
    private Date entryTimeStamp;

    private String notes;
    private boolean isBadgedEntry;
    private boolean isDoubleSignInAck;
    private boolean isError;

    /**
     * Gson fills this field from a JSON key named craftsmanTemp or query, and writes it back out
     * under craftsmanTemp.
     */
    @SerializedName(value = "craftsmanTemp", alternate = {"query"})
    public String query;
    public String queryCreatedBy;
    public Date queryCreatedAt;

    private String craftsmanId;
    public String craftsmanApacheId;
    private String jobName;
    private int timeEntryId;
    public int crewId;
    private int signedById;
    private String signedByName;
    private String signedByApacheId;
    private Date correctedTime;

    /**
     * The constructor sets this to true, so every new entry, including one made by copy, starts
     * out marked as synced until setSyncedWithServer(false) is called.
     */
    public boolean isSyncedWithServer;


    // Helper Values
    public static final String KEY_TIMESTAMP = "entryTimestamp";
    /**
     * Each key is the exact Java field name, so renaming a field means changing its constant too.
     * KEY_TIME_ENTRY_ID names entryId, not timeEntryId, and KEY_TIMESTAMP and KEY_TIME_STAMP name
     * the two distinct timestamp fields.
     */
    public static final String KEY_TIME_ENTRY_ID = "entryId";
    public static final String KEY_QUERY = "query";
    public static final String KEY_QUERY_CREATED_BY = "queryCreatedBy";
    public static final String KEY_QUERY_CREATED_AT = "queryCreatedAt";
    public static final String KEY_CRAFTSMAN_APACHE_ID = "craftsmanApacheId";
    public static final String KEY_CREW_ID = "crewId";
    public static final String KEY_SYNCED = "isSyncedWithServer";

    public static final String KEY_ENTRY_TYPE = "entryType";
    public static final String KEY_TIME_STAMP = "entryTimeStamp";

    public TimeEntry() {
        setSyncedWithServer(true);
    }

    /**
     * Maps an int code to its entry-type string. Any code other than 0, 1 or 3 falls to the
     * default and yields Special Status, so 7 returns Special Status.
     */
    public static String getEntryType(int num) {
        switch (num) {
            case SIGN_IN_INT:
                return SIGN_IN;
            case SIGN_OUT_INT:
                return SIGN_OUT;
            case SIGN_OUT_ALT_INT:
                return SIGN_OUT_ALT;
            case SPECIAL_STATUS_INT:
            default:
                return SPECIAL_STATUS;
        }
    }

    /**
     * Compares against the display strings only, ignoring case, so No Show and no show pass while
     * the key NoShow fails. Late and Early pass in either form because their key and display text
     * are the same. A null argument returns false.
     */
    public static boolean isSpecialStatusString(String str) {
        String[] list = specialStatusStrings;
        for (String s : list) {
            if (s.equalsIgnoreCase(str)) {
//                It's already in the list so it's valid
                return true;
            }
        }
        return false;
    }

    //    This ensures that any of the original string options have received updated and actual display strings
    public static String sanitizeSpecialStatus(String status) {
        // Finds the status among the short keys, ignoring case, and returns the display string at
        // the same position, so excusedabsence becomes Excused Absence. Input that matches no key,
        // including text already in display form, comes back unchanged; a null status throws
        // NullPointerException.
        for (int i = 0; i < specialStatusOptions.length; i++) {
            if (status.equalsIgnoreCase(specialStatusOptions[i])) {
                return specialStatusStrings[i];
            }
        }
        return status;
    }

    /**
     * Copies only entryId, entryType, specialStatus and both timestamps; all other fields keep
     * their defaults, and the constructor marks the copy as synced. The Date objects are shared
     * rather than cloned, so changing one changes it in both entries.
     */
    public TimeEntry copy() {
        TimeEntry timeEntry = new TimeEntry();
        timeEntry.realmSet$entryId(realmGet$entryId());
        timeEntry.realmSet$entryType(realmGet$entryType());
        timeEntry.realmSet$specialStatus(realmGet$specialStatus());
        timeEntry.realmSet$entryTimestamp(realmGet$entryTimestamp());
        timeEntry.realmSet$entryTimeStamp(realmGet$entryTimeStamp());
        return timeEntry;
    }

    /**
     * Overwrites entryId with timeEntryId; if timeEntryId was never set, this writes 0.
     */
    public void fixEntryId() {
        realmSet$entryId(realmGet$timeEntryId());
    }

    /**
     * Copies entryTimestamp into entryTimeStamp by reference; a null entryTimestamp clears
     * entryTimeStamp.
     */
    public void fixEntryTimestamp() {
        realmSet$entryTimeStamp(realmGet$entryTimestamp());
    }

    public Date getCorrectedTime() {
        return realmGet$correctedTime();
    }

    public String getCraftsmanApacheId() {
        return realmGet$craftsmanApacheId();
    }

    public String getCraftsmanId() {
        return realmGet$craftsmanId();
    }

    public int getCrewId() {
        return realmGet$crewId();
    }

    public int getEntryId() {
        return realmGet$entryId();
    }

    /**
     * Returns entryTimestamp when it is set, otherwise entryTimeStamp, and null only when both are
     * null.
     */
    public Date getEntryTimestamp() {
        if (realmGet$entryTimestamp() != null) {
            return realmGet$entryTimestamp();
        } else {
            return realmGet$entryTimeStamp();
        }
    }

    public String getEntryType() {
        return realmGet$entryType();
    }

    public String getJobName() {
        return realmGet$jobName();
    }

    public String getNotes() {
        return realmGet$notes();
    }

    public String getQuery() {
        return realmGet$query();
    }

    public Date getQueryCreatedAt() {
        return realmGet$queryCreatedAt();
    }

    public String getQueryCreatedBy() {
        return realmGet$queryCreatedBy();
    }

    public String getSignedByApacheId() {
        return realmGet$signedByApacheId();
    }

    public int getSignedById() {
        return realmGet$signedById();
    }

    public String getSignedByName() {
        return realmGet$signedByName();
    }

    public String getSpecialStatus() {
        return realmGet$specialStatus();
    }

    public int getTimeEntryId() {
        return realmGet$timeEntryId();
    }

    public boolean isBadgedEntry() {
        return realmGet$isBadgedEntry();
    }

    public boolean isDoubleSignInAck() {
        return realmGet$isDoubleSignInAck();
    }

    public boolean isError() {
        return realmGet$isError();
    }

    /**
     * Compares the stored type ignoring case, so sign in also matches. It calls equalsIgnoreCase
     * on the stored type, so a null entryType throws NullPointerException.
     */
    public boolean isSignIn() {
        return realmGet$entryType().equalsIgnoreCase(SIGN_IN);
    }

    /**
     * Treats both Sign Out and Sign Out Alternate as a sign-out.
     */
    public boolean isSignOut() {
        return realmGet$entryType().equalsIgnoreCase(SIGN_OUT) || realmGet$entryType().equalsIgnoreCase(SIGN_OUT_ALT);
    }

    public boolean isSpecialStatus() {
        return realmGet$entryType().equalsIgnoreCase(SPECIAL_STATUS);
    }

    public boolean isSyncedWithServer() {
        return realmGet$isSyncedWithServer();
    }

    public void setBadgedEntry(boolean badgedEntry) {
        realmSet$isBadgedEntry(badgedEntry);
    }

    public void setCorrectedTime(Date correctedTime) {
        realmSet$correctedTime(correctedTime);
    }

    public void setCraftsmanApacheId(String craftsmanApacheId) {
        realmSet$craftsmanApacheId(craftsmanApacheId);
    }

    public void setCraftsmanId(String craftsmanId) {
        realmSet$craftsmanId(craftsmanId);
    }

    public void setCrewId(int crewId) {
        realmSet$crewId(crewId);
    }

    public void setDoubleSignInAck(boolean doubleSignInAck) {
        realmSet$isDoubleSignInAck(doubleSignInAck);
    }

    public void setEntryId(int entryId) {
        realmSet$entryId(entryId);
    }

    public void setEntryTimestamp(Date entryTimestamp) {
//        Get rid of the milliseconds before saving this bit of data.
        long time = entryTimestamp.getTime();
        // Integer division drops the milliseconds before the value is stored, so 5,432 ms becomes
        // 5,000. For a time before the epoch it rounds toward zero, so -1,500 ms becomes -1,000.
        // Only entryTimestamp is set, and a null argument throws NullPointerException.
        Date convertedStamp = new Date(time / 1000 * 1000);
        realmSet$entryTimestamp(convertedStamp);
    }

    /**
     * Stores the string for a known code. Unlike getEntryType(int), an unknown code matches no
     * case here and leaves entryType unchanged.
     */
    public void setEntryType(int typeOfEntry) {
        switch (typeOfEntry) {

            case SIGN_OUT_INT:
                realmSet$entryType(SIGN_OUT);
                break;
            case SIGN_OUT_ALT_INT:
                realmSet$entryType(SIGN_OUT_ALT);
                break;
            case SPECIAL_STATUS_INT:
                realmSet$entryType(SPECIAL_STATUS);
                break;
            case SIGN_IN_INT:
                realmSet$entryType(SIGN_IN);
                break;
        }
    }

    public void setError(boolean error) {
        realmSet$isError(error);
    }

    public void setJobName(String jobName) {
        realmSet$jobName(jobName);
    }

    public void setNotes(String notes) {
        realmSet$notes(notes);
    }

    public void setQuery(String query) {
        realmSet$query(query);
    }

    public void setQueryCreatedAt(Date queryCreatedAt) {
        realmSet$queryCreatedAt(queryCreatedAt);
    }

    public void setQueryCreatedBy(String queryCreatedBy) {
        realmSet$queryCreatedBy(queryCreatedBy);
    }

    public void setSignedByApacheId(String signedByApacheId) {
        realmSet$signedByApacheId(signedByApacheId);
    }

    public void setSignedById(int signedById) {
        realmSet$signedById(signedById);
    }

    public void setSignedByName(String signedByName) {
        realmSet$signedByName(signedByName);
    }

    /**
     * Stores the short key, not the display string: 0 stores NoShow, which sanitizeSpecialStatus
     * turns into No Show. An index outside 0 to 6 throws ArrayIndexOutOfBoundsException.
     */
    public void setSpecialStatus(int status) {
        realmSet$specialStatus(specialStatusOptions[status]);
    }

    public void setSyncedWithServer(boolean syncedWithServer) {
        realmSet$isSyncedWithServer(syncedWithServer);
    }

    public void setTimeEntryId(int timeEntryId) {
        realmSet$timeEntryId(timeEntryId);
    }


    /**
     * The raw accessors read and write the fields directly, and all the public getters and setters
     * go through them.
     */
    public Date realmGet$correctedTime() {
        return correctedTime;
    }

    public String realmGet$craftsmanApacheId() {
        return craftsmanApacheId;
    }

    public String realmGet$craftsmanId() {
        return craftsmanId;
    }

    public int realmGet$crewId() {
        return crewId;
    }

    public int realmGet$entryId() {
        return entryId;
    }

    public Date realmGet$entryTimeStamp() {
        return entryTimeStamp;
    }

    public Date realmGet$entryTimestamp() {
        return entryTimestamp;
    }

    public String realmGet$entryType() {
        return entryType;
    }

    public boolean realmGet$isBadgedEntry() {
        return isBadgedEntry;
    }

    public boolean realmGet$isDoubleSignInAck() {
        return isDoubleSignInAck;
    }

    public boolean realmGet$isError() {
        return isError;
    }

    public boolean realmGet$isSyncedWithServer() {
        return isSyncedWithServer;
    }

    public String realmGet$jobName() {
        return jobName;
    }

    public String realmGet$notes() {
        return notes;
    }

    public String realmGet$query() {
        return query;
    }

    public Date realmGet$queryCreatedAt() {
        return queryCreatedAt;
    }

    public String realmGet$queryCreatedBy() {
        return queryCreatedBy;
    }

    public String realmGet$signedByApacheId() {
        return signedByApacheId;
    }

    public int realmGet$signedById() {
        return signedById;
    }

    public String realmGet$signedByName() {
        return signedByName;
    }

    public String realmGet$specialStatus() {
        return specialStatus;
    }

    public int realmGet$timeEntryId() {
        return timeEntryId;
    }

    public void realmSet$correctedTime(Date correctedTime) {
        this.correctedTime = correctedTime;
    }

    public void realmSet$craftsmanApacheId(String craftsmanApacheId) {
        this.craftsmanApacheId = craftsmanApacheId;
    }

    public void realmSet$craftsmanId(String craftsmanId) {
        this.craftsmanId = craftsmanId;
    }

    public void realmSet$crewId(int crewId) {
        this.crewId = crewId;
    }

    public void realmSet$entryId(int entryId) {
        this.entryId = entryId;
    }

    public void realmSet$entryTimeStamp(Date entryTimeStamp) {
        this.entryTimeStamp = entryTimeStamp;
    }

    public void realmSet$entryTimestamp(Date entryTimestamp) {
        this.entryTimestamp = entryTimestamp;
    }

    public void realmSet$entryType(String entryType) {
        this.entryType = entryType;
    }

    public void realmSet$isBadgedEntry(boolean badgedEntry) {
        isBadgedEntry = badgedEntry;
    }

    public void realmSet$isDoubleSignInAck(boolean doubleSignInAck) {
        isDoubleSignInAck = doubleSignInAck;
    }

    public void realmSet$isError(boolean error) {
        isError = error;
    }

    public void realmSet$isSyncedWithServer(boolean syncedWithServer) {
        isSyncedWithServer = syncedWithServer;
    }

    public void realmSet$jobName(String jobName) {
        this.jobName = jobName;
    }

    public void realmSet$notes(String notes) {
        this.notes = notes;
    }

    public void realmSet$query(String query) {
        this.query = query;
    }

    public void realmSet$queryCreatedAt(Date queryCreatedAt) {
        this.queryCreatedAt = queryCreatedAt;
    }

    public void realmSet$queryCreatedBy(String queryCreatedBy) {
        this.queryCreatedBy = queryCreatedBy;
    }

    public void realmSet$signedByApacheId(String signedByApacheId) {
        this.signedByApacheId = signedByApacheId;
    }

    public void realmSet$signedById(int signedById) {
        this.signedById = signedById;
    }

    public void realmSet$signedByName(String signedByName) {
        this.signedByName = signedByName;
    }

    public void realmSet$specialStatus(String specialStatus) {
        this.specialStatus = specialStatus;
    }

    public void realmSet$timeEntryId(int timeEntryId) {
        this.timeEntryId = timeEntryId;
    }

}
