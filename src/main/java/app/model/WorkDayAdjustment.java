/*
 * Records one change to a work day's time value, with who made it, when, a comment and a time type
 * code, and can produce an independent copy.
 */
package app.model;

public class WorkDayAdjustment {
    private String adjustedByName;
    private String adjustedByUsername;
    private String adjustedOn;
    /**
     * Held as a float, so fractional values are kept, at float precision.
     */
    private float adjustedValue;
    private String comment;
    private int timeType;
    private String workDay;

    /**
     * Copies all seven fields one by one. They are strings and primitives, and strings are
     * immutable, so setters on the copy never affect the original. A field added to the class must
     * also be copied here, or copies will hold its default value.
     */
    public WorkDayAdjustment copy() {
        WorkDayAdjustment instance = new WorkDayAdjustment();
        instance.workDay = this.workDay;
        instance.adjustedValue = this.adjustedValue;
        instance.timeType = this.timeType;
        instance.comment = this.comment;
        instance.adjustedByUsername = this.adjustedByUsername;
        instance.adjustedByName = this.adjustedByName;
        instance.adjustedOn = this.adjustedOn;
        return instance;
    }

    public String getAdjustedByName() {
        return adjustedByName;
    }

    public String getAdjustedByUsername() {
        return adjustedByUsername;
    }

    public String getAdjustedOn() {
        return adjustedOn;
    }

    public float getAdjustedValue() {
        return adjustedValue;
    }

    public String getComment() {
        return comment;
    }

    public int getTimeType() {
        return timeType;
    }

    public String getWorkDay() {
        return workDay;
    }

    public void setAdjustedByName(String adjustedByName) {
        this.adjustedByName = adjustedByName;
    }

    public void setAdjustedByUsername(String adjustedByUsername) {
        this.adjustedByUsername = adjustedByUsername;
    }

    public void setAdjustedOn(String adjustedOn) {
        this.adjustedOn = adjustedOn;
    }

    public void setAdjustedValue(float adjustedValue) {
        this.adjustedValue = adjustedValue;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public void setWorkDay(String workDay) {
        this.workDay = workDay;
    }
}
