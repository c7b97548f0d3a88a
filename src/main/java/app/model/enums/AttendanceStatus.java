/*
 * Constant order carries meaning: ordinal() serves as the backend id, so inserting or reordering
 * constants changes ids. ABSENT sits at 0, outside the listed backend types.
 */
package app.model.enums;

/**
 * Attendance states. The ordinal is the backend's entry-type id (1 present, 2 no-show, 3 quit,
 * 4 terminated, 5 time off); the value is the text shown for it.
 */
public enum AttendanceStatus {
    ABSENT("Absent"),
    PRESENT("Present"),
    NOSHOW("No Show"),
    QUIT("Quit"),
    TERMINATED("Terminated"),
    TIMEOFF("Time Off");

    private final String value;

    AttendanceStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
