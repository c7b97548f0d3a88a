package com.lorrimex.thetribetalentmanagement.timetracker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.f_2;
import androidx.fragment.app.j_2;

import com.lorrimex.thetribetalentmanagement.timetracker.crewstore.TimeEntryStore;

import app.model.CrewMemberSearchCache;

public class ErrorPagerAdapter extends j_2 {

    private long[] fragmentIds;
    TimeEntryStore offlineStore;

    public ErrorPagerAdapter(f_2 fm, long[] fragmentIds, TimeEntryStore dataSrouce) {
        super(fm);
        this.fragmentIds = fragmentIds;
        this.offlineStore = dataSrouce;
    }

    @Override
    public int a() {
        // There is one page per id. Each id is looked up only when its page is built.
        return fragmentIds.length;
    }

    @Override
    public Fragment c(int position) {
        // An id with no stored crew member still gets a page, built with -1 in place of the id.
        CrewMemberSearchCache crewMember = offlineStore.findCrewMember(fragmentIds[position]);
        return ErrorContainerFragment.newInstance(crewMember == null ? -1L : crewMember.getId());
    }
}
