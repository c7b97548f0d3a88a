/*
 * The list starts empty rather than null, so readers can iterate over it straight away.
 */
package app.review.attendance;

import java.util.ArrayList;
import java.util.List;

/**
 * The workers of one craft with one attendance entry type (the id).
 */
public class EntryTypeAttendance {
	public int id;
	public List<WorkerRecord> attendanceEntriesByType = new ArrayList<>();
}
