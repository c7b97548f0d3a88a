/*
 * Turns one craftsman row into a single value to send. Each object holds one time type, so sending
 * both standard and overtime hours for a day takes two PayAdjustments. The hours are read once, at
 * construction, so later edits to the CraftsmanAdjustment do not reach an existing adjustment.
 */
package app.model;

import java.util.Date;

/**
 * One adjustment sent to the backend: a craftsman's standard (time type 1) or overtime (time
 * type 2) hours for a work day, with an optional note.
 */
public class PayAdjustment {
    public static final int TIME_TYPE_STANDARD = 1;
    public static final int TIME_TYPE_OVERTIME = 2;

    String craftsmanApacheId;
    String craftsmanQuery;
    Date workDay;
    int timeType;
    float adjustedValue;
    String note;

    /**
     * Left without arguments for copy(), which fills every field itself.
     */
    PayAdjustment() {
    }

    /** Takes the craftsman's standard hours for type 1 and overtime hours for any other type. */
    public PayAdjustment(CraftsmanAdjustment craftsman, Date workDay, int timeType) {
        this.craftsmanApacheId = craftsman.getCraftsmanApacheId();
        this.craftsmanQuery = craftsman.getCraftsmanQuery();
        this.workDay = workDay;
        this.timeType = timeType;
        this.adjustedValue = timeType == TIME_TYPE_STANDARD ? craftsman.getStandardTime() : craftsman.getOvertime();
    }

    public int getTimeType() {
        return timeType;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /** A field-by-field copy. */
    public PayAdjustment copy() {
        PayAdjustment copy = new PayAdjustment();
        copy.craftsmanApacheId = craftsmanApacheId;
        copy.craftsmanQuery = craftsmanQuery;
        // The Date object is shared, not cloned, so changing it through one copy changes the
        // other.
        copy.workDay = workDay;
        copy.timeType = timeType;
        copy.adjustedValue = adjustedValue;
        copy.note = note;
        return copy;
    }
}
