package com.lorrimex.thetribetalentmanagement.messages;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.f_2;
import androidx.fragment.app.j_2;

import java.util.List;

/**
 * Pages are served by index from two parallel lists, so fragments and titles must have the same
 * order and length.
 */
public class MessagePagerAdapter extends j_2
{
    private List<Fragment> fragments;
    private List<String> titles;
    public MessagePagerAdapter(f_2 fm, List<Fragment> fragments, List<String> titles)
    {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int a()
    {
        // The count comes from fragments only; a shorter titles list throws when the missing title
        // is asked for.
        return fragments.size();
    }

    @Override
    public Fragment c(int index)
    {
        return fragments.get(index);
    }

    @Override
    public CharSequence a(int index)
    {
        return titles.get(index);
    }
}
