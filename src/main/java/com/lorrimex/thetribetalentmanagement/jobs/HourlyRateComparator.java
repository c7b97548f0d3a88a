/*
 * Orders CrewMember2 objects by current hourly rate, either ascending or descending, according to
 * the SortOrder given to the constructor; equal rates compare as 0 in both orders.
 */
package com.lorrimex.thetribetalentmanagement.jobs;

import app.model.CrewMember2;

import java.util.Comparator;

public class HourlyRateComparator implements Comparator<CrewMember2> {
    private SortOrder sortOrder;

    public HourlyRateComparator(SortOrder sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public int compare(CrewMember2 q1, CrewMember2 q2) {

        // Both cases compare the same rates and only swap the sign of the result.
        switch (sortOrder) {
            case ASCENDING:
                if (q1.getCurrentHourlyRate() > q2.getCurrentHourlyRate())
                    return 1;
                else if (q1.getCurrentHourlyRate() == q2.getCurrentHourlyRate())
                    return 0;
                else
                    return -1;

            case DESCENDING:
                // For rates 20 and 30, DESCENDING returns 1, so the member with 30 sorts first.
                if (q1.getCurrentHourlyRate() > q2.getCurrentHourlyRate())
                    return -1;
                else if (q1.getCurrentHourlyRate() == q2.getCurrentHourlyRate())
                    return 0;
                else
                    return 1;
        }
        return 1;
    }

}
