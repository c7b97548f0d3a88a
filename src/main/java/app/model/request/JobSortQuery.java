/*
 * Paged request naming a job id and a SortOrder, on top of skip and take.
 */
package app.model.request;

import app.model.enums.SortOrder;

public class JobSortQuery extends PagedRequest
{
    /**
     * Public field, so it can be read or written directly as well as through the accessors.
     */
    public int jobId;

    SortOrder sortBy;

    public int getJobId()
    {
        return jobId;
    }

    public SortOrder getSortBy()
    {
        return sortBy;
    }

    public void setJobId(int jobId)
    {
        this.jobId = jobId;
    }

    public void setSortBy(SortOrder sortBy)
    {
        this.sortBy = sortBy;
    }
}
