/*
 * Orders crew members by getReviewScoreAverage(): smallest first for ASCENDING, largest first for
 * DESCENDING, with equal averages comparing as 0.
 */
package com.lorrimex.thetribetalentmanagement.jobs;

import app.model.CrewMember2;

import java.util.Comparator;

public class ReviewScoreComparator implements Comparator<CrewMember2> {

    private SortOrder sortOrder;

    public ReviewScoreComparator(SortOrder sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public int compare(final CrewMember2 o1, final CrewMember2 o2) {
        // For example, averages of 3.5 and 4.0 give -1 ascending and 1 descending; the default
        // branch is not reached with the two SortOrder values, and a null sortOrder throws here.
        switch (this.sortOrder){
            case ASCENDING:
                if (o1.getReviewScoreAverage() > o2.getReviewScoreAverage()) {
                    return 1;
                } else if (o1.getReviewScoreAverage() == o2.getReviewScoreAverage()) {
                    return 0;
                } else {
                    return -1;
                }
            case DESCENDING:
                if (o1.getReviewScoreAverage() > o2.getReviewScoreAverage()) {
                    return -1;
                } else if (o1.getReviewScoreAverage() == o2.getReviewScoreAverage()) {
                    return 0;
                } else {
                    return 1;
                }
            default:
                return 1;
        }
    }
}
