/*
 * Mutable site summary holding id, name, signed-in, active and completed job counts, per-craft,
 * per-job-type and per-skill-level lists, and experience info. equals and hashCode use the same
 * seven fields, id, name, the three counts, countByCrafts and countByJobTypes, so equal objects
 * always hash alike; countBySkillLevels and experiences play no part in either, nor in toString.
 */
package app.site.crewdata;

import app.model.SignedInInfo;

import app.model.CrewSummary;
import app.model.CraftSummary;
import app.model.ExperienceInfo;

import java.util.List;
import java.util.Objects;

public class SiteResponse {
    private int activeJobsCount;
    private int completedJobsCount;
    private List<CrewSummary> countByCrafts;
    private List<SignedInInfo> countByJobTypes;
    private List<CraftSummary> countBySkillLevels;
    private ExperienceInfo experiences;
    private String id;
    private String name;
    private int signedInCount;

    /**
     * Returns true for any SiteResponse; a subclass can override it to refuse equality with plain
     * SiteResponse instances.
     */
    protected boolean canEqual(Object other) {
        return other instanceof SiteResponse;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SiteResponse)) {
            return false;
        }
        SiteResponse siteResponse = (SiteResponse) o;
        // Asks the other object's canEqual about this one, so a subclass that narrows canEqual
        // gets false in both directions and equals stays symmetric.
        if (!siteResponse.canEqual(this)) {
            return false;
        }
        if (!Objects.equals(getId(), siteResponse.getId())) {
            return false;
        }
        if (!Objects.equals(getName(), siteResponse.getName())) {
            return false;
        }
        // The int counts compare with != directly; only the reference fields go through
        // Objects.equals, which treats two nulls as equal.
        if (getSignedInCount() != siteResponse.getSignedInCount()) {
            return false;
        }
        if (getActiveJobsCount() != siteResponse.getActiveJobsCount()) {
            return false;
        }
        if (getCompletedJobsCount() != siteResponse.getCompletedJobsCount()) {
            return false;
        }
        // List equality follows List.equals, so element order and each element's own equals decide
        // the result.
        if (!Objects.equals(getCountByCrafts(), siteResponse.getCountByCrafts())) {
            return false;
        }
        if (!Objects.equals(getCountByJobTypes(), siteResponse.getCountByJobTypes())) {
            return false;
        }
        return true;
    }

    public int getActiveJobsCount() {
        return this.activeJobsCount;
    }

    public int getCompletedJobsCount() {
        return this.completedJobsCount;
    }

    public List<CrewSummary> getCountByCrafts() {
        return this.countByCrafts;
    }

    public List<SignedInInfo> getCountByJobTypes() {
        return this.countByJobTypes;
    }

    public List<CraftSummary> getCountBySkillLevels() {
        return this.countBySkillLevels;
    }

    public ExperienceInfo getExperiences() {
        return this.experiences;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public int getSignedInCount() {
        return this.signedInCount;
    }

    public int hashCode() {
        // Starts from 59 plus the id hash, or 43 for a null id, so a null id gives 102; each
        // further field multiplies the running total by 59 and adds its hash, or 43 for null, and
        // int overflow simply wraps.
        int result = 59 + (getId() == null ? 43 : getId().hashCode());
        String name = getName();
        result = ((((((((((result * 59) + (name == null ? 43 : name.hashCode())) * 59) + getSignedInCount()) * 59)
                + getActiveJobsCount()) * 59) + getCompletedJobsCount()) * 59)
                + (getCountByCrafts() == null ? 43 : getCountByCrafts().hashCode())) * 59;
        // The last field is added after the final multiply by 59 inside the expression above.
        List<SignedInInfo> list = getCountByJobTypes();
        return result + (list != null ? list.hashCode() : 43);
    }

    public void setActiveJobsCount(int activeJobsCount) {
        this.activeJobsCount = activeJobsCount;
    }

    public void setCompletedJobsCount(int completedJobsCount) {
        this.completedJobsCount = completedJobsCount;
    }

    public void setCountByCrafts(List<CrewSummary> countByCrafts) {
        this.countByCrafts = countByCrafts;
    }

    public void setCountByJobTypes(List<SignedInInfo> countByJobTypes) {
        this.countByJobTypes = countByJobTypes;
    }

    public void setCountBySkillLevels(List<CraftSummary> countBySkillLevels) {
        this.countBySkillLevels = countBySkillLevels;
    }

    public void setExperiences(ExperienceInfo experienceInfo) {
        this.experiences = experienceInfo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSignedInCount(int signedInCount) {
        this.signedInCount = signedInCount;
    }

    /**
     * Prints the same seven fields that equals compares.
     */
    public String toString() {
        return "SiteResponse(id=" + getId() + ", name=" + getName() + ", signedInCount=" + getSignedInCount()
                + ", activeJobsCount=" + getActiveJobsCount() + ", completedJobsCount=" + getCompletedJobsCount()
                + ", countByCrafts=" + getCountByCrafts() + ", countByJobTypes=" + getCountByJobTypes() + ")";
    }
}
