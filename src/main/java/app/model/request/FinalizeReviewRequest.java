/*
 * A site-level review: it adds only siteId to the shared ReviewRecord fields.
 */
package app.model.request;

/**
 * A review of one site, sent to /api/v4/review.
 */
public class FinalizeReviewRequest extends ReviewRecord
{
    private int siteId;

    public int getSiteId()
    {
        return siteId;
    }

    public void setSiteId(int siteId)
    {
        this.siteId = siteId;
    }
}
