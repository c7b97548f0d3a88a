/*
 * Represents a worker entry that Android can pass between components as a Parcel. writeToParcel
 * and the Parcel constructor must handle fields in the same order: id, assigned count, name, job
 * number, site name, review date, review-lock flag, then type. The nullable Date is sent as a
 * formatted string or a sentinel string. The nullable Boolean is sent as a three-state byte. The
 * type is sent as its ordinal and rebuilt through WorkerType.fromInt.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Worker2 implements Parcelable {

    public enum WorkerType {
        Craftsman, Crew, Job, Site;

        /**
         * Reverses ordinal(): 0, 1 and 2 give Craftsman, Crew and Job. Every other int, including
         * 3 or a negative number, gives Site.
         */
        static WorkerType fromInt(int value) {
            switch (value) {
                case 0:
                    return Craftsman;
                case 1:
                    return Crew;
                case 2:
                    return Job;
                default:
                    return Site;
            }
        }
    }

    private int assignedCount;
    private int id;
    private Boolean isReviewLocked;
    private String jobNumber;
    private Date lastReviewDate;
    private String name;
    private String siteName;
    private WorkerType type;

    //Since lastReviewDate is a Date object, we parcel the values as strings
    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    /**
     * Written in place of a null lastReviewDate. On read it is compared ignoring case, and a match
     * restores null.
     */
    private static String INVALID_DATE_STRING = "invalid date string";

    public Worker2() {}

    /**
     * Reads values in exactly the order writeToParcel writes them. Reordering or adding a field on
     * one side without the other shifts every later read.
     */
    protected Worker2(Parcel in) {
        this.id = in.readInt();
        this.assignedCount = in.readInt();
        this.name = in.readString();
        this.jobNumber = in.readString();
        this.siteName = in.readString();
        String theDateString = in.readString();
        if (theDateString.equalsIgnoreCase(INVALID_DATE_STRING))
        {
            this.lastReviewDate = null;
        }
        else {
            try {
                // DATE_FORMAT has no milliseconds or zone, so the restored Date is truncated to
                // whole seconds in the default time zone.
                this.lastReviewDate = DATE_FORMAT.parse(theDateString);
            }
            catch(ParseException p)
            {
                // An unparseable string yields null instead of failing the whole unparcel.
                lastReviewDate = null;
            }
        }

        // 0 = null, 1 = true, anything else = false
        byte isReviewLockedValue = in.readByte();
        // Decodes the byte from writeToParcel: 0 becomes null, 1 becomes true, and 2 (or any other
        // value) becomes false.
        isReviewLocked = isReviewLockedValue == (byte) 0 ? null : isReviewLockedValue == (byte) 1;

        this.type = WorkerType.fromInt(in.readInt());
    }

    /**
     * Android calls this factory to rebuild Worker2 instances and arrays from a Parcel.
     */
    public static final Creator<Worker2> CREATOR = new Creator<Worker2>() {
        @Override
        public Worker2 createFromParcel(Parcel in) {
            return new Worker2(in);
        }

        @Override
        public Worker2[] newArray(int size) {
            return new Worker2[size];
        }
    };

    public int getAssignedCount() {
        return assignedCount;
    }

    public int getId() {
        return id;
    }

    public Boolean getIsReviewLocked() {
        return isReviewLocked;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public Date getLastReviewDate() {
        return lastReviewDate;
    }

    public String getName() {
        return name;
    }

    public String getSiteName() {
        return siteName;
    }

    public WorkerType getType() {
        return type;
    }

    public void setAssignedCount(int assignedCount) {
        this.assignedCount = assignedCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsReviewLocked(Boolean reviewLocked) {
        isReviewLocked = reviewLocked;
    }

    public void setJobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
    }

    public void setLastReviewDate(Date lastReviewDate) {
        this.lastReviewDate = lastReviewDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setType(WorkerType type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(this.id);
        dest.writeInt(this.assignedCount);
        dest.writeString(this.name);
        dest.writeString(this.jobNumber);
        dest.writeString(this.siteName);
        // A null date is written as the sentinel, so the reader always finds a string in this
        // position.
        if (lastReviewDate != null) {
            String theDateString = DATE_FORMAT.format(lastReviewDate);
            dest.writeString(theDateString);
        }
        else {
            dest.writeString(INVALID_DATE_STRING);
        }
        // Encodes the tri-state flag: null becomes 0, true becomes 1 and false becomes 2. For
        // example, Boolean.FALSE is written as 2 and read back as false.
        dest.writeByte((byte) (isReviewLocked == null ? 0 : isReviewLocked ? 1 : 2));
        // The ordinal matches fromInt's cases; for example, Job is written as 2 and read back as
        // Job.
        dest.writeInt(this.type.ordinal());
    }
}
