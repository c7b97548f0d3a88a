/*
 * Pager adapter that serves fragments and their tab titles from two parallel lists. addFragment is
 * the only writer and appends to both lists together, so index i in one list always matches index
 * i in the other. getCount follows the fragment list.
 */
package com.lorrimex.thetribetalentmanagement;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class TabPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Throws for a position at or past getCount; the pager only asks within that range.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Add every tab before the adapter is handed to a pager, or notify it afterwards, so getCount
     * matches the pages shown.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }
}
