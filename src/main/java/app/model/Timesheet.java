/*
 * Holds one work day's entries: standard-time and overtime adjustments, a jobs list of unchecked
 * element type, plus a date and a day label. The lists are set and read as given, and
 * getTotalWorkTime is the only computed value.
 */
package app.model;

import java.util.ArrayList;
import java.util.Date;

public class Timesheet
{
    ArrayList<Object> jobs;
    ArrayList<WorkDayAdjustment> overtimes;
    ArrayList<TimeAdjustment> standardTimes;
    Date workDate;
    String workDay;

    public ArrayList<Object> getJobs() {
        return jobs;
    }

    public ArrayList<WorkDayAdjustment> getOvertimes() {
        return overtimes;
    }

    public ArrayList<TimeAdjustment> getStandardTimes() {
        return standardTimes;
    }

    /**
     * Sums getAdjustedValue over the standard times, then the overtimes, in float. Both lists must
     * be set before calling, or a NullPointerException follows; empty lists give 0. Example: one
     * standard entry of 8.0 and overtimes of 1.5 and 0.5 give 10.0.
     */
    public float getTotalWorkTime() {
        float totalWorkTime = 0.0f;

        for (TimeAdjustment standardTime : standardTimes) {
            totalWorkTime += standardTime.getAdjustedValue();
        }

        for (WorkDayAdjustment overtime : overtimes) {
            totalWorkTime += overtime.getAdjustedValue();
        }

        return totalWorkTime;
    }

    public Date getWorkDate() {
        return workDate;
    }

    public String getWorkDay() {
        return workDay;
    }

    public void setJobs(ArrayList<Object> jobs) {
        this.jobs = jobs;
    }

    public void setOvertimes(ArrayList<WorkDayAdjustment> overtimes) {
        this.overtimes = overtimes;
    }

    public void setStandardTimes(ArrayList<TimeAdjustment> standardTimes) {
        this.standardTimes = standardTimes;
    }

    public void setWorkDate(Date workDate) {
        this.workDate = workDate;
    }

    public void setWorkDay(String workDay) {
        this.workDay = workDay;
    }
}
