/*
 * Holds one craft skill record as a Realm object. It has a craft id, a primary flag, name and
 * level strings with separate coalesced and other variants, a level id and optional years of
 * experience. Every field is reached only through a plain getter and setter, with no logic between
 * them.
 */
package app.model;

import io.realm.RealmObject;

public class CraftSkill extends RealmObject {

    /**
     * Primitive int, so an unset craft id reads as 0 rather than null.
     */
    int craftId;
    /**
     * Read through isPrimary() and written through setPrimary(boolean); it defaults to false.
     */
    boolean isPrimary;
    String name;
    private String nameCoalesced;
    String otherLevel;
    String otherName;
    String skillLevel;
    private String skillLevelCoalesced;
    private String skillLevelId;
    /**
     * Boxed Double, unlike the primitive fields, so a missing value stays null and callers that
     * unbox it need a null check first.
     */
    Double yearsOfExperience;

    /**
     * Realm needs a public no-argument constructor to build instances when it reads them from the
     * store.
     */
    public CraftSkill() {
    }

    public int getCraftId() {
        return craftId;
    }

    public String getName() {
        return name;
    }

    public String getNameCoalesced() {
        return nameCoalesced;
    }

    public String getOtherLevel() {
        return otherLevel;
    }

    public String getOtherName() {
        return otherName;
    }

    public String getSkillLevel() {
        return skillLevel;
    }

    public String getSkillLevelCoalesced() {
        return skillLevelCoalesced;
    }

    public String getSkillLevelId() {
        return skillLevelId;
    }

    public Double getYearsOfExperience() {
        return yearsOfExperience;
    }

    public boolean isPrimary() {
        return isPrimary;
    }

    public void setCraftId(int craftId) {
        this.craftId = craftId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameCoalesced(String nameCoalesced) {
        this.nameCoalesced = nameCoalesced;
    }

    public void setOtherLevel(String otherLevel) {
        this.otherLevel = otherLevel;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public void setPrimary(boolean primary) {
        isPrimary = primary;
    }

    public void setSkillLevel(String skillLevel) {
        this.skillLevel = skillLevel;
    }

    public void setSkillLevelCoalesced(String skillLevelCoalesced) {
        this.skillLevelCoalesced = skillLevelCoalesced;
    }

    public void setSkillLevelId(String skillLevelId) {
        this.skillLevelId = skillLevelId;
    }

    public void setYearsOfExperience(Double yearsOfExperience) {
        this.yearsOfExperience = yearsOfExperience;
    }
}
