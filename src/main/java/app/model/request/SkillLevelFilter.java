/*
 * Adds a skill level id and a sort order on top of whatever PagedRequest supplies.
 */
package app.model.request;

import app.model.enums.SortOrder;

public class SkillLevelFilter extends PagedRequest {
	/**
	 * skillLevelId reads as 0 until it is set.
	 */
	int skillLevelId;
	SortOrder sortBy;

	public int getSkillLevelId() {
		return skillLevelId;
	}

	public SortOrder getSortBy() {
		return sortBy;
	}

	public void setSkillLevelId(int skillLevelId) {
		this.skillLevelId = skillLevelId;
	}

	public void setSortBy(SortOrder sortBy) {
		this.sortBy = sortBy;
	}

}
