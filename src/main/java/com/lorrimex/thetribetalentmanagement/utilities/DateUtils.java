/*
 * Forwards three date operations to AppUtils unchanged, so models and presenters reach the same
 * parsing and zone logic through this class without calling AppUtils directly.
 */
package com.lorrimex.thetribetalentmanagement.utilities;

import java.util.Date;
import java.util.TimeZone;

/**
 * Date helpers for the models and presenters. The parsing and zone rules are AppUtils' own, so
 * both give the same answers.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /** ISO date-time ("2017-09-09T00:00:00") to epoch millis; null or unparsable gives 0. */
    public static long parseDateMillis(String isoDate) {
        return AppUtils.parseIsoToMillis(isoDate);
    }

    /** The time zone for an offset in seconds east of UTC. */
    public static TimeZone timeZoneFromOffset(int offsetSeconds) {
        // For example, 3600 is one hour east of UTC, and -18000 is five hours west.
        return AppUtils.getTimeZoneForOffset(offsetSeconds);
    }

    /** True when the ISO date is at or before {@code after}; empty or unparsable gives false. */
    public static boolean isNotAfter(String isoDate, Date after) {
        return AppUtils.isNotAfter(isoDate, after);
    }
}
