/*
 * Holds one crew member's identity, skill and review data and flattens it into an Android Parcel.
 * The Parcel constructor reads fields in the same order writeToParcel writes them, and both sides
 * must keep that order. skillLevelId and skillLevelName are not part of the parcel, so a copy
 * rebuilt from a Parcel has them null.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CrewMember3 implements Parcelable {
    /**
     * Crew passes this creator to createTypedArrayList to rebuild its member list, so it serves
     * both single members and whole lists.
     */
    public static final Creator<CrewMember3> CREATOR = new Creator<CrewMember3>() {
        @Override
        public CrewMember3 createFromParcel(Parcel in) {
            return new CrewMember3(in);
        }

        @Override
        public CrewMember3[] newArray(int size) {
            return new CrewMember3[size];
        }
    };
    private String id;
    private String name;
    private String userName;
    private String apacheId;
    private String skillLevelId;
    private String skillLevelName;
    private String primarySkill;
    private String primarySkillLevel;
    private String lastReviewDate;
    private boolean needsReview;
    private int crewId;
    private String imageUrl;

    public CrewMember3() {
    }

    /**
     * Reads in writeToParcel's order: id, name, userName, apacheId, primarySkill,
     * primarySkillLevel, lastReviewDate, the review flag, crewId, then imageUrl.
     */
    protected CrewMember3(Parcel in) {
        id = in.readString();
        name = in.readString();
        userName = in.readString();
        apacheId = in.readString();
        primarySkill = in.readString();
        primarySkillLevel = in.readString();
        lastReviewDate = in.readString();
        // The flag travels as one byte, and any nonzero byte reads as true.
        needsReview = in.readByte() != 0;
        crewId = in.readInt();
        imageUrl = in.readString();
    }

    public String getApacheId() {
        return apacheId;
    }

    public int getCrewId() {
        return crewId;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLastReviewDate() {
        return lastReviewDate;
    }

    public String getName() {
        return name;
    }

    public String getPrimarySkill() {
        return primarySkill;
    }

    public String getPrimarySkillLevel() {
        return primarySkillLevel;
    }

    public String getSkillLevelId() {
        return skillLevelId;
    }

    public String getSkillLevelName() {
        return skillLevelName;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isNeedsReview() {
        return needsReview;
    }

    public void setApacheId(String apacheId) {
        this.apacheId = apacheId;
    }

    public void setCrewId(int crewId) {
        this.crewId = crewId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLastReviewDate(String lastReviewDate) {
        this.lastReviewDate = lastReviewDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedsReview(boolean needsReview) {
        this.needsReview = needsReview;
    }

    public void setPrimarySkill(String primarySkill) {
        this.primarySkill = primarySkill;
    }

    public void setPrimarySkillLevel(String primarySkillLevel) {
        this.primarySkillLevel = primarySkillLevel;
    }

    public void setSkillLevelId(String skillLevelId) {
        this.skillLevelId = skillLevelId;
    }

    public void setSkillLevelName(String skillLevelName) {
        this.skillLevelName = skillLevelName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Zero, as no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(userName);
        parcel.writeString(apacheId);
        parcel.writeString(primarySkill);
        parcel.writeString(primarySkillLevel);
        parcel.writeString(lastReviewDate);
        // needsReview is encoded as byte 1 for true and 0 for false, matching the nonzero test on
        // read.
        parcel.writeByte((byte) (needsReview ? 1 : 0));
        parcel.writeInt(crewId);
        // A new field needs its write appended here and its read placed at the same position in
        // the Parcel constructor.
        parcel.writeString(imageUrl);
    }
}
