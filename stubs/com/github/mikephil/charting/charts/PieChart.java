// Stand-in for MPAndroidChart (JitPack only, not on Maven Central): keeps the data it is given and draws simple bars, lines and slices.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

/** Slices of a ring, one per entry, with a hole in the middle. */
public class PieChart extends Chart<PieData> {
    private float holeRadius = 50f;
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Centre text, slice labels and values are never drawn here, so this flag is only stored; the
     * library draws them.
     */
    private boolean drawCenterText = true;

    public PieChart(Context context) {
        this(context, null, 0);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        holePaint.setColor(Color.WHITE);
    }

    /** Hole radius in percent of the chart's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setHoleColor(int color) {
        holePaint.setColor(color);
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    private RectF circle() {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        return new RectF(cx - size / 2f, cy - size / 2f, cx + size / 2f, cy + size / 2f);
    }

    @Override
    protected void drawData(Canvas canvas) {
        IPieDataSet set = mData.getDataSetByIndex(0);
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += set.getEntryForIndex(i).getY();
        }
        RectF oval = circle();
        float radius = oval.width() / 2f;
        float hole = radius * holeRadius / 100f;
        float ring = Math.max(1f, radius - hole);
        RectF ringOval = new RectF(oval);
        ringOval.inset(ring / 2f, ring / 2f);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ring);
        float angle = 270f;
        if (total > 0f) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                float sweep = set.getEntryForIndex(i).getY() / total * 360f;
                paint.setColor(set.getColor(i));
                canvas.drawArc(ringOval, angle + set.getSliceSpace() / 2f,
                        Math.max(0f, sweep - set.getSliceSpace()), false, paint);
                angle += sweep;
            }
        }
        // The library also draws a translucent circle around the hole by default; none is drawn
        // here.
        if (holePaint.getColor() != Color.TRANSPARENT) {
            canvas.drawCircle(oval.centerX(), oval.centerY(), hole, holePaint);
        }
    }

    @Override
    protected float[] positionOf(Entry e) {
        RectF oval = circle();
        return new float[] {oval.centerX(), oval.centerY()};
    }
}
