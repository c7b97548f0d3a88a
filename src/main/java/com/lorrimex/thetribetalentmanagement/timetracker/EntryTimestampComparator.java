package com.lorrimex.thetribetalentmanagement.timetracker;

import app.model.TimeEntry;

import java.util.Comparator;

public class EntryTimestampComparator implements Comparator<TimeEntry>{

    public enum SortOrder {
        ASCENDING,
        DESCENDING
    }

    private SortOrder order;

    public EntryTimestampComparator (SortOrder order) {
        this.order = order;
    }


    @Override
    public int compare(TimeEntry timeEntry, TimeEntry t1) {
        // An entry without a timestamp sorts before any entry with one; two such entries compare
        // as equal, so a stable sort keeps their order.
        if (timeEntry.getEntryTimestamp() != null && t1.getEntryTimestamp() != null) {
            if (order == SortOrder.ASCENDING) {
                return timeEntry.getEntryTimestamp().compareTo(t1.getEntryTimestamp());
            } else {
                // Descending swaps the operands rather than negating the result.
                return t1.getEntryTimestamp().compareTo(timeEntry.getEntryTimestamp());
            }
        } else {
            return Boolean.compare(timeEntry.getEntryTimestamp() != null, t1.getEntryTimestamp() != null);
        }
    }
}
