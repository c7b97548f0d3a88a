/*
 * Pairs an apache id string with an int review id, which reads as 0 until it is set.
 */
package app.model.request;

public class ReviewLookup extends ApiRequestBase {
	private String apacheId;
	private int reviewId;

	public String getApacheId() {
		return apacheId;
	}

	public int getReviewId() {
		return reviewId;
	}

	public void setApacheId(String apacheId) {
		this.apacheId = apacheId;
	}

	public void setReviewId(int reviewId) {
		this.reviewId = reviewId;
	}
}
