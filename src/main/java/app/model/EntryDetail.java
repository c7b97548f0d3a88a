/*
 * Carries the details of one time entry as a Serializable value object. It records who made and
 * signed the entry, its crew, customer, job and site, when and where it happened, and any error or
 * special status. It is not a Realm model, so it exists only in memory or in serialized form, and
 * every member is a plain getter or setter with no checks.
 */
package app.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable works here because every field type (String, int, double, Date) is itself
 * serializable; adding a field of a non-serializable type would make serializing an instance fail.
 */
public class EntryDetail implements Serializable {

    /**
     * Held as text, unlike entryTimestamp, which is a Date; nothing in this class parses or checks
     * its format.
     */
    String correctedTime;
    String craftsmanApacheId;
    /**
     * The int ids default to 0 when never set, so an id of 0 cannot be told apart from a missing
     * id.
     */
    int craftsmanId;
    /**
     * The crew id is a String, while the craftsman, customer, entry, job, signer and site number
     * ids are ints.
     */
    String crewId;
    String crewName;
    int customerId;
    String customerName;
    int entryId;
    /**
     * The only Date field. The setter stores the reference it is given, so a caller that later
     * changes that Date object also changes this entry.
     */
    Date entryTimestamp;
    String entryType;
    String errorMessage;
    String imageUrl;
    int jobId;
    String jobName;
    String jobNumber;
    /**
     * Primitive doubles default to 0.0, so an entry whose position was never set reports latitude
     * 0 and longitude 0 instead of null.
     */
    double latitude;
    double longitude;
    String signedByApacheId;
    /**
     * The signer is recorded three ways: by int id, by a String id and by display name. No setter
     * keeps these consistent with each other, so callers set them together.
     */
    int signedById;
    String signedByName;
    int siteId;
    String siteName;
    String specialStatus;

    public String getCorrectedTime() {
        return correctedTime;
    }

    public String getCraftsmanApacheId() {
        return craftsmanApacheId;
    }

    public int getCraftsmanId() {
        return craftsmanId;
    }

    public String getCrewId() {
        return crewId;
    }

    public String getCrewName() {
        return crewName;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public int getEntryId() {
        return entryId;
    }

    public Date getEntryTimestamp() {
        return entryTimestamp;
    }

    public String getEntryType() {
        return entryType;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getJobId() {
        return jobId;
    }

    public String getJobName() {
        return jobName;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getSignedByApacheId() {
        return signedByApacheId;
    }

    public int getSignedById() {
        return signedById;
    }

    public String getSignedByName() {
        return signedByName;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getSpecialStatus() {
        return specialStatus;
    }

    public void setCorrectedTime(String correctedTime) {
        this.correctedTime = correctedTime;
    }

    public void setCraftsmanApacheId(String craftsmanApacheId) {
        this.craftsmanApacheId = craftsmanApacheId;
    }

    public void setCraftsmanId(int craftsmanId) {
        this.craftsmanId = craftsmanId;
    }

    public void setCrewId(String crewId) {
        this.crewId = crewId;
    }

    public void setCrewName(String crewName) {
        this.crewName = crewName;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setEntryId(int entryId) {
        this.entryId = entryId;
    }

    public void setEntryTimestamp(Date entryTimestamp) {
        this.entryTimestamp = entryTimestamp;
    }

    public void setEntryType(String entryType) {
        this.entryType = entryType;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public void setJobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setSignedByApacheId(String signedByApacheId) {
        this.signedByApacheId = signedByApacheId;
    }

    public void setSignedById(int signedById) {
        this.signedById = signedById;
    }

    public void setSignedByName(String signedByName) {
        this.signedByName = signedByName;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setSpecialStatus(String specialStatus) {
        this.specialStatus = specialStatus;
    }
}
