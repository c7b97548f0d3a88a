/*
 * Pairs a craftsmen list with a total count that is set separately, so totalCount need not equal
 * the list size; craftsmen starts null and totalCount starts at zero. With no serialVersionUID
 * declared, Java derives one from the class shape, so edits to the class can make older serialized
 * data unreadable.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public class CraftsmanList implements Serializable {

    List<CrewMember2> craftsmen = null;
    int totalCount = 0;

    public List<CrewMember2> getCraftsmen() {
        return craftsmen;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setCraftsmen(List<CrewMember2> craftsmen) {
        this.craftsmen = craftsmen;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
