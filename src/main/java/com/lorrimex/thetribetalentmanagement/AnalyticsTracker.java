/*
 * Sends App Center analytics events for user actions and screen navigation, starting the App
 * Center SDK with the Analytics module first if it is not yet configured. Both tracking methods
 * append the given path to a fixed prefix to form the event name. They attach role and region
 * properties read from the session user. setFragmentSource puts a "from" string into a fragment's
 * arguments, and AttendanceFragment reads it back to build its navigation path.
 */
package com.lorrimex.thetribetalentmanagement;

import android.os.Bundle;
import android.text.TextUtils;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsTracker {
    /**
     * Single shared instance; the constructor is private, so callers go through this field.
     */
    public static final AnalyticsTracker instance = new AnalyticsTracker();

    private AnalyticsTracker() {}

    public void trackAction(String path) {
        if (!AppCenter.isConfigured()) {
            AppCenter.start(ApacheApp.getInstance(), "YOUR_APP_CENTER_SECRET", Analytics.class);
        }
        Analytics.trackEvent("com.example.act"+path, buildTrackingProperties());
    }
    public void trackNavigation(String path) {
        if (!AppCenter.isConfigured()) {
            AppCenter.start(ApacheApp.getInstance(), "YOUR_APP_CENTER_SECRET", Analytics.class);
        }
        Analytics.trackEvent("com.example.nav"+path, buildTrackingProperties());
    }

    /**
     * Replaces the fragment's whole argument bundle, so any other arguments set earlier are
     * dropped.
     */
    public void setFragmentSource(BaseFragment fragment, String action) {
        Bundle args = new Bundle();
        args.putString("from", action);
        fragment.setArguments(args);
    }

    /**
     * Region falls back to "N/A" when regionCode is null or empty. Any exception, such as a
     * missing user, is only logged, and the map is returned with whatever was put before the
     * failure.
     */
    private Map<String, String> buildTrackingProperties() {
        Map<String, String> properties = new HashMap<>();
        try {
            properties.put("Role", ApacheApp.getSessionManager().getUser().role.toString());
            if (!TextUtils.isEmpty(ApacheApp.getSessionManager().getUser().regionCode))
                properties.put("Region", ApacheApp.getSessionManager().getUser().regionCode);
            else properties.put("Region", "N/A");
        } catch(Exception e){
            e.printStackTrace();
        }
        return properties;
    }

    /**
     * Tracks opening the craftsmen review list: as ".craftsmenList" when it was reached from a
     * craftsmen list, otherwise as the reviews section's ".reviews.craftsmenList".
     */
    public void trackCraftsmenListNavigation(boolean fromCraftsmenList) {
        trackNavigation(fromCraftsmenList ? ".craftsmenList" : ".reviews.craftsmenList");
    }
}
