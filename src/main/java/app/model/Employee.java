/*
 * Holds a person's profile as a Serializable bean: identity, contact details, role, permission and
 * status flags, skills, work history and pay, mostly behind plain getters and setters. A few
 * methods derive values. getQRBadgeString packs three identity fields into a JSON-shaped string,
 * while getCraft and getPrimarySkillLevel read the first skill marked primary. The nested Address
 * type holds the parts of an address, formats them as two display lines and can copy every field
 * from another Address.
 */
package app.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class Employee implements Serializable {

    /**
     * Many fields are public as well as having accessors, so other code can change them directly
     * without going through the setters.
     */
    public int id, userRoleId;
    public String userName, firstName, lastName, name, email, phoneNumber, role, apacheId, imageUrl,
    regionCode;
    private String videoGreetingUrl;
    public Address homeAddress;
    public List<Permission> permissions;
    public boolean isPartOfCrew, requirePhoneChange, requireEmailChange, canViewCrewMix,
            canPerformReviews, isTimeTracker;
    public boolean isPasswordChangeRequired;
    private List<Skill> skills;
    List<WorkExperience> workExperiences;
    public List<WorkdayProfileUrls> workdayProfileUrls;
    private float currentHourlyRate;
    private double yearsInIndustry, yearsInPrimaryCraft;
    private boolean isLapsedEmployee;

    /**
     * Values are inserted exactly as stored, with no escaping, and a null field becomes the text
     * null between the quotes. Example: apacheId A1, first name F and last name L give
     * {"apache_id":"A1","first_name":"F","last_name":"L"}.
     */
    public String getQRBadgeString(){
        return "{\"apache_id\":\"" + getApacheId() + "\",\"first_name\":\"" + getFirstName() +
                "\",\"last_name\":\"" + getLastName() + "\"}";
    }

    public int getId() {
        return id;
    }

    public int getUserRoleId() { return userRoleId; }

    public String getUserName() {
        return userName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<Skill> getSkills() { return skills; }

    public String getApacheId() {
        return apacheId;
    }

    /**
     * Returns the craft name of the first skill, in list order, whose isPrimary is true. If
     * several skills are primary, only the first counts. An empty list or one with no primary
     * skill gives "". skills must have been set, since a null list throws NullPointerException at
     * the loop.
     */
    public String getCraft() {
        for (Skill skill : skills) {
            if (skill.isPrimary()) {
                return skill.getCraftName();
            }
        }
        return "";
    }

    public String getRegionCode() { return regionCode; }

    /**
     * Uses the same first-primary search as getCraft but returns that skill's
     * getOtherSkillLevelName. It gives "" when no skill is primary, and skills must be non-null.
     */
    public String getPrimarySkillLevel() {
        for (Skill skill : skills) {
            if (skill.isPrimary()) {
                return skill.getOtherSkillLevelName();
            }
        }
        return "";
    }

    public String getPhoneNumber() { return phoneNumber; }

    public Address getHomeAddress() { return homeAddress; }

    public List<Permission> getPermissions() { return permissions; }

    public boolean isPartOfCrew() { return isPartOfCrew; }

    public List<WorkExperience> getWorkExperiences() { return workExperiences; }

    public List<WorkdayProfileUrls> getWorkdayProfileUrls() { return workdayProfileUrls; }

    public double getYearsInIndustry() {
        return yearsInIndustry;
    }

    public double getYearsInPrimaryCraft() {
        return yearsInPrimaryCraft;
    }

    public float getCurrentHourlyRate() { return currentHourlyRate; }

    public String getRole() {
        return role;
    }

    public String getVideoGreetingUrl() { return videoGreetingUrl; }

    public boolean isLapsedEmployee() { return isLapsedEmployee; }

    public boolean isTimeTracker() { return isTimeTracker; }

    public boolean isCanViewCrewMix() { return canViewCrewMix; }

    public boolean isCanPerformReviews() { return canPerformReviews; }

    public boolean isRequirePhoneChange() { return requirePhoneChange; }

    public boolean isRequireEmailChange() { return requireEmailChange; }

    public boolean isPasswordChangeRequired() {
        return isPasswordChangeRequired;
    }

    public void setPasswordChangeRequired(boolean passwordChangeRequired) {
        this.isPasswordChangeRequired = passwordChangeRequired;
    }

    public void setUserRoleId(int userRoleId) { this.userRoleId = userRoleId; }

    public void setId(int id) {
        this.id = id;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPartOfCrew(boolean partOfCrew) {
        isPartOfCrew = partOfCrew;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setCanViewCrewMix(boolean canViewCrewMix) { this.canViewCrewMix = canViewCrewMix; }

    public void setCanPerformReviews(boolean canPerformReviews) { this.canPerformReviews = canPerformReviews; }

    public void setPermissions(List<Permission> permissions) { this.permissions = permissions; }

    public void setApacheId(String apacheId) {
        this.apacheId = apacheId;
    }

    public void setRegionCode(String regionCode) { this.regionCode = regionCode; }

    public void setHomeAddress(Address homeAddress) { this.homeAddress = homeAddress; }

    public void setWorkExperiences(List<WorkExperience> workExperiences) {
        this.workExperiences = workExperiences;
    }

    public void setWorkdayProfileUrls(List<WorkdayProfileUrls> workdayProfileUrls) {
        this.workdayProfileUrls = workdayProfileUrls;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in getCraft and
     * getPrimarySkillLevel.
     */
    public void setSkills(List<Skill> skills) { this.skills = skills; }

    public void setYearsInIndustry(double yearsInIndustry) {
        this.yearsInIndustry = yearsInIndustry;
    }

    public void setYearsInPrimaryCraft(double yearsInPrimaryCraft) {
        this.yearsInPrimaryCraft = yearsInPrimaryCraft;
    }

    public void setCurrentHourlyRate(float currentHourlyRate) { this.currentHourlyRate = currentHourlyRate; }

    public void setRole(String role) {
        this.role = role;
    }

    public void setVideoGreetingUrl(String videoGreetingUrl) { this.videoGreetingUrl = videoGreetingUrl; }

    public void setLapsedEmployee(boolean lapsedEmployee) { isLapsedEmployee = lapsedEmployee; }

    public void setTimeTracker(boolean timeTracker) { isTimeTracker = timeTracker; }

    public void setRequirePhoneChange(boolean requirePhoneChange) { this.requirePhoneChange = requirePhoneChange; }

    public void setRequireEmailChange(boolean requireEmailChange) { this.requireEmailChange = requireEmailChange; }

    /**
     * Must be Serializable because Employee holds one in homeAddress and is serialized with it.
     * Several fields are package-private or protected, so code in this package can reach them
     * without the getters.
     */
    public static class Address implements Serializable {
        /**
         * cs and csz are stored and carried over by copy but are not used by getAddress.
         */
        String line2, city, cs, csz, state, zipCode, name;
        public String line1;
        protected String id;

        /**
         * Sets only the five address parts; id, name, cs and csz stay null until they are set or
         * copied in.
         */
        public Address(String line1, String line2, String city, String state, String zipCode) {
            this.line1 = line1;
            this.line2 = line2;
            this.city = city;
            this.state = state;
            this.zipCode = zipCode;
        }

        /**
         * Builds two lines joined by a newline. TextUtils.isEmpty treats null and "" alike, so
         * each empty part is dropped together with its separator. line1 keeps its trailing ", "
         * even when line2 is empty. Example: line1 A, line2 null, city B, state C and zip D give
         * "A, \nB, C D". If every part is empty, the result is just "\n".
         */
        public String getAddress() { return
            (TextUtils.isEmpty(getLine1()) ? "" : getLine1() + ", ") +
                    (TextUtils.isEmpty(getLine2()) ? "" : getLine2()) +
                    "\n" +
                    (TextUtils.isEmpty(getCity()) ? "" : getCity() + ", ") +
                    (TextUtils.isEmpty(getState()) ? "" : getState() + " ") +
                    (TextUtils.isEmpty(getZipCode()) ? "" : getZipCode()); }

        /**
         * Overwrites all nine fields of this instance with those of anAddress and returns this, so
         * calls can be chained. A null argument leaves this instance unchanged.
         */
        public Address copy(Address anAddress) {
            if (anAddress!= null) {
                this.id = anAddress.getId();
                this.name = anAddress.getName();
                this.line1 = anAddress.getLine1();
                this.line2 = anAddress.getLine2();
                this.city = anAddress.getCity();
                this.state = anAddress.getState();
                this.zipCode = anAddress.getZipCode();
                this.csz = anAddress.getCsz();
                this.cs = anAddress.getCs();
            }

            return this;
        }

        public String getCity() {
            return city;
        }

        public String getCs() {
            return cs;
        }

        public String getCsz() {
            return csz;
        }

        public String getId() {
            return id;
        }

        public String getLine1() {
            return line1;
        }

        public String getLine2() {
            return line2;
        }

        public String getName() {
            return name;
        }

        public String getState() {
            return state;
        }

        public String getZipCode() {
            return zipCode;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCs(String cs) {
            this.cs = cs;
        }

        public void setCsz(String csz) {
            this.csz = csz;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLine1(String line1) {
            this.line1 = line1;
        }

        public void setLine2(String line2) {
            this.line2 = line2;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setZipCode(String zipCode) {
            this.zipCode = zipCode;
        }
    }
}
