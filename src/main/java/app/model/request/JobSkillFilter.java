/*
 * Has the same shape as the craft-site filter but is keyed by job id instead of site id: craft,
 * job and skill level ids plus a sort order.
 */
package app.model.request;

import app.model.enums.SortOrder;

public class JobSkillFilter extends ApiRequestBase{
	/**
	 * Any id that is never set stays 0, since ints default to 0.
	 */
	int craftId;
	int jobId;

	int skillLevelId;
	SortOrder sortBy;


	public int getCraftId() {
		return craftId;
	}
	public int getJobId() {
		return jobId;
	}
	public int getSkillLevelId() {
		return skillLevelId;
	}
	public SortOrder getSortBy() {
		return sortBy;
	}
	public void setCraftId(int craftId) {
		this.craftId = craftId;
	}

	public void setJobId(int jobId) {
		this.jobId = jobId;
	}

	public void setSkillLevelId(int skillLevelId) {
		this.skillLevelId = skillLevelId;
	}

	public void setSortBy(SortOrder sortBy) {
		this.sortBy = sortBy;
	}

}
