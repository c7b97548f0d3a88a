/*
 * Push notification for trophies: when the payload type equals "trophy" in any case, initFromMap
 * copies the trophy image URL and user trophy id from the payload.
 */
package com.lorrimex.thetribetalentmanagement.push.notifications;

import com.lorrimex.thetribetalentmanagement.NotificationConstants.NotificationCategory;

public class TrophyNotification extends PushNotification {

    /**
     * getTemplate finds both fields by reflection and puts their names in the payload template
     * ahead of the base message and type keys.
     */
    private String trophyImageUrl;
    private String userTrophyId;

    @Override
    public NotificationCategory getNotificationType() {
        return NotificationCategory.TROPHY;
    }

    public String getTrophyImageUrl() {
        return trophyImageUrl;
    }

    public String getUserTrophyId() { return userTrophyId; }

    public void setTrophyImageUrl(String trophyImageUrl) {
        this.trophyImageUrl = trophyImageUrl;
    }

    public void setUserTrophyId(String userTrophyId) { this.userTrophyId = userTrophyId; }

    @Override
    public String getNotificationTypeString() {
        return "trophy";
    }
}
