/*
 * Shows the onboarding pager. It binds the pager and its circle indicator from
 * activity_onboarding, fills the pager with the five pages from TeaserPagerAdapter and attaches
 * the indicator so it follows page changes.
 */
package com.lorrimex.thetribetalentmanagement.teaser;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.R;
import com.viewpagerindicator.CirclePageIndicator;

import app.api.ApiRepository;

/**
 * Onboarding Activity
 */
public class TeaserActivity extends AppCompatActivity {
    @BindView(R.id.pager)
    ViewPager mViewPager;

    @BindView(R.id.titles)
    CirclePageIndicator mPageIndicator;

    ApiRepository unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        // Binding reads views from the content view, so it has to come after setContentView.
        ButterKnife.bind(this);

        TeaserPagerAdapter adapter = new TeaserPagerAdapter(getSupportFragmentManager(), this);
        // The adapter is set before the indicator is attached because the indicator takes its page
        // count from the pager's adapter.
        mViewPager.setAdapter(adapter);
        mPageIndicator.setViewPager(mViewPager);
    }
}
