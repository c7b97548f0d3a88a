/*
 * Holds the notification hub name and its connection string on top of BaseResponse, as two
 * package-access strings with a getter and setter each.
 */
package app.site.crewdata;

public class NotificationConfig extends BaseResponse {
    /**
     * Package access lets same-package code assign these fields without going through the setters.
     */
    String notificationConnectionString;
    String notificationHubName;

    public String getNotificationConnectionString() {
        return this.notificationConnectionString;
    }

    public String getNotificationHubName() {
        return this.notificationHubName;
    }

    public void setNotificationConnectionString(String notificationConnectionString) {
        this.notificationConnectionString = notificationConnectionString;
    }

    public void setNotificationHubName(String notificationHubName) {
        this.notificationHubName = notificationHubName;
    }
}
