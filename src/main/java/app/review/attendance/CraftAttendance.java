/*
 * Holds one craft's attendance: its id and name, its absent and present counts, and a list of
 * entry-type breakdowns. The fields are public alongside their getters and setters.
 */
package app.review.attendance;

import java.util.ArrayList;
import java.util.List;

public class CraftAttendance {
	/**
	 * Starts as an empty list so callers can iterate without a null check, but
	 * setAttendanceByEntryTypes can replace it with null.
	 */
	public List<EntryTypeAttendance> attendanceByEntryTypes = new ArrayList<>();
	/**
	 * The two counts are stored on their own; nothing here keeps them in step with the entry-type
	 * list.
	 */
	public int countAbsent;
	public int countPresent;
	public int id;
	public String name;

	public List<EntryTypeAttendance> getAttendanceByEntryTypes() {
		return attendanceByEntryTypes;
	}
	public int getCountAbsent() {
		return countAbsent;
	}
	public int getCountPresent() {
		return countPresent;
	}
	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public void setAttendanceByEntryTypes(
			List<EntryTypeAttendance> attendanceByEntryTypes) {
		this.attendanceByEntryTypes = attendanceByEntryTypes;
	}
	public void setCountAbsent(int countAbsent) {
		this.countAbsent = countAbsent;
	}
	public void setCountPresent(int countPresent) {
		this.countPresent = countPresent;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
}
