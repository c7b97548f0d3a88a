/*
 * Shows the legal options screen and opens the privacy policy or terms of service screen on tap.
 * onCreateView inflates the layout, binds the two text views and logs the screen path. Each click
 * handler logs a longer path and then starts its activity.
 */
package com.lorrimex.thetribetalentmanagement.legal;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrimex.thetribetalentmanagement.AnalyticsTracker;
import com.lorrimex.thetribetalentmanagement.ApacheFragment;
import com.lorrimex.thetribetalentmanagement.R;

/**
 * Legal fragment displays the links Privacy policy and TOS
 */

public class LegalFragment extends ApacheFragment {

    @BindView(R.id.privacyPolicyTextView) TextView privacyPolicyTextView;
    @BindView(R.id.termsOfServiceTextView) TextView termsOfServiceTextView;

    /**
     * Analytics path for this screen. The click handlers append to it, so a privacy tap logs
     * .options.legal.privacyPolicy.
     */
    private String screenPath = ".options.legal";
    private String privacyPolicyPath = ".privacyPolicy";
    private String termsOfUsePath = ".termsOfUse";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        // Binding here fills the fields and sets the click listeners.
        View view = inflater.inflate(R.layout.fragment_legal, container, false);
        ButterKnife.bind(this, view);
        AnalyticsTracker.instance.trackNavigation(screenPath);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @OnClick(R.id.privacyPolicyTextView)
    void privacyPolicyClick() {
        Intent privacyIntent = new Intent(getActivity(), PrivacyPolicyActivity.class);
        AnalyticsTracker.instance.trackNavigation(screenPath+privacyPolicyPath);
        startActivity(privacyIntent);
    }

    @Override
    public String getTitle() {
        return getString(R.string.legal);
    }

    @OnClick(R.id.termsOfServiceTextView)
    void termsOfServiceClick(){
        Intent termIntent = new Intent(getActivity(),TermsOfServiceActivity.class);
        // A terms tap logs .options.legal.termsOfUse before the activity starts.
        AnalyticsTracker.instance.trackNavigation(screenPath+termsOfUsePath);
        startActivity(termIntent);
    }

}
