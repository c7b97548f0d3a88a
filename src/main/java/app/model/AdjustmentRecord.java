/*
 * Holds one adjustment entry as plain mutable fields with getters and setters. Nothing is checked,
 * so any value, null included, is stored and read back unchanged.
 */
package app.model;

import java.util.Date;

public class AdjustmentRecord {
    int adjustmentId;
    Date createdOn;
    String createdBy;
    String note;
    String specialStatus;

    public int getAdjustmentId() {
        return adjustmentId;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    /**
     * Returns the stored Date instance itself, so a caller that mutates it also changes this
     * record.
     */
    public Date getCreatedOn() {
        return createdOn;
    }

    public String getNote() {
        return note;
    }

    public String getSpecialStatus() {
        return specialStatus;
    }

    public void setAdjustmentId(int adjustmentId) {
        this.adjustmentId = adjustmentId;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setSpecialStatus(String specialStatus) {
        this.specialStatus = specialStatus;
    }
}
