/*
 * Holds a wage summary for one craft and level pair, with a count, an average wage and an optional
 * list of crew members. All values are set from outside, and nothing keeps count equal to the list
 * size.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public class CraftWageSummary implements Serializable {

    /**
     * Keeps serialized copies readable after edits to the class; changing this value makes older
     * serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 7624707985466804194L;
    int levelId;
    String level;

    int craftId;
    String craft;

    public int getCount() {
        return count;
    }

    public double getAverageWage() {
        return averageWage;
    }

    public String getLevel() {
        return level;
    }

    public int getLevelId() {
        return levelId;
    }

    int count;
    double averageWage;

   public  List<CrewMember2> getCrewMembersList() {
        return crewMembersList;
    }

    public void setCrewMembersList(List<CrewMember2> crewMembersList) {
        this.crewMembersList = crewMembersList;
    }

    /**
     * Serializing this object also serializes this list, which works only when the list and its
     * elements are serializable at runtime.
     */
    List<CrewMember2> crewMembersList;

    public void setCount(int count) {
        this.count = count;
    }

    public void setAverageWage(double averageWage) {
        this.averageWage = averageWage;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public void setCraft(String craft) {
        this.craft = craft;
    }

    public void setCraftId(int craftId) {
        this.craftId = craftId;
    }

    public int getCraftId() {
        return craftId;
    }

    public String getCraft() {
        return craft;
    }
}
