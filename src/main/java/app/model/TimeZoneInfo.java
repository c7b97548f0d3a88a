/*
 * Describes one time zone as a Realm object: an id, display and standard names, a daylight-saving
 * flag and an int offset. Its toString returns the display name.
 */
package app.model;

import io.realm.RealmObject;

public class TimeZoneInfo extends RealmObject {

    String displayName;
    String id;
    String standardName;
    boolean supportsDaylightSavingTime;
    int timeOffset;

    public TimeZoneInfo() {
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getId() {
        return id;
    }

    public String getStandardName() {
        return standardName;
    }

    public int getTimeOffset() {
        return timeOffset;
    }

    public boolean isSupportsDaylightSavingTime() {
        return supportsDaylightSavingTime;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStandardName(String standardName) {
        this.standardName = standardName;
    }

    public void setSupportsDaylightSavingTime(boolean supportsDaylightSavingTime) {
        this.supportsDaylightSavingTime = supportsDaylightSavingTime;
    }

    public void setTimeOffset(int timeOffset) {
        this.timeOffset = timeOffset;
    }

    /**
     * Returns displayName unchanged, so any code that shows this object through toString shows the
     * display name, or null when none is set.
     */
    @Override
    public String toString() {
        return this.displayName;
    }
}
