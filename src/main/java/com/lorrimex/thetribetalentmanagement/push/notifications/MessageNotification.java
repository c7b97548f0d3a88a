/*
 * Push notification for the message category, built by initFromMap when the payload type equals
 * "message" in any case.
 */
package com.lorrimex.thetribetalentmanagement.push.notifications;

import com.lorrimex.thetribetalentmanagement.NotificationConstants.NotificationCategory;

public class MessageNotification extends PushNotification {

    @Override
    public NotificationCategory getNotificationType() {
        return NotificationCategory.MESSAGE;
    }

    @Override
    public String getNotificationTypeString() {
        return "message";
    }
}
