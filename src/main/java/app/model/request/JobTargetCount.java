/*
 * Request body pairing a job id with a target craftsman count.
 */
package app.model.request;

public class JobTargetCount extends ApiRequestBase
{
    private int jobId;
    private int targetCraftsmanCount;

    /**
     * The only constructor, so both values must be given up front; the setters can change them
     * afterwards.
     */
    public JobTargetCount(int jobId, int targetCraftsmanCount)
    {
        this.jobId = jobId;
        this.targetCraftsmanCount = targetCraftsmanCount;
    }

    public int getJobId()
    {
        return jobId;
    }

    public int getTargetCraftsmanCount()
    {
        return targetCraftsmanCount;
    }

    public void setJobId(int jobId)
    {
        this.jobId = jobId;
    }

    public void setTargetCraftsmanCount(int targetCraftsmanCount)
    {
        this.targetCraftsmanCount = targetCraftsmanCount;
    }
}
