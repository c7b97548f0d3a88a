/*
 * Describes a job record: identity and numbering, site and address, contact details, schedule
 * dates, headcount and wage-rate figures, crews and tasks, plus audit fields. Most members are
 * plain accessors. The only logic is in getAddressString and the three contact getters. Each
 * prefers a direct value and falls back to a nested object (the Site's address line or the
 * Contact) when that value is null or empty. The class uses Java serialization, so every field's
 * runtime value, including list elements and nested objects, must itself be serializable for a Job
 * to be written.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Job implements Serializable {
    public static final String JOB_ID_KEY = "JOB_ID_KEY";
    public static final String JOB_NAME_KEY = "JOB_NAME_KEY";
    /**
     * Fixed so that serialized Job instances still match this class after fields change. Changing
     * the number makes instances written under the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -2583776331350767072L;
    int activeCraftsmanCount;
    private String address;
    private String apacheID;
    private int assignedCount;
    private String cityState;
    private Contact contact;
    private String contactEmail;
    private String contactName;
    private String contactPhone;
    String conversionTag;
    private List<CraftsmenStatByCraftDO> countByCrafts;
    /**
     * The count fields (craftsmenCount, activeCraftsmanCount, assignedCount, signedInCount,
     * targetCount) are stored independently. Nothing in this class keeps them consistent with one
     * another or with crews.
     */
    private int craftsmenCount;
    String createdBy;
    /**
     * Date fields are mutable objects passed in and out by reference through their accessors, so
     * changing a returned Date changes this job.
     */
    Date createdOn;
    /**
     * Holds Job2 entries, a different class from Job. The getter returns this same list, so
     * changes a caller makes to it appear in this job.
     */
    List<Job2> crews;
    String description;
    private String descriptiveName;
    Date endDateUtc;
    /**
     * id and sqlJobId are separate integers; nothing here derives one from the other.
     */
    public int id;
    private boolean isActive;
    /**
     * isComplete and isActive read false until set.
     */
    boolean isComplete;
    public String lastReviewDate;
    public String name;
    public String number;
    String requirements;
    /**
     * Wage rates are doubles with no unit or range enforced here, and an unset rate reads 0.0.
     */
    double signedInAverageWageRate;
    int signedInCount;
    Site site;
    private String siteName;
    public int sqlJobId;
    Date startDateUtc;
    double targetAverageWageRate;
    int targetCount;
    /**
     * Elements are typed as Object, so serializing a Job also needs each task object to be
     * serializable, which the type does not enforce. The getter returns the live list.
     */
    ArrayList<Object> tasks;
    private float totalManHours;
    private String type;
    String updatedBy;
    Date updatedOn;

    public String getAddressString() {
        Site jobSite = getSite();
        String addr = null;
        // Each step is null-checked, so a job without a site, or a site without an address, moves
        // on to the address field.
        if (jobSite != null) {
            SiteAddress siteAddress = jobSite.getSiteAddress();
            if (siteAddress != null) {
                addr = siteAddress.getLine1();
            }
        }
        boolean hasLine1 = true;
        if (addr == null || addr.length() == 0) {
            hasLine1 = false;
        }
        if (hasLine1) {
            return addr;
        }
        String jobAddress = getAddress();
        boolean hasAddress = true;
        if (jobAddress == null || jobAddress.length() == 0) {
            hasAddress = false;
        }
        if (hasAddress) {
            return jobAddress;
        }
        return "";
    }

    public int getActiveCraftsmanCount() {
        return this.activeCraftsmanCount;
    }

    public String getAddress() {
        return this.address;
    }

    public String getApacheID() {
        return this.apacheID;
    }

    public int getAssignedCount() {
        return this.assignedCount;
    }

    public String getCityState() {
        return this.cityState;
    }

    public Contact getContact() {
        return this.contact;
    }

    /**
     * Returns contactEmail when it is non-empty; otherwise it reads the email of the nested
     * Contact. contact is dereferenced directly, so a Contact must be set whenever contactEmail is
     * null or empty, or this throws NullPointerException.
     */
    public String getContactEmail() {
        String email = this.contactEmail;
        boolean hasEmail = true;
        if (email == null || email.length() == 0) {
            hasEmail = false;
        }
        if (hasEmail) {
            return this.contactEmail;
        }
        return this.contact.getEmail();
    }

    /**
     * Same fallback as getContactEmail, with an empty string counting as missing: contactName ""
     * with a Contact named "Site Office" returns "Site Office".
     */
    public String getContactName() {
        String contactNameValue = this.contactName;
        boolean hasName = true;
        if (contactNameValue == null || contactNameValue.length() == 0) {
            hasName = false;
        }
        if (hasName) {
            return this.contactName;
        }
        return this.contact.getName();
    }

    /**
     * Same fallback rule: reads the Contact's phone number when contactPhone is null or empty.
     */
    public String getContactPhone() {
        String phone = this.contactPhone;
        boolean hasPhone = true;
        if (phone == null || phone.length() == 0) {
            hasPhone = false;
        }
        if (hasPhone) {
            return this.contactPhone;
        }
        return this.contact.getPhoneNumber();
    }

    public String getConversionTag() {
        return this.conversionTag;
    }

    public List<CraftsmenStatByCraftDO> getCountByCrafts() {
        return this.countByCrafts;
    }

    public int getCraftsmenCount() {
        return this.craftsmenCount;
    }

    public String getCreatedBy() {
        return this.createdBy;
    }

    public Date getCreatedOn() {
        return this.createdOn;
    }

    public List<Job2> getCrews() {
        return this.crews;
    }

    public String getDescription() {
        return this.description;
    }

    public String getDescriptiveName() {
        return this.descriptiveName;
    }

    public Date getEndDateUtc() {
        return this.endDateUtc;
    }

    public int getId() {
        return this.id;
    }

    public String getLastReviewDate() {
        return this.lastReviewDate;
    }

    public String getName() {
        return this.name;
    }

    public String getNumber() {
        return this.number;
    }

    public String getRequirements() {
        return this.requirements;
    }

    public double getSignedInAverageWageRate() {
        return this.signedInAverageWageRate;
    }

    public int getSignedInCount() {
        return this.signedInCount;
    }

    public Site getSite() {
        return this.site;
    }

    public String getSiteName() {
        return this.siteName;
    }

    public int getSqlJobId() {
        return this.sqlJobId;
    }

    public Date getStartDateUtc() {
        return this.startDateUtc;
    }

    public double getTargetAverageWageRate() {
        return this.targetAverageWageRate;
    }

    public int getTargetCount() {
        return this.targetCount;
    }

    public ArrayList<Object> getTasks() {
        return this.tasks;
    }

    public float getTotalManHours() {
        return this.totalManHours;
    }

    public String getType() {
        return this.type;
    }

    public String getUpdatedBy() {
        return this.updatedBy;
    }

    public Date getUpdatedOn() {
        return this.updatedOn;
    }

    public boolean isActive() {
        return this.isActive;
    }

    public boolean isComplete() {
        return this.isComplete;
    }

    public void setActive(boolean active) {
        this.isActive = active;
    }

    public void setActiveCraftsmanCount(int activeCraftsmanCount) {
        this.activeCraftsmanCount = activeCraftsmanCount;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApacheID(String apacheID) {
        this.apacheID = apacheID;
    }

    public void setAssignedCount(int assignedCount) {
        this.assignedCount = assignedCount;
    }

    public void setCityState(String cityState) {
        this.cityState = cityState;
    }

    public void setComplete(boolean complete) {
        this.isComplete = complete;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setConversionTag(String conversionTag) {
        this.conversionTag = conversionTag;
    }

    public void setCountByCrafts(List<CraftsmenStatByCraftDO> countByCrafts) {
        this.countByCrafts = countByCrafts;
    }

    public void setCraftsmenCount(int craftsmenCount) {
        this.craftsmenCount = craftsmenCount;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public void setCrews(List<Job2> crews) {
        this.crews = crews;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptiveName(String descriptiveName) {
        this.descriptiveName = descriptiveName;
    }

    public void setEndDateUtc(Date endDateUtc) {
        this.endDateUtc = endDateUtc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastReviewDate(String lastReviewDate) {
        this.lastReviewDate = lastReviewDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setRequirements(String requirements) {
        this.requirements = requirements;
    }

    public void setSignedInAverageWageRate(double signedInAverageWageRate) {
        this.signedInAverageWageRate = signedInAverageWageRate;
    }

    public void setSignedInCount(int signedInCount) {
        this.signedInCount = signedInCount;
    }

    public void setSite(Site site) {
        this.site = site;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setSqlJobId(int sqlJobId) {
        this.sqlJobId = sqlJobId;
    }

    public void setStartDateUtc(Date startDateUtc) {
        this.startDateUtc = startDateUtc;
    }

    public void setTargetAverageWageRate(double targetAverageWageRate) {
        this.targetAverageWageRate = targetAverageWageRate;
    }

    public void setTargetCount(int targetCount) {
        this.targetCount = targetCount;
    }

    public void setTasks(ArrayList<Object> tasks) {
        this.tasks = tasks;
    }

    public void setTotalManHours(float totalManHours) {
        this.totalManHours = totalManHours;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUpdatedOn(Date updatedOn) {
        this.updatedOn = updatedOn;
    }
}
