/*
 * Paged request that adds one location string to skip, take and the API key.
 */
package app.model.request;

public class LocationPagedRequest extends PagedRequest
{
    String location;

    public String getLocation()
    {
        return location;
    }

    public void setLocation(String location)
    {
        this.location = location;
    }
}
