/*
 * Holds one craftsman's profile and review status and passes it between Android components as a
 * Parcelable. Instances come from three source models (TeamResult, Employee, CrewMember2), each
 * copying a different subset of fields, or from the no-arg constructor plus setters, or from a
 * Parcel through CREATOR. writeToParcel and the Parcel constructor handle the same ten fields in
 * the same order and must stay in step. The other four fields (craftId, craftName, skillLevelId,
 * skillLevelName) are not written to the parcel, so a copy read back holds null in them.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Craftsman implements Parcelable {
    /**
     * Android finds this static field by name to rebuild Craftsman objects from a Parcel;
     * createFromParcel hands the parcel to the protected Parcel constructor.
     */
    public static final Creator<Craftsman> CREATOR = new Creator<Craftsman>() {
        @Override
        public Craftsman createFromParcel(Parcel in) {
            return new Craftsman(in);
        }

        @Override
        public Craftsman[] newArray(int size) {
            // Only allocates the array, so every slot starts as null.
            return new Craftsman[size];
        }
    };
    private String apacheId;
    private String craftId;
    private String craftName;
    private int crewId;
    public int id;
    public String imageURL;
    public String lastReviewDate;
    public String name;
    private boolean needsReview;
    public String primarySkill;
    public String primarySkillLevel;
    private String skillLevelId;
    public String skillLevelName;
    private String userName;

    public String getApacheId() {
        return this.apacheId;
    }

    public String getCraftId() {
        return this.craftId;
    }

    public String getCraftName() {
        return this.craftName;
    }

    public int getCrewId() {
        return this.crewId;
    }

    public int getId() {
        return this.id;
    }

    public String getImageURL() {
        return this.imageURL;
    }

    public String getLastReviewDate() {
        return this.lastReviewDate;
    }

    public String getName() {
        return this.name;
    }

    public boolean isNeedsReview() {
        return this.needsReview;
    }

    public String getPrimarySkill() {
        return this.primarySkill;
    }

    public String getPrimarySkillLevel() {
        return this.primarySkillLevel;
    }

    public String getSkillLevelId() {
        return this.skillLevelId;
    }

    public String getSkillLevelName() {
        return this.skillLevelName;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setApacheId(String apacheId) {
        this.apacheId = apacheId;
    }

    public void setCraftId(String craftId) {
        this.craftId = craftId;
    }

    public void setCraftName(String craftName) {
        this.craftName = craftName;
    }

    public void setCrewId(int crewId) {
        this.crewId = crewId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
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

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes defines the parcel layout. The Parcel constructor reads the
        // same sequence, so adding or reordering a write without the matching change there shifts
        // every later value.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.userName);
        dest.writeString(this.apacheId);
        dest.writeString(this.primarySkill);
        dest.writeString(this.primarySkillLevel);
        dest.writeString(this.lastReviewDate);
        // The flag travels as one byte: 1 for true, 0 for false.
        dest.writeByte((byte) (this.needsReview ? 1 : 0));
        dest.writeInt(this.crewId);
        dest.writeString(this.imageURL);
    }

    protected Craftsman(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.userName = in.readString();
        this.apacheId = in.readString();
        this.primarySkill = in.readString();
        this.primarySkillLevel = in.readString();
        this.lastReviewDate = in.readString();
        boolean reviewFlag = false;
        // Any non-zero byte counts as true, so a written 1 reads back as needsReview true and 0
        // reads back as false.
        if (in.readByte() != (byte) 0) {
            reviewFlag = true;
        }
        this.needsReview = reviewFlag;
        this.crewId = in.readInt();
        this.imageURL = in.readString();
    }

    /**
     * Copies only id, name, skill, skill level and image, and the team's craft name becomes
     * primarySkill. apacheId, userName and lastReviewDate stay null, needsReview stays false and
     * crewId stays 0.
     */
    public Craftsman(TeamResult teamResult) {
        this.id = teamResult.getId();
        this.name = teamResult.getName();
        this.primarySkill = teamResult.getCraftName();
        this.primarySkillLevel = teamResult.getSkillLevelName();
        this.imageURL = teamResult.getImageUrl();
    }

    /**
     * The employee's craft fills primarySkill. needsReview stays false, lastReviewDate stays null
     * and crewId stays 0.
     */
    public Craftsman(Employee employee) {
        this.id = employee.getId();
        this.apacheId = employee.getApacheId();
        this.userName = employee.getUserName();
        this.name = employee.getName();
        this.primarySkill = employee.getCraft();
        this.primarySkillLevel = employee.getPrimarySkillLevel();
        this.imageURL = employee.getImageUrl();
    }

    /**
     * The only source-model constructor that carries review state (needsReview and
     * lastReviewDate); crewId still stays 0.
     */
    public Craftsman(CrewMember2 crewMember) {
        this.id = crewMember.getId();
        this.apacheId = crewMember.getApacheId();
        this.userName = crewMember.getUserName();
        this.name = crewMember.getName();
        this.primarySkill = crewMember.getCraft();
        this.primarySkillLevel = crewMember.getSkillLevelName();
        this.imageURL = crewMember.getProfileImageUrl();
        this.needsReview = crewMember.isNeedsReview();
        this.lastReviewDate = crewMember.getLastReviewDate();
    }

    /**
     * Leaves every field at its default, for callers that fill the object through setters.
     */
    public Craftsman() {
    }
}
