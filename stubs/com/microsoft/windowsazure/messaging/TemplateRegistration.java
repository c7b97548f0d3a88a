// Stand-in for Azure Notification Hubs' TemplateRegistration (push service, not served): a recorded registration with its template body.
package com.microsoft.windowsazure.messaging;

public class TemplateRegistration extends Registration {

    private final String bodyTemplate;

    TemplateRegistration(String registrationId, String pnsHandle, String templateName, String bodyTemplate, String... tags) {
        super(registrationId, pnsHandle, templateName, tags);
        this.bodyTemplate = bodyTemplate;
    }

    public String getBodyTemplate() {
        return bodyTemplate;
    }
}
