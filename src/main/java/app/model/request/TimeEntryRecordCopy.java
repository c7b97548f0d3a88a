/*
 * Serializable record with exactly the same fields and accessors as TimeEntryRecord: craftsman,
 * crew and signer ids, string timestamp and type, image URL, latitude, longitude and a double
 * sign-in acknowledgement flag.
 */
package app.model.request;

import java.io.Serializable;

/**
 * Like TimeEntryRecord it stands apart from ApiRequestBase and carries no API key; apart from
 * Serializable the two share no type, so values move between them field by field.
 */
public class TimeEntryRecordCopy implements Serializable
{
    int craftsmanId;
    int crewId;
    String entryTimestamp;
    String entryType;
    String imageUrl;
    double latitude;
    double longitude;
    int signedById;
    boolean isDoubleSignInAck;

    /**
     * Explicit empty constructor; every field keeps its default, so ids are 0, coordinates 0.0,
     * strings null and the flag false.
     */
    public TimeEntryRecordCopy()
    {
    }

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
