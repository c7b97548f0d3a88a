/*
 * Adds no behaviour to BarChart. The three constructors pass straight to it, covering creation in
 * code and inflation from layout XML, with or without a default style.
 */
package com.lorrimex.thetribetalentmanagement.attendance;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;

/**
 * The daily attendance graph: one stacked bar holding the day's status counts (present, no-show,
 * quit, terminated, time off). Styling and data are set by the attendance adapter.
 */
public class DailyAttendanceChart extends BarChart {

    public DailyAttendanceChart(Context context) {
        super(context);
    }

    public DailyAttendanceChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DailyAttendanceChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
