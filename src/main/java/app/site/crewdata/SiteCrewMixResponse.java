/*
 * Mutable crew-mix summary for a site: signed-in and target headcounts, average and target wage
 * rates, man-hours for the current and previous period, a reference date kept as a string, and
 * per-craft counts with skill levels.
 */
package app.site.crewdata;

import app.model.CraftsmenStatByCraftDO;

import java.util.List;

public class SiteCrewMixResponse {
    private float averageWageRate;
    private List<CraftsmenStatByCraftDO> countByCraftsWithSkillLevels;
    /**
     * Kept as raw text; nothing here parses or checks its format.
     */
    private String referenceDate;
    private int signedInCount;
    private int targetCount;
    private float targetWageRate;
    /**
     * The two man-hour totals are stored separately; nothing here derives one from the other or
     * computes their difference.
     */
    private float totalManHours;
    private float totalManHoursLastPeriod;

    public float getAverageWageRate() {
        return averageWageRate;
    }

    public List<CraftsmenStatByCraftDO> getCountByCraftsWithSkillLevels() {
        return countByCraftsWithSkillLevels;
    }

    public String getReferenceDate() {
        return referenceDate;
    }

    public int getSignedInCount() {
        return signedInCount;
    }

    public int getTargetCount() {
        return targetCount;
    }

    public float getTargetWageRate() {
        return targetWageRate;
    }

    public float getTotalManHours() {
        return totalManHours;
    }

    public float getTotalManHoursLastPeriod() {
        return totalManHoursLastPeriod;
    }

    public void setAverageWageRate(float averageWageRate) {
        this.averageWageRate = averageWageRate;
    }

    public void setCountByCraftsWithSkillLevels(List<CraftsmenStatByCraftDO> countByCraftsWithSkillLevels) {
        this.countByCraftsWithSkillLevels = countByCraftsWithSkillLevels;
    }

    public void setReferenceDate(String referenceDate) {
        this.referenceDate = referenceDate;
    }

    public void setSignedInCount(int signedInCount) {
        this.signedInCount = signedInCount;
    }

    public void setTargetCount(int targetCount) {
        this.targetCount = targetCount;
    }

    public void setTargetWageRate(float targetWageRate) {
        this.targetWageRate = targetWageRate;
    }

    public void setTotalManHours(float totalManHours) {
        this.totalManHours = totalManHours;
    }

    public void setTotalManHoursLastPeriod(float totalManHoursLastPeriod) {
        this.totalManHoursLastPeriod = totalManHoursLastPeriod;
    }

    /**
     * Lists only signedInCount, targetCount, both wage rates and the per-craft list; referenceDate
     * and the man-hour totals do not appear. Each value is read through its getter, so the
     * per-craft list prints through the List's own toString, or as null.
     */
    @Override public String toString() {
        return "SiteCrewMixResponse(signedInCount=" + this.getSignedInCount() + ", targetCount=" + this.getTargetCount()
                + ", averageWageRate=" + this.getAverageWageRate() + ", targetWageRate=" + this.getTargetWageRate()
                + ", countByJobTypes=" + this.getCountByCraftsWithSkillLevels() + ")";
    }
}
