// Stand-in for DecoView (com.github.bmarrdev:android-DecoView-charting, JitPack only, not on Maven Central): keeps its series and events and draws each series as an arc filled to its current position.
package com.hookedonplay.decoviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import java.util.ArrayList;
import java.util.List;

public class DecoView extends View {

    public enum HorizGravity { GRAVITY_HORIZONTAL_LEFT, GRAVITY_HORIZONTAL_CENTER, GRAVITY_HORIZONTAL_RIGHT, GRAVITY_HORIZONTAL_FILL }

    public enum VertGravity { GRAVITY_VERTICAL_TOP, GRAVITY_VERTICAL_CENTER, GRAVITY_VERTICAL_BOTTOM, GRAVITY_VERTICAL_FILL }

    private final List<SeriesItem> series = new ArrayList<>();
    private final List<Float> positions = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private HorizGravity horizGravity = HorizGravity.GRAVITY_HORIZONTAL_CENTER;
    private VertGravity vertGravity = VertGravity.GRAVITY_VERTICAL_CENTER;

    public DecoView(Context context) {
        this(context, null);
    }

    public DecoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DecoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setHorizGravity(HorizGravity gravity) {
        horizGravity = gravity;
        invalidate();
    }

    public void setVertGravity(VertGravity gravity) {
        vertGravity = gravity;
        invalidate();
    }

    /** Adds a series and returns its index, which events use to move it. */
    public int addSeries(SeriesItem item) {
        series.add(item);
        positions.add(item.getInitialValue());
        invalidate();
        return series.size() - 1;
    }

    /** Moves the series named by the event to the event's end position (no animation here). */
    public void addEvent(DecoEvent event) {
        // Takes effect at once and never reads the event's duration, whereas DecoView schedules
        // events and animates each one over its duration.
        int index = event.getIndex();
        if (index >= 0 && index < series.size()) {
            SeriesItem item = series.get(index);
            float value = Math.max(item.getMinValue(), Math.min(item.getMaxValue(), event.getEndPosition()));
            positions.set(index, value);
            invalidate();
        }
    }

    /** Removes every series. */
    public void deleteAll() {
        series.clear();
        positions.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float w = horizGravity == HorizGravity.GRAVITY_HORIZONTAL_FILL ? width : Math.min(width, height);
        float h = vertGravity == VertGravity.GRAVITY_VERTICAL_FILL ? height : Math.min(width, height);
        float left = getPaddingLeft() + (width - w) / 2f;
        float top = getPaddingTop() + (height - h) / 2f;
        for (int i = 0; i < series.size(); i++) {
            SeriesItem item = series.get(i);
            float inset = item.getLineWidth() / 2f;
            bounds.set(left + item.getInsetX() + inset, top + item.getInsetY() + inset,
                    left + w - item.getInsetX() - inset, top + h - item.getInsetY() - inset);
            float range = item.getMaxValue() - item.getMinValue();
            float sweep = range <= 0 ? 0 : 360f * (positions.get(i) - item.getMinValue()) / range;
            paint.setColor(item.getColor());
            paint.setStrokeWidth(item.getLineWidth());
            canvas.drawArc(bounds, -90f, sweep, false, paint);
        }
    }
}
