/*
 * Record of a trophy award aimed at no more than one crew, job or site, chosen from a Worker2's
 * type, along with the trophy id, phrase, reason and the awarder's id.
 */
package app.model;

public class Trophy2 {
    private String awardedByApacheId;
    /**
     * Target ids are boxed Integers, so the ids not chosen stay null instead of reading 0.
     */
    private Integer crewId;
    private String hypePhrase;
    private Integer jobId;
    private Integer siteId;
    private int trophyId;
    private String trophyReason;

    public Trophy2() {
    }

    public Trophy2(Worker2 worker, int trophyId, String hypePhrase, String trophyReason, String awardedByApacheId) {
        // Switching on a null type throws NullPointerException, so worker and its type must be
        // non-null. A Crew worker with id 7 sets crewId to 7 and leaves jobId and siteId null. Any
        // type other than Crew, Job or Site sets none of the three.
        switch (worker.getType()) {
            case Crew:
                this.crewId = Integer.valueOf(worker.getId());
                break;
            case Job:
                this.jobId = Integer.valueOf(worker.getId());
                break;
            case Site:
                this.siteId = Integer.valueOf(worker.getId());
                break;
            default:
                break;
        }
        // These four are copied whatever the worker type.
        this.trophyId = trophyId;
        this.hypePhrase = hypePhrase;
        this.trophyReason = trophyReason;
        this.awardedByApacheId = awardedByApacheId;
    }

    public String getAwardedByApacheId() {
        return this.awardedByApacheId;
    }

    public Integer getCrewId() {
        return this.crewId;
    }

    public String getHypePhrase() {
        return this.hypePhrase;
    }

    public Integer getJobId() {
        return this.jobId;
    }

    public Integer getSiteId() {
        return this.siteId;
    }

    public int getTrophyId() {
        return this.trophyId;
    }

    public String getTrophyReason() {
        return this.trophyReason;
    }

    public void setAwardedByApacheId(String awardedByApacheId) {
        this.awardedByApacheId = awardedByApacheId;
    }

    public void setCrewId(Integer crewId) {
        this.crewId = crewId;
    }

    public void setHypePhrase(String hypePhrase) {
        this.hypePhrase = hypePhrase;
    }

    public void setJobId(Integer jobId) {
        this.jobId = jobId;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

    public void setTrophyId(int trophyId) {
        this.trophyId = trophyId;
    }

    public void setTrophyReason(String trophyReason) {
        this.trophyReason = trophyReason;
    }
}
