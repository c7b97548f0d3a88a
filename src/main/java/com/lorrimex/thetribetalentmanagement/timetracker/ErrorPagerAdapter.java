/*
 * Supplies a pager with one ErrorContainerFragment per ID in the given array. getCount follows the
 * array length, and getItem looks the ID up in the offline store and passes on the found entry's
 * own ID.
 */
package com.lorrimex.thetribetalentmanagement.timetracker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorrimex.thetribetalentmanagement.timetracker.crewstore.TimeEntryStore;

import app.model.CrewMemberSearchCache;

public class ErrorPagerAdapter extends FragmentPagerAdapter {

    private long[] fragmentIds;
    TimeEntryStore offlineStore;

    public ErrorPagerAdapter(FragmentManager fm, long[] fragmentIds, TimeEntryStore dataSrouce) {
        super(fm);
        this.fragmentIds = fragmentIds;
        this.offlineStore = dataSrouce;
    }

    @Override
    public int getCount() {
        return fragmentIds.length;
    }

    @Override
    public Fragment getItem(int position) {
        CrewMemberSearchCache crewMember = offlineStore.findEntryById(fragmentIds[position]);
        // A missing entry yields -1 instead of failing.
        return ErrorContainerFragment.newInstance(crewMember == null ? -1L : crewMember.getId());
    }
}
