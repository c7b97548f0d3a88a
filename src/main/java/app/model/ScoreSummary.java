/*
 * Carries average scores for commitment, productivity, safety and skill, plus a total, over a
 * period bounded by fromDate and toDate. It has plain accessors only.
 */
package app.model;

public class ScoreSummary {
    /**
     * Unset scores read 0.0, which cannot be told apart from a real zero average.
     */
    private float commitmentAverageScore;
    /**
     * Dates are kept as strings and never parsed here, so their format is whatever the caller
     * passes to the setters.
     */
    private String fromDate;
    private float productivityAverageScore;
    private float safetyAverageScore;
    private float skillAverageScore;
    private String toDate;
    /**
     * Stored independently; nothing here computes it from the four category averages, so it need
     * not equal their mean.
     */
    private float totalAverageScore;

    public float getCommitmentAverageScore() {
        return this.commitmentAverageScore;
    }

    public String getFromDate() {
        return this.fromDate;
    }

    public float getProductivityAverageScore() {
        return this.productivityAverageScore;
    }

    public float getSafetyAverageScore() {
        return this.safetyAverageScore;
    }

    public float getSkillAverageScore() {
        return this.skillAverageScore;
    }

    public String getToDate() {
        return this.toDate;
    }

    public float getTotalAverageScore() {
        return this.totalAverageScore;
    }

    public void setCommitmentAverageScore(float commitmentAverageScore) {
        this.commitmentAverageScore = commitmentAverageScore;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setProductivityAverageScore(float productivityAverageScore) {
        this.productivityAverageScore = productivityAverageScore;
    }

    public void setSafetyAverageScore(float safetyAverageScore) {
        this.safetyAverageScore = safetyAverageScore;
    }

    public void setSkillAverageScore(float skillAverageScore) {
        this.skillAverageScore = skillAverageScore;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setTotalAverageScore(float totalAverageScore) {
        this.totalAverageScore = totalAverageScore;
    }
}
