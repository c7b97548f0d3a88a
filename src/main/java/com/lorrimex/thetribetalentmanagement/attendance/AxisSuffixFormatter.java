/*
 * Both label paths go through getFormattedValue. The pattern rounds to a whole number and groups
 * thousands, so 1234.6 with suffix " hrs" becomes "1,235 hrs" under an English locale.
 */
package com.lorrimex.thetribetalentmanagement.attendance;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Labels a value axis with whole numbers followed by a fixed suffix, e.g. "12" + " hrs".
 */
public class AxisSuffixFormatter extends ValueFormatter {

    private final DecimalFormat format = new DecimalFormat("###,###,##0");
    private final String suffix;

    public AxisSuffixFormatter(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public String getFormattedValue(float value) {
        // The suffix is appended as is, so it must carry its own leading space.
        return format.format(value) + suffix;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
