/*
 * The constructor builds the number pattern once. getFormattedValue blanks zeros and appends the
 * suffix. getBarStackedLabel decides which segment of a stack gets a label.
 */
package com.lorrimex.thetribetalentmanagement.attendance;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Labels the segments of the weekly stacked bars. With drawWholeStack, only the top segment is
 * labelled, with the bar's total; otherwise every segment shows its own value. Zero segments are
 * left unlabelled.
 */
public class WeeklyValueFormatter extends ValueFormatter {

    private final boolean drawWholeStack;
    private final String suffix;
    private final DecimalFormat format;

    /**
     * @param drawWholeStack label the whole bar with its total instead of each segment
     * @param suffix         appended to every label
     * @param decimals       digits after the decimal point
     */
    public WeeklyValueFormatter(boolean drawWholeStack, String suffix, int decimals) {
        this.drawWholeStack = drawWholeStack;
        this.suffix = suffix;
        StringBuilder pattern = new StringBuilder("###,###,###,##0");
        // With decimals 2 the pattern becomes "###,###,###,##0.00"; zero or a negative count keeps
        // the whole-number pattern.
        if (decimals > 0) {
            pattern.append('.');
            for (int i = 0; i < decimals; i++) pattern.append('0');
        }
        this.format = new DecimalFormat(pattern.toString());
    }

    @Override
    public String getFormattedValue(float value) {
        if (value == 0f) return "";
        return format.format(value) + suffix;
    }

    @Override
    public String getBarStackedLabel(float value, BarEntry entry) {
        // Outside whole-stack mode, or for an entry that is not stacked, each value is labelled on
        // its own.
        if (!drawWholeStack || entry == null || entry.getYVals() == null) {
            return getFormattedValue(value);
        }
        float[] vals = entry.getYVals();
        // Only the last (top) segment carries the label, showing the sum of the stack.
        int top = vals.length - 1;
        while (top > 0 && vals[top] == 0f) top--;
        // Only the segment whose value matches the top one is labelled. In that example, the call
        // for 2 returns the total "5" and the call for 3 returns empty. An all-zero stack stops at
        // index 0, and its zero total is blanked.
        if (vals[top] != value) return "";
        return getFormattedValue(entry.getY());
    }
}
