/*
 * Orders crew members by getMonthsAtApache(): ASCENDING puts the fewest months first, DESCENDING
 * the most months first, and equal values compare as 0. The caller chooses the direction through
 * SortOrder at construction.
 */
package com.lorrimex.thetribetalentmanagement.jobs;

import app.model.CrewMember2;

import java.util.Comparator;

public class MonthsAtCompanyComparator implements Comparator<CrewMember2> {

    private SortOrder sortOrder;

    public MonthsAtCompanyComparator(SortOrder sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public int compare(final CrewMember2 o1, final CrewMember2 o2) {
        // For example, 12 months against 30 returns -1 ascending and 1 descending; a null
        // sortOrder makes this switch throw a NullPointerException.
        switch (this.sortOrder){
            case ASCENDING:
                if (o1.getMonthsAtApache() > o2.getMonthsAtApache()) {
                    return 1;
                } else if (o1.getMonthsAtApache() == o2.getMonthsAtApache()) {
                    return 0;
                } else {
                    return -1;
                }
            case DESCENDING:
                if (o1.getMonthsAtApache() > o2.getMonthsAtApache()) {
                    return -1;
                } else if (o1.getMonthsAtApache() == o2.getMonthsAtApache()) {
                    return 0;
                } else {
                    return 1;
                }
            default:
                return 1;
        }
    }
}
