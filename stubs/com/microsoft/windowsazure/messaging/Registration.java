// Stand-in for Azure Notification Hubs' Registration (push service, not served): one recorded registration.
package com.microsoft.windowsazure.messaging;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Registration {

    private final String registrationId;
    private final String pnsHandle;
    private final String name;
    private final List<String> tags;

    Registration(String registrationId, String pnsHandle, String name, String... tags) {
        this.registrationId = registrationId;
        this.pnsHandle = pnsHandle;
        this.name = name;
        this.tags = tags == null ? Collections.emptyList() : Arrays.asList(tags.clone());
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public String getPNSHandle() {
        return pnsHandle;
    }

    public String getName() {
        return name;
    }

    public List<String> getTags() {
        return tags;
    }
}
