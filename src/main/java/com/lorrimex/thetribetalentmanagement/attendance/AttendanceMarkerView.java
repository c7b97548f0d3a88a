/*
 * Fills and positions the tooltip for a tapped weekly bar. refreshContent reads the stats map
 * stored as the entry's data. It uses the order table at key 1 to find the day key for the bar's x
 * position. It then shows that day's present and absent counts and the day's name. Missing data
 * leaves zeros and an empty day. WeekAxisFormatter.dayOf turns the key into a date.
 */
package com.lorrimex.thetribetalentmanagement.attendance;

import android.content.Context;
import android.util.SparseArray;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.lorrimex.thetribetalentmanagement.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.model.enums.AttendanceStatus;

/**
 * The bubble shown over a tapped bar of the weekly attendance chart: the day, and how many
 * craftsmen were present and absent on it. Each bar's entry carries the whole weekly stats map
 * (key 1: bar position to day key; day key: that day's counts by status ordinal).
 */
public class AttendanceMarkerView extends MarkerView {

    private final TextView dayView;
    private final TextView presentView;
    private final TextView absentView;
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE, MMM d", Locale.getDefault());

    public AttendanceMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        dayView = findViewById(R.id.marker_day);
        presentView = findViewById(R.id.marker_present);
        absentView = findViewById(R.id.marker_absent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void refreshContent(Entry e, Highlight highlight) {
        // These defaults are shown when the data is missing or is not the expected map: zero
        // counts and a blank day.
        int present = 0;
        int absent = 0;
        String day = "";
        if (e.getData() instanceof SparseArray) {
            SparseArray<SparseArray<Integer>> stats = (SparseArray<SparseArray<Integer>>) e.getData();
            // Day keys run to eight or more digits, so key 1 is free to hold the order table.
            SparseArray<Integer> order = stats.get(1);
            // x is a float bar position; rounding maps, for example, 2.0 to slot 2 of the order
            // table.
            Integer key = order != null ? order.get(Math.round(e.getX())) : null;
            SparseArray<Integer> counts = key != null ? stats.get(key) : null;
            if (counts != null) {
                // Counts are keyed by status ordinal, so PRESENT reads slot 1 and ABSENT slot 0; a
                // status with no entry counts as 0.
                present = valueOf(counts.get(AttendanceStatus.PRESENT.ordinal()));
                absent = valueOf(counts.get(AttendanceStatus.ABSENT.ordinal()));
                Calendar date = WeekAxisFormatter.dayOf(key);
                if (date != null) day = dayFormat.format(date.getTime());
            }
        }
        dayView.setText(day);
        presentView.setText(getContext().getString(R.string.marker_present_count, present));
        absentView.setText(getContext().getString(R.string.marker_absent_count, absent));
        // Called last because MarkerView's own refreshContent measures and lays out the view, so
        // the new texts must already be set.
        super.refreshContent(e, highlight);
    }

    private static int valueOf(Integer count) {
        return count == null ? 0 : count;
    }

    /** Centred above the tapped point. */
    @Override
    public MPPointF getOffset() {
        // Shifts left by half the width and up by the full height, so the bubble's bottom centre
        // sits on the tapped point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
