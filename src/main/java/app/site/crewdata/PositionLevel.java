/*
 * A read-only pair of id and name. It is only Serializable, unlike Benefit, which is also
 * Parcelable.
 */
package app.site.crewdata;

import java.io.Serializable;

/**
 * A skill level offered by the backend (getSkillLevels).
 */
public class PositionLevel implements Serializable {
    int id;
    String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
