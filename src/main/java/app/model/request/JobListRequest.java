/*
 * Holds a job type string, skip and take counts and a site id, with plain getters and setters and
 * no checks on any value.
 */
package app.model.request;

public class JobListRequest extends ApiRequestBase{
	private String jobType;
	private int jobsSkip;
	private int jobsTake;
	private int siteId;

	/**
	 * These two static strings are values callers can pass to setJobType, which still accepts any
	 * string; Gson's default settings skip static fields, so they are not written out with the
	 * request.
	 */
	public static final String activeJobType = "active";
	public static final String completedJobType = "completed";
	public String getJobType() {
		return jobType;
	}
	public int getJobsSkip() {
		return jobsSkip;
	}
	public int getJobsTake() {
		return jobsTake;
	}
	public int getSiteId() {
		return siteId;
	}
	public void setJobType(String jobType) {
		this.jobType = jobType;
	}

	public void setJobsSkip(int jobsSkip) {
		this.jobsSkip = jobsSkip;
	}

	public void setJobsTake(int jobsTake) {
		this.jobsTake = jobsTake;
	}

	public void setSiteId(int siteId) {
		this.siteId = siteId;
	}
}
