/*
 * Carries a craft id, a site id, a skill level id and a sort order as one filter value, with plain
 * getters and setters.
 */
package app.model.request;

import app.model.enums.SortOrder;

public class CraftSiteFilter extends ApiRequestBase {
	/**
	 * These fields are package-private, and an int that is never set reads as 0 rather than as
	 * absent.
	 */
	int craftId;
	int siteId;

	int skillLevelId;
	SortOrder sortBy;	

	public int getCraftId() {
		return craftId;
	}
	public int getSiteId() {
		return siteId;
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

	public void setSiteId(int siteId) {
		this.siteId = siteId;
	}

	public void setSkillLevelId(int skillLevelId) {
		this.skillLevelId = skillLevelId;
	}
	public void setSortBy(SortOrder sortBy) {
		this.sortBy = sortBy;
	}
}
