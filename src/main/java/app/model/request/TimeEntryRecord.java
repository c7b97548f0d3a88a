/*
 * Plain Serializable record of one time entry: craftsman, crew and signer ids, entry timestamp and
 * type as strings, an image URL, a latitude and longitude pair and a double sign-in
 * acknowledgement flag.
 */
package app.model.request;

import java.io.Serializable;

/**
 * Does not extend ApiRequestBase, so unlike the request bodies around it, it carries no API key.
 */
public class TimeEntryRecord implements Serializable
{
    int craftsmanId;
    int crewId;
    /**
     * Timestamp and type are strings here, whereas TimeEntryList.TimeEntry uses a Date and an int
     * code; any conversion between them happens outside this class.
     */
    String entryTimestamp;
    String entryType;
    String imageUrl;
    /**
     * Coordinates default to 0.0 when never set, which cannot be told apart from a real reading at
     * 0.0.
     */
    double latitude;
    double longitude;
    int signedById;
    boolean isDoubleSignInAck;

    public int getCraftsmanId()
    {
        return craftsmanId;
    }

    public int getCrewId()
    {
        return crewId;
    }

    public String getEntryTimestamp()
    {
        return entryTimestamp;
    }

    public String getEntryType()
    {
        return entryType;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public double getLatitude()
    {
        return latitude;
    }

    public double getLongitude()
    {
        return longitude;
    }

    public int getSignedById()
    {
        return signedById;
    }

    public boolean isDoubleSignInAck()
    {
        return isDoubleSignInAck;
    }

    public void setCraftsmanId(int craftsmanId)
    {
        this.craftsmanId = craftsmanId;
    }

    public void setCrewId(int crewId)
    {
        this.crewId = crewId;
    }

    public void setDoubleSignInAck(boolean doubleSignInAck)
    {
        isDoubleSignInAck = doubleSignInAck;
    }

    public void setEntryTimestamp(String entryTimestamp)
    {
        this.entryTimestamp = entryTimestamp;
    }

    public void setEntryType(String entryType)
    {
        this.entryType = entryType;
    }

    public void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }

    public void setLatitude(double latitude)
    {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude)
    {
        this.longitude = longitude;
    }

    public void setSignedById(int signedById)
    {
        this.signedById = signedById;
    }
}
