/*
 * Holds two enum choices, a grouping mode and a person status, with plain getters and setters;
 * both fields start null until set.
 */
package app.model.request;

import com.google.gson.annotations.SerializedName;

public class AttendanceReportRequest extends ApiRequestBase {

	/**
	 * Gson writes and reads each constant as the string in its annotation, so TIME_STATS travels
	 * as "0" and LOCATION as "3", whatever order the constants are in.
	 */
	public static enum GroupByType {
		@SerializedName("0") TIME_STATS,
		@SerializedName("1")CRAFT,
		@SerializedName("2") SKILL_LEVEL,
		@SerializedName("3") LOCATION,
	}
	public static enum StatusType {
		@SerializedName("0") CANDIDATE,
		@SerializedName("1") EMPLOYEE
	}
	public GroupByType groupBy;
	public StatusType status;

	public GroupByType getGroupBy()
	{
		return groupBy;
	}
	public StatusType getStatus() {
		return status;
	}

	public void setGroupBy(GroupByType groupBy) {
		this.groupBy = groupBy;
	}

	public void setStatus(StatusType status) {
		this.status = status;
	}
	
}
