/*
 * Holds a crew with its job details, review counters and CrewMember3 members, and can be flattened
 * into an Android Parcel and rebuilt from one. writeToParcel and the Parcel constructor must use
 * the same field order, because Parcel values carry no names. The members list travels through
 * CrewMember3's own parcel code. The two counters are stored values and are not derived from
 * members.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Crew implements Parcelable {

    /**
     * Lets Android rebuild single Crew objects and arrays from a Parcel; the platform looks this
     * object up by the field name CREATOR.
     */
    public static final Creator<Crew> CREATOR = new Creator<Crew>() {
        @Override
        public Crew createFromParcel(Parcel in) {
            return new Crew(in);
        }

        @Override
        public Crew[] newArray(int size) {
            return new Crew[size];
        }
    };
    private int totalCraftsmanCount;
    private int crewMembersNeedReviewCount;
    private String id;
    private String name;
    private List<CrewMember3> members;
    private String jobNumber;
    private String jobName;
    private String siteAddress;
    private String lastReviewDate;

    public Crew() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering one side alone
     * shifts every later value into the wrong field.
     */
    protected Crew(Parcel in) {
        id = in.readString();
        name = in.readString();
        jobNumber = in.readString();
        jobName = in.readString();
        siteAddress = in.readString();
        totalCraftsmanCount = in.readInt();
        crewMembersNeedReviewCount = in.readInt();
        lastReviewDate = in.readString();
        // A null members list written by writeTypedList comes back here as null, not as an empty
        // list.
        members = in.createTypedArrayList(CrewMember3.CREATOR);
    }

    public int getCrewMembersNeedReviewCount() {
        return crewMembersNeedReviewCount;
    }

    public String getId() {
        return id;
    }

    public String getJobName() {
        return jobName;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public String getLastReviewDate() {
        return lastReviewDate;
    }

    public List<CrewMember3> getMembers() {
        return members;
    }

    public String getName() {
        return name;
    }

    public String getSiteAddress() {
        return siteAddress;
    }

    public int getTotalCraftsmanCount() {
        return totalCraftsmanCount;
    }

    public void setCrewMembersNeedReviewCount(int crewMembersNeedReviewCount) {
        this.crewMembersNeedReviewCount = crewMembersNeedReviewCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public void setJobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
    }

    public void setLastReviewDate(String lastReviewDate) {
        this.lastReviewDate = lastReviewDate;
    }

    public void setMembers(List<CrewMember3> members) {
        this.members = members;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSiteAddress(String siteAddress) {
        this.siteAddress = siteAddress;
    }

    public void setTotalCraftsmanCount(int totalCraftsmanCount) {
        this.totalCraftsmanCount = totalCraftsmanCount;
    }

    /**
     * Returns zero because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(jobNumber);
        parcel.writeString(jobName);
        parcel.writeString(siteAddress);
        parcel.writeInt(totalCraftsmanCount);
        parcel.writeInt(crewMembersNeedReviewCount);
        parcel.writeString(lastReviewDate);
        // Each member is written by CrewMember3.writeToParcel, so any field that method leaves out
        // is also absent after the round trip.
        parcel.writeTypedList(members);
    }
}
