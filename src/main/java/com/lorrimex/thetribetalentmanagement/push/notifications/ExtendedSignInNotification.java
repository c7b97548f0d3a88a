/*
 * Push notification for the extended sign-in category, built by initFromMap when the payload type
 * equals "extendedsignin" in any case.
 */
package com.lorrimex.thetribetalentmanagement.push.notifications;

import com.lorrimex.thetribetalentmanagement.NotificationConstants.NotificationCategory;

public class ExtendedSignInNotification extends PushNotification {

    @Override
    public NotificationCategory getNotificationType() {
        return NotificationCategory.EXTENDED_SIGN_IN;
    }

    @Override
    public String getNotificationTypeString() {
        return "extendedsignin";
    }

}
