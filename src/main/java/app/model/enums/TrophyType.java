/*
 * Codes are set explicitly rather than taken from ordinal(), so reordering constants leaves
 * getValue() unchanged; UNKNOWN holds 0.
 */
package app.model.enums;

/**
 * Kinds of trophy, with the numeric type code the backend uses for each (see ScoreTypeResolver).
 */
public enum TrophyType {
    UNKNOWN(0),
    MERIT_GENERAL(1),
    MERIT_SAFETY(2),
    SPECIAL(3),
    WORK_HOURS(4),
    HOURS_NEXT(5);

    private final int value;

    TrophyType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
