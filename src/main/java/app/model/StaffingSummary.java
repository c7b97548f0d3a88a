/*
 * Carries staffing figures for one named group: head counts, wage rates, experience and score
 * averages, their changes, and a list of CrewMember2 entries. Values arrive through setters and
 * leave through getters with no checks or conversion. Equality and hashing look only at the
 * signed-in and target counts and six of the averages, so two summaries with different ids, names,
 * dates or craftsmen lists can still be equal.
 */
package app.model;

import java.util.List;

public class StaffingSummary {
    /**
     * The wage-rate fields mix types: assignedAverageWageRate and changeInWageRate are float,
     * while the other rates are double.
     */
    float assignedAverageWageRate;
    /**
     * assignedCount is a double, while the other counts are int.
     */
    double assignedCount;
    double averageApacheExp;
    double averageApacheSiteExp;
    double averageIndustryExp;
    double averageScore;
    double averageWageRate;
    int changeInCount;
    float changeInWageRate;
    List<CrewMember2> craftsmen;
    int id;
    String name;
    String referenceDate;
    int signedInCount;
    int targetCount;
    double targetWageRate;

    /**
     * A null argument or any object that is not a StaffingSummary returns false. Because the test
     * is instanceof, a StaffingSummaryEntry can equal a plain StaffingSummary with the same
     * compared values. Doubles are compared with ==, so 0.0 and -0.0 count as a match.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof StaffingSummary)) {
            return false;
        }
        StaffingSummary staffingSummary = (StaffingSummary) obj;
        if (this.signedInCount != staffingSummary.signedInCount) {
            return false;
        }
        if (this.targetCount != staffingSummary.targetCount) {
            return false;
        }


        // The assigned count and rate and both change fields are also left out of the comparison.
        if (this.averageWageRate != staffingSummary.averageWageRate) {
            return false;
        }
        if (this.targetWageRate != staffingSummary.targetWageRate) {
            return false;
        }

        if (this.averageApacheSiteExp != staffingSummary.averageApacheSiteExp) {
            return false;
        }
        if (this.averageApacheExp != staffingSummary.averageApacheExp) {
            return false;
        }
        if (this.averageIndustryExp != staffingSummary.averageIndustryExp) {
            return false;
        }
        if (this.averageScore != staffingSummary.averageScore) {
            return false;
        }
        return true;
    }

    public float getAssignedAverageWageRate() {
        return this.assignedAverageWageRate;
    }

    public double getAssignedCount() {
        return this.assignedCount;
    }

    public double getAverageApacheExp() {
        return this.averageApacheExp;
    }

    public double getAverageApacheSiteExp() {
        return this.averageApacheSiteExp;
    }

    public double getAverageIndustryExp() {
        return this.averageIndustryExp;
    }

    public double getAverageScore() {
        return this.averageScore;
    }

    public double getAverageWageRate() {
        return this.averageWageRate;
    }

    public int getChangeInCount() {
        return this.changeInCount;
    }

    public float getChangeInWageRate() {
        return this.changeInWageRate;
    }

    /**
     * Returns the stored list reference itself, so changes made through it show up in this
     * summary.
     */
    public List<CrewMember2> getCraftsmen() {
        return this.craftsmen;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getReferenceDate() {
        return this.referenceDate;
    }

    public int getSignedInCount() {
        return this.signedInCount;
    }

    public int getTargetCount() {
        return this.targetCount;
    }

    public double getTargetWageRate() {
        return this.targetWageRate;
    }

    /**
     * Adds the same eight fields that equals compares as doubles and truncates the sum toward
     * zero, so equal objects hash alike. For example, signedInCount 3, targetCount 5,
     * averageWageRate 20.5 and the rest 0 sum to 28.5, which hashes as 28. A sum beyond the int
     * range clamps to Integer.MAX_VALUE or MIN_VALUE, and a NaN sum becomes 0.
     */
    public int hashCode() {
        return (int) (this.signedInCount + this.targetCount + this.averageWageRate + this.targetWageRate
                + this.averageApacheSiteExp + this.averageApacheExp + this.averageIndustryExp + this.averageScore);
    }

    public void setAssignedAverageWageRate(float assignedAverageWageRate) {
        this.assignedAverageWageRate = assignedAverageWageRate;
    }

    public void setAssignedCount(double assignedCount) {
        this.assignedCount = assignedCount;
    }

    public void setAverageApacheExp(double averageApacheExp) {
        this.averageApacheExp = averageApacheExp;
    }

    public void setAverageApacheSiteExp(double averageApacheSiteExp) {
        this.averageApacheSiteExp = averageApacheSiteExp;
    }

    public void setAverageIndustryExp(double averageIndustryExp) {
        this.averageIndustryExp = averageIndustryExp;
    }

    public void setAverageScore(double averageScore) {
        this.averageScore = averageScore;
    }

    public void setAverageWageRate(double averageWageRate) {
        this.averageWageRate = averageWageRate;
    }

    public void setChangeInCount(int changeInCount) {
        this.changeInCount = changeInCount;
    }

    public void setChangeInWageRate(float changeInWageRate) {
        this.changeInWageRate = changeInWageRate;
    }

    public void setCraftsmen(List<CrewMember2> craftsmen) {
        this.craftsmen = craftsmen;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setTargetWageRate(double targetWageRate) {
        this.targetWageRate = targetWageRate;
    }
}
