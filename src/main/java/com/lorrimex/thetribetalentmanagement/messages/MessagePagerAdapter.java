/*
 * Feeds a ViewPager from two caller-supplied lists: getCount and getItem read the fragment list,
 * and getPageTitle reads the title at the same index. Both lists must therefore have the same
 * length and matching order.
 */
package com.lorrimex.thetribetalentmanagement.messages;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MessagePagerAdapter extends FragmentPagerAdapter
{
    private List<Fragment> fragments;
    private List<String> titles;
    public MessagePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles)
    {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount()
    {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int index)
    {
        return fragments.get(index);
    }

    @Override
    public CharSequence getPageTitle(int index)
    {
        return titles.get(index);
    }
}
