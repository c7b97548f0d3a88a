/*
 * Mutable record of one day's hours: the day-of-week label, standard and overtime hours, and the
 * time entries behind them, each exposed through a getter and setter.
 */
package app.site.crewdata;

import app.model.TimeEntry;

import java.util.ArrayList;

public class DailyHours {
    private String dayOfWeek;
    /**
     * Hours are boxed Doubles, so an unset value reads back as null rather than zero, and unboxing
     * it would throw.
     */
    private Double overtimeHours;
    private Double standardHours;
    private ArrayList<TimeEntry> timeEntries;

    public String getDayOfWeek() {
        return this.dayOfWeek;
    }

    public Double getOvertimeHours() {
        return this.overtimeHours;
    }

    public Double getStandardHours() {
        return this.standardHours;
    }

    public ArrayList<TimeEntry> getTimeEntries() {
        return this.timeEntries;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setOvertimeHours(Double overtimeHours) {
        this.overtimeHours = overtimeHours;
    }

    public void setStandardHours(Double standardHours) {
        this.standardHours = standardHours;
    }

    public void setTimeEntries(ArrayList<TimeEntry> timeEntries) {
        this.timeEntries = timeEntries;
    }
}
