/*
 * Singleton that maps an integer key to a TrophyType. Keys 1 through 5 give MERIT_GENERAL,
 * MERIT_SAFETY, SPECIAL, WORK_HOURS and HOURS_NEXT; 0 and any other value, such as -1 or 6, give
 * UNKNOWN.
 */
package app.model;

import app.model.enums.TrophyType;

public final class ScoreTypeResolver {
    public static final ScoreTypeResolver INSTANCE = new ScoreTypeResolver();

    private ScoreTypeResolver() {
    }

    public final TrophyType getType(int key) {
        if (key == 0) {
            return TrophyType.UNKNOWN;
        }
        if (key == 1) {
            return TrophyType.MERIT_GENERAL;
        }
        if (key == 2) {
            return TrophyType.MERIT_SAFETY;
        }
        if (key == 3) {
            return TrophyType.SPECIAL;
        }
        if (key == 4) {
            return TrophyType.WORK_HOURS;
        }
        if (key != 5) {
            return TrophyType.UNKNOWN;
        }
        return TrophyType.HOURS_NEXT;
    }
}
