// Stand-in for MPAndroidChart (JitPack only, not on Maven Central): keeps the data it is given and draws simple bars, lines and slices.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/** A chart with an x axis and two y axes; maps values onto the area between its offsets. */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean drawGridBackground;
    private final Paint gridBackgroundPaint = new Paint();
    private boolean drawBorders;
    /**
     * The drag, pinch, double-tap, highlight-per-drag and scale flags are only stored and nothing
     * here reads them, so this chart never pans or zooms, unlike the library.
     */
    private boolean dragEnabled = true;
    private boolean dragXEnabled = true;
    private boolean dragYEnabled = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoom = true;
    private boolean highlightPerDrag = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    protected final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        this(context, null, 0);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundPaint.setColor(color);
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setDragXEnabled(boolean enabled) {
        dragXEnabled = enabled;
    }

    public void setDragYEnabled(boolean enabled) {
        dragYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDrag = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    /** Forgets any touch in progress. */
    public void resetTracking() {
        highlightValues(null);
    }

    /**
     * The plot area keeps fixed margins of 40, 10, 10 and 30 pixels plus the extra offsets, where
     * the library measures axis labels and the legend to set them.
     */
    protected float left() {
        return getPaddingLeft() + mExtraLeftOffset + 40f;
    }

    protected float right() {
        return getWidth() - getPaddingRight() - mExtraRightOffset - 10f;
    }

    protected float top() {
        return getPaddingTop() + mExtraTopOffset + 10f;
    }

    protected float bottom() {
        return getHeight() - getPaddingBottom() - mExtraBottomOffset - 30f;
    }

    protected float minX() {
        return mData.getXMin() - 0.5f;
    }

    protected float maxX() {
        return mData.getXMax() + 0.5f;
    }

    /**
     * Only the left axis sets the y range, and every data set is drawn against it; the right axis
     * is never read here, unlike the library, which scales each set by its axis dependency.
     */
    protected float minY() {
        return axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : Math.min(0f, mData.getYMin());
    }

    protected float maxY() {
        float max = axisLeft.isAxisMaxCustom() ? axisLeft.getAxisMaximum() : mData.getYMax();
        return max <= minY() ? minY() + 1f : max;
    }

    protected float pixelX(float x) {
        float span = maxX() - minX();
        return left() + (span == 0f ? 0.5f : (x - minX()) / span) * (right() - left());
    }

    protected float pixelY(float y) {
        return bottom() - (y - minY()) / (maxY() - minY()) * (bottom() - top());
    }

    @Override
    protected void drawData(Canvas canvas) {
        if (drawGridBackground) {
            canvas.drawRect(left(), top(), right(), bottom(), gridBackgroundPaint);
        }
        drawAxes(canvas);
        drawValues(canvas);
        if (drawBorders) {
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setColor(Color.GRAY);
            canvas.drawRect(left(), top(), right(), bottom(), mLinePaint);
            mLinePaint.setStyle(Paint.Style.FILL);
        }
    }

    private void drawAxes(Canvas canvas) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (axisLeft.isEnabled()) {
            int count = Math.max(2, axisLeft.getLabelCount());
            for (int i = 0; i < count; i++) {
                float value = axisLeft.mEntries.length == count ? axisLeft.mEntries[i]
                        : minY() + (maxY() - minY()) * i / (count - 1);
                float y = pixelY(value);
                if (axisLeft.isDrawGridLinesEnabled()) {
                    p.setColor(axisLeft.getGridColor());
                    p.setStrokeWidth(axisLeft.getGridLineWidth());
                    canvas.drawLine(left(), y, right(), y, p);
                }
                if (axisLeft.isDrawLabelsEnabled()) {
                    p.setColor(axisLeft.getTextColor());
                    p.setTextSize(mTextPaint.getTextSize());
                    canvas.drawText(axisLeft.getFormattedLabel(value), getPaddingLeft() + mExtraLeftOffset, y, p);
                }
            }
            if (axisLeft.isDrawAxisLineEnabled()) {
                p.setColor(Color.GRAY);
                canvas.drawLine(left(), top(), left(), bottom(), p);
            }
        }
        if (xAxis.isEnabled()) {
            if (xAxis.isDrawAxisLineEnabled()) {
                p.setColor(Color.GRAY);
                canvas.drawLine(left(), bottom(), right(), bottom(), p);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                p.setColor(xAxis.getTextColor());
                p.setTextSize(mTextPaint.getTextSize());
                // One label is drawn per whole x value, where the library spaces labels by its
                // label count and granularity.
                for (float x = (float) Math.ceil(minX()); x <= maxX(); x += 1f) {
                    String label = xAxis.getFormattedLabel(x);
                    canvas.drawText(label, pixelX(x) - p.measureText(label) / 2f, bottom() + p.getTextSize() + 4f, p);
                }
            }
        }
    }

    /** Draws the entries over the axes. */
    protected abstract void drawValues(Canvas canvas);

    @Override
    protected float[] positionOf(Entry e) {
        return new float[] {pixelX(e.getX()), pixelY(e.getY())};
    }

    @Override
    protected Highlight highlightAt(float x, float y) {
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float d = Math.abs(pixelX(e.getX()) - x);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    protected static DashPathEffect dash(float[] dash) {
        return dash == null ? null : new DashPathEffect(new float[] {dash[0], dash[1]}, dash[2]);
    }
}
