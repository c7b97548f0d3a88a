/*
 * Push notification for the review category, built by initFromMap when the payload type equals
 * "review" in any case.
 */
package com.lorrimex.thetribetalentmanagement.push.notifications;

import com.lorrimex.thetribetalentmanagement.NotificationConstants.NotificationCategory;

public class ReviewNotification extends PushNotification {

    @Override
    public NotificationCategory getNotificationType() {
        return NotificationCategory.REVIEW;
    }

    @Override
    public String getNotificationTypeString() {
        return "review";
    }

}
