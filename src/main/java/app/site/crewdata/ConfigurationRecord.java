/*
 * Immutable record pairing a configuration name with its value and last update date; the
 * constructor sets all three and nothing changes them later.
 */
package app.site.crewdata;

import java.util.Date;

public final class ConfigurationRecord {
    private final String configurationName;
    private final String configurationValue;
    private final Date updatedOn;

    public ConfigurationRecord(String configurationName, String configurationValue, Date updatedOn) {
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
     * Hands back the same Date instance that was passed in, so mutating it alters what this record
     * reports.
     */
    public final Date getUpdatedOn() {
        return this.updatedOn;
    }
}
