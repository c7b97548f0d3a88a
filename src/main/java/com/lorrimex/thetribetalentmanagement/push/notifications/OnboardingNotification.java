/*
 * Push notification for onboarding: when the payload type equals "onboarding" in any case,
 * initFromMap also copies the video greeting URL from the payload.
 */
package com.lorrimex.thetribetalentmanagement.push.notifications;

import com.lorrimex.thetribetalentmanagement.NotificationConstants.NotificationCategory;

public class OnboardingNotification extends PushNotification {

    /**
     * getTemplate finds this field by reflection, so its name becomes a key in the registration
     * payload template.
     */
    private String videoGreetingUrl;

    @Override
    public NotificationCategory getNotificationType() {
        return NotificationCategory.ONBOARDING;
    }

    public String getVideoGreetingUrl() {
        return videoGreetingUrl;
    }

    public void setVideoGreetingUrl(String videoGreetingUrl) {
        this.videoGreetingUrl = videoGreetingUrl;
    }

    @Override
    public String getNotificationTypeString() {
        return "onboarding";
    }
}
