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
        // If either timestamp is null, the two entries compare as equal. A stable sort then leaves
        // their order unchanged.
        if (timeEntry.getEntryTimestamp() != null && t1.getEntryTimestamp() != null) {
            if (order == SortOrder.ASCENDING) {
                return timeEntry.getEntryTimestamp().compareTo(t1.getEntryTimestamp());
            } else {
                // Descending swaps the operands rather than negating the result.
                return t1.getEntryTimestamp().compareTo(timeEntry.getEntryTimestamp());
            }
        } else {
            return 0;
        }
    }
}
