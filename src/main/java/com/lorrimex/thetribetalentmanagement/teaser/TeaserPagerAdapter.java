/*
 * Supplies the five onboarding pages. Positions 0 to 3 each get a new TeaserFragment whose
 * arguments carry a drawable id and the matching localized text, and position 4 gets a
 * LastTeaserFragment with no arguments. The context is kept only to resolve those text strings
 * when a page is built.
 */
package com.lorrimex.thetribetalentmanagement.teaser;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorrimex.thetribetalentmanagement.R;

public class TeaserPagerAdapter extends FragmentPagerAdapter {
    private Context context;

    public TeaserPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        Fragment fragment = null;
        // Any position outside 0 to 4 falls through and returns null; getCount keeps the pager
        // within that range. For example, position 2 yields a TeaserFragment showing teaser_3 with
        // teaser3_text.
        switch (position) {
            case 0:
                // These keys must match the ones TeaserFragment.bindArguments reads.
                bundle.putInt("onboarding_key", R.drawable.teaser_1);
                bundle.putString("onboarding_detail_key", context.getString(R.string.teaser1_text));
                fragment = new TeaserFragment();
                fragment.setArguments(bundle);
                break;
            case 1:
                bundle.putInt("onboarding_key", R.drawable.teaser_2);
                bundle.putString("onboarding_detail_key", context.getString(R.string.teaser2_text));
                fragment = new TeaserFragment();
                fragment.setArguments(bundle);
                break;
            case 2:
                bundle.putInt("onboarding_key", R.drawable.teaser_3);
                bundle.putString("onboarding_detail_key", context.getString(R.string.teaser3_text));
                fragment = new TeaserFragment();
                fragment.setArguments(bundle);
                break;
            case 3:
                bundle.putInt("onboarding_key", R.drawable.teaser_4);
                bundle.putString("onboarding_detail_key", context.getString(R.string.teaser4_text));
                fragment = new TeaserFragment();
                fragment.setArguments(bundle);
                break;
            case 4:
                fragment = new LastTeaserFragment();
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // Changing this count requires a matching case in getItem.
        return 5;
    }
}
