/*
 * Holds five attendance counts: no-shows, present, quit, terminated and time off. The fields are
 * public and also have getters and setters, so both routes change the same values; all counts
 * start at 0, and nothing checks that they are non-negative or add up to a total.
 */
package app.review.attendance;

public class AttendanceSummary {
	public int noShows;
	public int present;
	public int quit;
	public int terminated;
	public int timeOff;

	public int getNoShows() {
		return noShows;
	}
	public int getPresent() {
		return present;
	}
	public int getQuit() {
		return quit;
	}
	public int getTerminated() {
		return terminated;
	}
	public int getTimeOff() {
		return timeOff;
	}
	public void setNoShows(int noShows) {
		this.noShows = noShows;
	}

	public void setPresent(int present) {
		this.present = present;
	}
	public void setQuit(int quit) {
		this.quit = quit;
	}
	public void setTerminated(int terminated) {
		this.terminated = terminated;
	}
	public void setTimeOff(int timeOff) {
		this.timeOff = timeOff;
	}
}
