/*
 * Holds one time-clock entry: whose it is, who signed it, which customer, job, site and crew it
 * falls under, when and where it was recorded, and its type and status. It has plain accessors and
 * no logic. It is Serializable with no declared serialVersionUID, so the JVM derives one from the
 * class's shape. Adding, removing or retyping a field therefore makes instances serialized before
 * the change fail to deserialize.
 */
package app.model;

import java.io.Serializable;
import java.util.Date;

public class TimeEntry2 implements Serializable {
    /**
     * correctedTime and entryTimestamp are separate values. No accessor here picks between them,
     * so callers decide which one to use.
     */
    Date correctedTime;
    String craftsmanApacheId;
    /**
     * Unset int ids read 0, so 0 cannot be told apart from a missing id.
     */
    int craftsmanId;
    /**
     * crewId is a String while the other ids are ints, so comparing it with them needs a
     * conversion.
     */
    String crewId;
    String crewName;
    int customerId;
    String customerName;
    int entryId;
    Date entryTimestamp;
    /**
     * entryType and specialStatus are free-form strings; no set of allowed values is enforced
     * here.
     */
    String entryType;
    /**
     * Stored as a plain string; nothing here checks that it is a well-formed URL.
     */
    String imageUrl;
    int jobId;
    String jobName;
    String jobNumber;
    /**
     * Coordinates default to 0.0, so an entry with no location looks like one recorded at latitude
     * 0, longitude 0.
     */
    double latitude;
    double longitude;
    /**
     * The signedBy fields describe a second person, separate from the craftsman fields. They are
     * set independently, and nothing keeps the two groups in step.
     */
    String signedByApacheId;
    int signedById;
    String signedByName;
    int siteId;
    String siteName;
    String specialStatus;

    public Date getCorrectedTime() {
        return this.correctedTime;
    }

    public String getCraftsmanApacheId() {
        return this.craftsmanApacheId;
    }

    public int getCraftsmanId() {
        return this.craftsmanId;
    }

    public String getCrewId() {
        return this.crewId;
    }

    public String getCrewName() {
        return this.crewName;
    }

    public int getCustomerId() {
        return this.customerId;
    }

    public String getCustomerName() {
        return this.customerName;
    }

    public int getEntryId() {
        return this.entryId;
    }

    public Date getEntryTimestamp() {
        return this.entryTimestamp;
    }

    public String getEntryType() {
        return this.entryType;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public int getJobId() {
        return this.jobId;
    }

    public String getJobName() {
        return this.jobName;
    }

    public String getJobNumber() {
        return this.jobNumber;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public String getSignedByApacheId() {
        return this.signedByApacheId;
    }

    public int getSignedById() {
        return this.signedById;
    }

    public String getSignedByName() {
        return this.signedByName;
    }

    public int getSiteId() {
        return this.siteId;
    }

    public String getSiteName() {
        return this.siteName;
    }

    public String getSpecialStatus() {
        return this.specialStatus;
    }

    public void setCorrectedTime(Date correctedTime) {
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
