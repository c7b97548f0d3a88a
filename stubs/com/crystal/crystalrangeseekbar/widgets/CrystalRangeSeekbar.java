// Stand-in for CrystalRangeSeekbar (JCenter only, not served): a two-thumb range bar over min_value..max_value (layout attributes, default 0..100); dragging moves the nearer thumb.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

public class CrystalRangeSeekbar extends View {

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float absoluteMin = 0f;
    private float absoluteMax = 100f;
    private float minStartValue;
    private float maxStartValue;
    private float selectedMin;
    private float selectedMax;
    private OnRangeSeekbarChangeListener listener;

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Only min_value and max_value are read from layout attributes. The library's others,
            // such as start values, steps, gap or bar colours, have no effect in this stub, and
            // the colours below are fixed.
            absoluteMin = attrs.getAttributeFloatValue(APP_NS, "min_value", 0f);
            absoluteMax = attrs.getAttributeFloatValue(APP_NS, "max_value", 100f);
        }
        minStartValue = absoluteMin;
        maxStartValue = absoluteMax;
        selectedMin = absoluteMin;
        selectedMax = absoluteMax;
        barPaint.setColor(Color.LTGRAY);
        barPaint.setStrokeWidth(6f);
        rangePaint.setColor(Color.DKGRAY);
        rangePaint.setStrokeWidth(6f);
        thumbPaint.setColor(Color.DKGRAY);
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        this.listener = listener;
        notifyListener();
    }

    public CrystalRangeSeekbar setMinStartValue(float minStartValue) {
        this.minStartValue = minStartValue;
        return this;
    }

    public CrystalRangeSeekbar setMaxStartValue(float maxStartValue) {
        this.maxStartValue = maxStartValue;
        return this;
    }

    /**
     * Applies the start values set before, kept within the bar's range and in order.
     */
    public void apply() {
        float low = clamp(minStartValue);
        float high = clamp(maxStartValue);
        selectedMin = Math.min(low, high);
        selectedMax = Math.max(low, high);
        invalidate();
        notifyListener();
    }

    public Number getSelectedMinValue() {
        return Math.round(selectedMin);
    }

    public Number getSelectedMaxValue() {
        return Math.round(selectedMax);
    }

    private float clamp(float value) {
        return Math.max(absoluteMin, Math.min(absoluteMax, value));
    }

    private void notifyListener() {
        if (listener != null) {
            listener.valueChanged(getSelectedMinValue(), getSelectedMaxValue());
        }
    }

    private float valueToX(float value) {
        float pad = getHeight() / 2f;
        float span = absoluteMax - absoluteMin;
        float fraction = span == 0 ? 0 : (value - absoluteMin) / span;
        return pad + fraction * (getWidth() - 2 * pad);
    }

    private float xToValue(float x) {
        float pad = getHeight() / 2f;
        float width = getWidth() - 2 * pad;
        float fraction = width <= 0 ? 0 : (x - pad) / width;
        return clamp(absoluteMin + fraction * (absoluteMax - absoluteMin));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        float radius = getHeight() / 3f;
        canvas.drawLine(valueToX(absoluteMin), cy, valueToX(absoluteMax), cy, barPaint);
        canvas.drawLine(valueToX(selectedMin), cy, valueToX(selectedMax), cy, rangePaint);
        canvas.drawCircle(valueToX(selectedMin), cy, radius, thumbPaint);
        canvas.drawCircle(valueToX(selectedMax), cy, radius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float value = xToValue(event.getX());
                if (Math.abs(value - selectedMin) <= Math.abs(value - selectedMax)) {
                    selectedMin = Math.min(value, selectedMax);
                } else {
                    selectedMax = Math.max(value, selectedMin);
                }
                invalidate();
                notifyListener();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
