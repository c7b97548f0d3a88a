/*
 * Pages through a site's jobs by offset: jobsSkip items are passed over and up to jobsTake follow.
 * For example, the third page with a page size of 20 is skip 40, take 20. jobType is free text.
 */
package app.model.request;

/**
 * Asks for a site's summary with one page of its jobs of one type ("active" or "completed").
 */
public class SiteRequest extends ApiRequestBase
{
    private int siteId;
    private String jobType;
    private int jobsSkip;
    private int jobsTake;

    public int getSiteId()
    {
        return siteId;
    }

    public void setSiteId(int siteId)
    {
        this.siteId = siteId;
    }

    public String getJobType()
    {
        return jobType;
    }

    public void setJobType(String jobType)
    {
        this.jobType = jobType;
    }

    public int getJobsSkip()
    {
        return jobsSkip;
    }

    public void setJobsSkip(int jobsSkip)
    {
        this.jobsSkip = jobsSkip;
    }

    public int getJobsTake()
    {
        return jobsTake;
    }

    public void setJobsTake(int jobsTake)
    {
        this.jobsTake = jobsTake;
    }
}
