/*
 * A job-level review: it adds only jobId to the shared ReviewRecord fields.
 */
package app.model.request;

/**
 * A review of one job, sent to /api/v4/review.
 */
public class UpdateReviewRequest extends ReviewRecord
{
    private int jobId;

    public int getJobId()
    {
        return jobId;
    }

    public void setJobId(int jobId)
    {
        this.jobId = jobId;
    }
}
