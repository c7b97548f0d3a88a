/*
 * Immutable holder for one named configuration value and the date it was last updated, with all
 * three fields fixed once by the constructor.
 */
package app.site.crewdata;

import java.util.Date;

public final class ConfigurationEntry {
    private final String configurationName;
    private final String configurationValue;
    private final Date updatedOn;

    public ConfigurationEntry(String configurationName, String configurationValue, Date updatedOn) {
        this.configurationName = configurationName;
        this.configurationValue = configurationValue;
        this.updatedOn = updatedOn;
    }

    public final String getConfigurationName() {
        return this.configurationName;
    }

    public final String getConfigurationValue() {
        return this.configurationValue;
    }

    /**
     * Returns the stored Date itself, not a copy, so a change a caller makes to it shows up in
     * this entry.
     */
    public final Date getUpdatedOn() {
        return this.updatedOn;
    }
}
