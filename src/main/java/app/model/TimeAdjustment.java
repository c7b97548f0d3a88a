/*
 * Records one time adjustment: the work day, the adjusted value, a numeric time type, a comment,
 * and who made the change and when. All fields are plain mutable properties, and dates are kept as
 * strings. copy() gives callers an independent instance to edit while the original stays
 * unchanged.
 */
package app.model;

public class TimeAdjustment {

    private String adjustedByName;
    private String adjustedByUsername;
    private String adjustedOn;
    private float adjustedValue;
    private String comment;
    private int timeType;
    private String workDay;

    /**
     * Copies every field one by one. The fields are primitives or immutable strings, so later
     * setter calls on the copy never affect the original. Any field added to the class must also
     * be assigned here, or copies will leave it at its default.
     */
    public TimeAdjustment copy() {
        TimeAdjustment t = new TimeAdjustment();
        t.workDay = workDay;
        t.adjustedValue = adjustedValue;
        t.timeType = timeType;
        t.comment = comment;
        t.adjustedByUsername = adjustedByUsername;
        t.adjustedByName = adjustedByName;
        t.adjustedOn = adjustedOn;

        return t;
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
