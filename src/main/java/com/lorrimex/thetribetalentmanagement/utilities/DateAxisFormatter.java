/*
 * Turns a chart x value into the date text at that index of the given list, for MPAndroidChart's
 * axis labels.
 */
package com.lorrimex.thetribetalentmanagement.utilities;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * Labels a chart's x axis with dates: the value is the point's index, and its label is the date
 * text at that index. Values outside the list get no label.
 */
public class DateAxisFormatter extends ValueFormatter {

    private final List<String> dates;

    public DateAxisFormatter(List<String> dates) {
        this.dates = dates;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        // Rounding to the nearest whole number takes the chart's float positions to indexes: 2.4
        // gives 2, 2.5 gives 3 and -0.4 gives 0.
        int index = Math.round(value);
        if (dates == null || index < 0 || index >= dates.size()) {
            return "";
        }
        return dates.get(index);
    }
}
