/*
 * A craftsman-level review: it adds only userId to the shared ReviewRecord fields.
 */
package app.model.request;

/**
 * A review of one craftsman, sent to /api/v4/review.
 */
public class SubmitReviewRequest extends ReviewRecord
{
    private int userId;

    public int getUserId()
    {
        return userId;
    }

    public void setUserId(int userId)
    {
        this.userId = userId;
    }
}
