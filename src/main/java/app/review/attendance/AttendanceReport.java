/*
 * Holds one date's attendance: a per-craft list, a summary and a loaded flag, plus two static
 * helpers that turn numbers into percentages. The list starts empty rather than null, and isLoaded
 * stays false until a caller sets it.
 */
package app.review.attendance;

import java.util.ArrayList;
import java.util.List;

public class AttendanceReport {
	public List<CraftAttendance> attendanceByCrafts = new ArrayList<>();
	public AttendanceSummary attendanceSummary;
	public String date;
	public boolean isLoaded = false;

	/**
	 * Rounding to the closest 1/4 of a percent.
	 */
	public static double getAbsentPercentage(int parameter, double absentPercent) {
		// Divides parameter by absentPercent, scales by 100, then rounds to a quarter. For
		// example, 3 and 7 give 42.857; times 4 that is 171.43, which rounds to 171, and divided
		// by 4 gives 42.75. When both inputs are 0 the result is NaN, which Math.round turns into
		// 0.
		double precise = (double)parameter / absentPercent * 100.0;
		double rounded = Math.round(precise * 4.0) / 4.0;
		return rounded;
	}	

	/**
	 * Inverse of the absent percent; zero when the total is zero.
	 */
	public static double getPresentPercent(int total, double absentPercent) {
		// A total of 10 with absentPercent 42.75 gives 57.25; a total of 0 returns 0.0 whatever
		// absentPercent is.
		double presentPercent = 0.0;
		if( total != 0 ) {
			presentPercent = 100 - absentPercent;
		}
		return presentPercent;
	}
	public List<CraftAttendance> getAttendanceByCrafts() {
		return attendanceByCrafts;
	}
	public AttendanceSummary getAttendanceSummary() {
		return attendanceSummary;
	}
	public String getDate() {
		return date;
	}
	public boolean isLoaded() {
		return isLoaded;
	}
	public void setAttendanceByCrafts(List<CraftAttendance> attendanceByCrafts) {
		this.attendanceByCrafts = attendanceByCrafts;
	}
	public void setAttendanceSummary(AttendanceSummary attendanceSummary) {
		this.attendanceSummary = attendanceSummary;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setLoaded(boolean isLoaded) {
		this.isLoaded = isLoaded;
	}
}
