/*
 * Supplies a view pager with one StatsPageFragment per grouping, using the stats stored for each
 * grouping through putStats. The page count is the number of groupings stored, and page N shows
 * the grouping whose ordinal is N. Groupings must therefore be stored in enum order, starting from
 * the first, for the pages to line up with their data.
 */
package com.lorrimex.thetribetalentmanagement.home.executive;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.model.StatValue;
import app.model.request.AttendanceReportRequest;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class StatsPagerAdapter extends FragmentStatePagerAdapter {

    private HashMap<AttendanceReportRequest.GroupByType, List<StatValue>> statsByGroup = new HashMap<>();
    /**
     * Only rows of these groupings get arrows and tap handling; rows of any other grouping, such
     * as TIME_STATS, get neither.
     */
    private static List<AttendanceReportRequest.GroupByType> arrowGroups = Arrays.asList(
            AttendanceReportRequest.GroupByType.CRAFT,
            AttendanceReportRequest.GroupByType.SKILL_LEVEL,
            AttendanceReportRequest.GroupByType.LOCATION);

    private boolean isEmployee;

    StatsPagerAdapter(FragmentManager fm, boolean isEmployee) {
        super(fm);
        this.isEmployee = isEmployee;
    }

    // Returns the first group after the given one, or the first group when none is given.
    public AttendanceReportRequest.GroupByType nextGroup(AttendanceReportRequest.GroupByType gb) {
        for (AttendanceReportRequest.GroupByType group : AttendanceReportRequest.GroupByType.values()) {
            if (gb == null) {
                return group;
            }
            // Constants are compared by declaration order. After the second constant this returns
            // the third, and after the last it falls through to null.
            if (group.ordinal() > (gb.ordinal())) {
                return group;
            }
        }
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        StatsPageFragment page = new StatsPageFragment();
        AttendanceReportRequest.GroupByType groupBy = AttendanceReportRequest.GroupByType.values()[position];
        // Arrows are enabled only for employees and only for arrowGroups. The same employee flag
        // chooses EMPLOYEE or CANDIDATE as the user type.
        page.showStats(isEmployee && arrowGroups.contains(groupBy), groupBy,
                statsByGroup.get(groupBy), isEmployee ? AttendanceReportRequest.StatusType.EMPLOYEE : AttendanceReportRequest.StatusType.CANDIDATE);
        return page;
    }

    public void putStats(AttendanceReportRequest.GroupByType gb, List<StatValue> stats) {
        statsByGroup.put(gb, stats);
    }

    @Override
    public int getCount() {
        return statsByGroup.size();
    }
}
