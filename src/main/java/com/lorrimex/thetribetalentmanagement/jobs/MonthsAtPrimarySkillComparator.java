/*
 * Compares crew members by getMonthsAtPrimarySkill() under the held SortOrder: ASCENDING puts
 * fewer months first, DESCENDING more months first, and equal values give 0, so a stable sort
 * keeps their previous order.
 */
package com.lorrimex.thetribetalentmanagement.jobs;

import app.model.CrewMember2;

import java.util.Comparator;

public class MonthsAtPrimarySkillComparator implements Comparator<CrewMember2> {

    private SortOrder sortOrder;

    public MonthsAtPrimarySkillComparator(SortOrder sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public int compare(final CrewMember2 o1, final CrewMember2 o2) {
        // For example, 5 and 5 months return 0 in either direction, and 5 against 8 returns -1
        // ascending and 1 descending; sortOrder must not be null.
        switch (this.sortOrder){
            case ASCENDING:
                if (o1.getMonthsAtPrimarySkill() > o2.getMonthsAtPrimarySkill()) {
                    return 1;
                } else if (o1.getMonthsAtPrimarySkill() == o2.getMonthsAtPrimarySkill()) {
                    return 0;
                } else {
                    return -1;
                }
            case DESCENDING:
                if (o1.getMonthsAtPrimarySkill() > o2.getMonthsAtPrimarySkill()) {
                    return -1;
                } else if (o1.getMonthsAtPrimarySkill() == o2.getMonthsAtPrimarySkill()) {
                    return 0;
                } else {
                    return 1;
                }
            default:
                return 1;
        }
    }
}
