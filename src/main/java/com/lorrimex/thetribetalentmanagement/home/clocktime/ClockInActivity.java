/*
 * Builds the clock-in screen: a pager whose tabs depend on the signed-in user's permissions, with
 * a tab strip linked to it. onCreate inflates the layout, binds the views through ButterKnife,
 * shows the up arrow and then calls setupTabs. That order matters because setupTabs uses mPager
 * and mTabs, which are only set once binding has run.
 */
package com.lorrimex.thetribetalentmanagement.home.clocktime;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.BaseActionbarActivity;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.TabPagerAdapter;
import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler;
import com.google.android.material.tabs.TabLayout;

public class ClockInActivity extends BaseActionbarActivity {

    @BindView(R.id.clockin_pager)    ViewPager mPager;
    @BindView(R.id.clockin_tabs)     TabLayout mTabs;


    @Override
    public boolean onSupportNavigateUp() {
        // An up tap is handled as a back press first, so the screen closes the same way the device
        // back button would close it.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clockin_badge);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupTabs();
    }


    private void setupTabs() {
        TabPagerAdapter tabAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // Tabs are added QR badge first, then map, each only when its permission holds. With
        // neither permission the pager gets an empty adapter and the strip shows no tabs.
        if (PermissionHandler.Companion.getInstance().getCanViewQrCode()) {
            Fragment qrCodeFrag = new DisplayBadgeFragment();
            tabAdapter.addFragment(qrCodeFrag, getBaseContext().getString(R.string.qr_code).toUpperCase());

        }

        if (PermissionHandler.Companion.getInstance().getCanViewSelfTimeTracking()) {
            Fragment mapFrag = new MapFragment();
            tabAdapter.addFragment(mapFrag, getBaseContext().getString(R.string.maps).toUpperCase());

        }
        mPager.setAdapter(tabAdapter);
        // This runs after setAdapter so the strip builds one tab for each page the adapter holds.
        mTabs.setupWithViewPager(mPager);
    }
}
