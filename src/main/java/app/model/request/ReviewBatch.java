/*
 * Pairs an apache id string with a review batch id string; both start null and change only through
 * plain setters.
 */
package app.model.request;

public class ReviewBatch extends ApiRequestBase{
	private String apacheId;
	private String reviewBatchId;

	public String getApacheId() {
		return apacheId;
	}

	public String getReviewBatchId() {
		return reviewBatchId;
	}

	public void setApacheId(String apacheId) {
		this.apacheId = apacheId;
	}

	public void setReviewBatchId(String reviewBatchId) {
		this.reviewBatchId = reviewBatchId;
	}
}
