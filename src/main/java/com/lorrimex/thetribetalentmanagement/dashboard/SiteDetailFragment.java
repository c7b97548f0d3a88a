/*
 * Builds a tabbed site screen: the view is inflated and bound, a navigation event is recorded, and
 * setupTabs fills a pager adapter with child fragments. Overview and crew tabs are always added,
 * while crew mix, reviews and trophies appear only when their permission flag is true, so there
 * are two to five tabs. Every child gets the caller's "from" argument plus ".siteDetails" as its
 * analytics source. The fragment must therefore be created with an arguments bundle that holds
 * "from".
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.AnalyticsTracker;
import com.lorrimex.thetribetalentmanagement.BaseFragment;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.TabPagerAdapter;
import com.lorrimex.thetribetalentmanagement.jobs.myteam.MyCrewFragment;
import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler;
import com.google.android.material.tabs.TabLayout;

import app.model.ReviewMode;

public class SiteDetailFragment extends BaseFragment {

    @BindView(R.id.pager)
    ViewPager mPager;
    @BindView(R.id.tabs)
    TabLayout mTabs;

    /**
     * The flags are read only while setupTabs runs, so a permission change after the view is built
     * alters no tabs until the view is recreated.
     */
    private PermissionHandler features = PermissionHandler.Companion.getInstance();
    private String trackingSuffix = ".siteDetails";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tabs, container, false);

        // Binding must come before setupTabs, which uses mPager and mTabs.
        ButterKnife.bind(this, view);

        AnalyticsTracker.instance.trackNavigation(getArguments().getString("from") + trackingSuffix);

        setupTabs();

        return view;
    }

    private void setupTabs() {
        // The child fragment manager ties the tab fragments to this fragment's lifecycle rather
        // than the activity's.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());

        SiteOverviewFragment overview = new SiteOverviewFragment();
        AnalyticsTracker.instance.setFragmentSource(overview, getArguments().getString("from") + trackingSuffix);

        // Adding Fragments
        adapter.addFragment(overview, getString(R.string.overview).toUpperCase());

        if(features.getCanViewCrewMix()) {
            SiteCrewMixFragment crewMix = new SiteCrewMixFragment();
            AnalyticsTracker.instance.setFragmentSource(crewMix, getArguments().getString("from") + trackingSuffix);

            adapter.addFragment(crewMix, getString(R.string.crew_mix).toUpperCase());
        }

        MyCrewFragment crewFrag = new MyCrewFragment();
        AnalyticsTracker.instance.setFragmentSource(crewFrag, getArguments().getString("from") + trackingSuffix);
        // The "site_id_key" argument falls back to 0 when it is absent.
        crewFrag.setCraftsmanId(getArguments().getInt("site_id_key",0));

        adapter.addFragment(crewFrag, getString(R.string.my_crew));

        if(features.getCanViewReviews()) {
            SitePerformanceRecipientsFragment reviews = new SitePerformanceRecipientsFragment();
            Bundle bundle = new Bundle();
            // The mode travels as the enum's ordinal int, and SitePerformanceRecipientsFragment
            // turns it back with ReviewMode.fromInt, so reordering the enum constants changes what
            // is read.
            bundle.putInt("MODE_KEY", ReviewMode.REVIEW.ordinal());
            bundle.putString("from", getArguments().getString("from") + trackingSuffix);
            reviews.setArguments(bundle);
            adapter.addFragment(reviews, getString(R.string.reviews).toUpperCase());
        }

        // The reviews and trophies tabs use the same fragment class and differ only in MODE_KEY.
        if(features.getCanAwardTrophy()) {
            SitePerformanceRecipientsFragment trophies = new SitePerformanceRecipientsFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("MODE_KEY", ReviewMode.TROPHY.ordinal());
            bundle.putString("from", getArguments().getString("from") + trackingSuffix);
            trophies.setArguments(bundle);
            adapter.addFragment(trophies, getString(R.string.trophies).toUpperCase());
        }

        // Setting adapter
        mPager.setAdapter(adapter);

        // The tabs take their labels from the titles given to the adapter above.
        mTabs.setupWithViewPager(mPager);
    }

}
