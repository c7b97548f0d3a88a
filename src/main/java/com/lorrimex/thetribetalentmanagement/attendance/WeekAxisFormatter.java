/*
 * Maps chart x values to day labels through the order table given at construction. It also offers
 * dayOf, which AttendanceMarkerView uses to name the tapped day. Labels follow the device locale.
 */
package com.lorrimex.thetribetalentmanagement.attendance;

import android.util.SparseArray;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Labels the weekly chart's x axis. Bar i stands for the day whose key is order.get(i); a key is
 * built by the adapter as month, "0", two-digit day, four-digit year (MM0DDYYYY, the month's
 * leading zero dropped), and is shown as the weekday and day of month, e.g. "Mon 7".
 */
public class WeekAxisFormatter extends ValueFormatter {

    private final SparseArray<Integer> order;
    private final SimpleDateFormat labelFormat = new SimpleDateFormat("EEE d", Locale.getDefault());

    public WeekAxisFormatter(SparseArray<Integer> order) {
        this.order = order;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    @Override
    public String getFormattedValue(float value) {
        // Values are float positions; rounding turns, for example, 3.0 into slot 3, and a slot
        // with no day gets an empty label.
        Integer key = order.get(Math.round(value));
        if (key == null) return "";
        Calendar day = dayOf(key);
        return day == null ? "" : labelFormat.format(day.getTime());
    }

    /** Turns a MM0DDYYYY day key back into a date, or null when it isn't one. */
    static Calendar dayOf(int key) {
        String s = String.valueOf(key);
        // Eight digits is the shortest valid key: a one-digit month, the separator, a two-digit
        // day and a four-digit year. Shorter numbers, such as the order key 1, give null.
        if (s.length() < 8) return null;
        int n = s.length();
        int year = Integer.parseInt(s.substring(n - 4));
        int dayOfMonth = Integer.parseInt(s.substring(n - 6, n - 4));
        // Everything before the separator digit at index n - 7 is the month: the first two digits
        // when n is 9, and the first one when n is 8.
        int month = Integer.parseInt(s.substring(0, n - 7));
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Calendar months start at 0, hence month - 1; clear() above zeroes the time of day first.
        calendar.set(year, month - 1, dayOfMonth);
        return calendar;
    }
}
