/*
 * Holds one craftsman's work day for the adjustment screen. Fields are package-private and have no
 * setters except standard time and overtime, so those two hours are the only values other code can
 * change. The PayAdjustment constructor reads exactly those two to build what is sent to the
 * backend.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A craftsman's hours for one work day as the adjustment screen shows them: the hours worked, the
 * standard and overtime hours to pay, the reasons the day needs adjusting and earlier notes.
 */
public class CraftsmanAdjustment {
    String craftsmanApacheId;
    String craftsmanFullName;
    String craftsmanLastName;
    String craftsmanQuery;
    String laborClass;
    double totalHoursWorked;
    /**
     * Float, like PayAdjustment.adjustedValue, which is set directly from this or from overtime.
     */
    float standardTime;
    float overtime;
    ArrayList<String> reasons;
    List<AdjustmentRecord> notes;

    public String getCraftsmanApacheId() {
        return craftsmanApacheId;
    }

    public String getCraftsmanFullName() {
        return craftsmanFullName;
    }

    public String getCraftsmanLastName() {
        return craftsmanLastName;
    }

    public String getCraftsmanQuery() {
        return craftsmanQuery;
    }

    public String getLaborClass() {
        return laborClass;
    }

    public double getTotalHoursWorked() {
        return totalHoursWorked;
    }

    public float getStandardTime() {
        return standardTime;
    }

    public void setStandardTime(float standardTime) {
        this.standardTime = standardTime;
    }

    public float getOvertime() {
        return overtime;
    }

    public void setOvertime(float overtime) {
        this.overtime = overtime;
    }

    /**
     * Returns the live list, so changes made through it reach this object.
     */
    public ArrayList<String> getReasons() {
        return reasons;
    }

    public List<AdjustmentRecord> getNotes() {
        return notes;
    }

    /** A separate copy of this row, so edits to one leave the other as it was. */
    public CraftsmanAdjustment copy() {
        CraftsmanAdjustment copy = new CraftsmanAdjustment();
        copy.craftsmanApacheId = craftsmanApacheId;
        copy.craftsmanFullName = craftsmanFullName;
        copy.craftsmanLastName = craftsmanLastName;
        copy.craftsmanQuery = craftsmanQuery;
        copy.laborClass = laborClass;
        copy.totalHoursWorked = totalHoursWorked;
        copy.standardTime = standardTime;
        copy.overtime = overtime;
        // Both lists get new ArrayLists, so adding or removing items in one row leaves the other
        // alone. The AdjustmentRecord items themselves stay shared by both rows, and a null list
        // stays null.
        copy.reasons = reasons == null ? null : new ArrayList<>(reasons);
        copy.notes = notes == null ? null : new ArrayList<>(notes);
        return copy;
    }
}
