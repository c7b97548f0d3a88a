/*
 * Holds one mutable string, the Azure file location, set and read through a plain getter and
 * setter.
 */
package app.site.crewdata;

public class AzureFileInfo {
    private String azureFileLocation;

    public String getAzureFileLocation() {
        return this.azureFileLocation;
    }

    public void setAzureFileLocation(String azureFileLocation) {
        this.azureFileLocation = azureFileLocation;
    }
}
