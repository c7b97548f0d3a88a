package app.site.crewdata;

import java.io.Serializable;

/**
 * A craft offered by the backend (getCrafts). The entry flagged isOther stands for a craft typed in
 * by the user.
 */
public class Benefit implements Serializable {
    int id;
    String name;
    boolean isOther;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isOther() {
        return isOther;
    }

    /** The name, as shown in option lists. */
    @Override
    public String toString() {
        return name;
    }
}
