// Stand-in for Azure Notification Hubs (a remote push service, not served): registering records the registration in this process, per hub; nothing is sent and no message arrives.
package com.microsoft.windowsazure.messaging;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class NotificationHub {

    /**
     * This stub keeps registrations only in memory for this process. Notification Hubs stores them
     * on the service, where they outlive the app.
     */
    private static final Map<String, List<Registration>> REGISTRATIONS = new HashMap<>();

    private final String notificationHubPath;

    public NotificationHub(String notificationHubPath, String connectionString, Context context) {
        if (notificationHubPath == null || notificationHubPath.isEmpty()) {
            throw new IllegalArgumentException("notificationHubPath");
        }
        if (connectionString == null || connectionString.isEmpty()) {
            throw new IllegalArgumentException("connectionString");
        }
        this.notificationHubPath = notificationHubPath;
    }

    public String getNotificationHubPath() {
        return notificationHubPath;
    }

    /**
     * A template registration of the same name and handle replaces the earlier one.
     */
    public TemplateRegistration registerTemplate(String pnsHandle, String templateName, String template, String... tags) throws Exception {
        if (pnsHandle == null || pnsHandle.isEmpty()) {
            throw new IllegalArgumentException("pnsHandle");
        }
        synchronized (REGISTRATIONS) {
            List<Registration> list = registrations();
            Iterator<Registration> it = list.iterator();
            while (it.hasNext()) {
                Registration r = it.next();
                if (pnsHandle.equals(r.getPNSHandle()) && templateName != null && templateName.equals(r.getName())) {
                    it.remove();
                }
            }
            // The ID is made locally here, while in Notification Hubs the service assigns it.
            TemplateRegistration registration = new TemplateRegistration(UUID.randomUUID().toString(), pnsHandle, templateName, template, tags);
            list.add(registration);
            return registration;
        }
    }

    /**
     * Drops every registration recorded for this handle.
     */
    public void unregisterAll(String pnsHandle) throws Exception {
        synchronized (REGISTRATIONS) {
            Iterator<Registration> it = registrations().iterator();
            while (it.hasNext()) {
                if (it.next().getPNSHandle().equals(pnsHandle)) {
                    it.remove();
                }
            }
        }
    }

    /**
     * The registrations this hub holds now.
     */
    public List<Registration> getRegistrations() {
        synchronized (REGISTRATIONS) {
            return new ArrayList<>(registrations());
        }
    }

    private List<Registration> registrations() {
        List<Registration> list = REGISTRATIONS.get(notificationHubPath);
        if (list == null) {
            list = new ArrayList<>();
            REGISTRATIONS.put(notificationHubPath, list);
        }
        return list;
    }
}
