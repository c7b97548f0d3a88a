package com.lorrimex.thetribetalentmanagement.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lorrimex.thetribetalentmanagement.R;

/**
 * Vertical stack of horizontal guide lines: one line per step between minValue and maxValue, with
 * the last one solid as the floor.
 */
public class GraphBackground extends LinearLayout {

    private int maxValue;
    private int minValue;
    private int step;

    public GraphBackground(Context context) {
        super(context);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);

        maxValue = 14;
        minValue = 0;
        step = 2;

        drawLines();
    }

    private void drawLines() {
        removeAllViews();

        // Integer division. With the defaults, (14 - 0) / 2 = 7, which gives 6 dashed lines and 1
        // solid line. A count of 1 or less still draws the floor line. A step of 0 would throw.
        int linesCount = (maxValue - minValue) / step;
        LayoutInflater inflater = LayoutInflater.from(getContext());

        for (int i = 0; i < linesCount - 1; i++) {
            inflater.inflate(R.layout.graph_bg_dashed_line, this);
        }
        // draw solid line for "floor"
        inflater.inflate(R.layout.graph_bg_line, this);
    }

    /**
     * Redraws at once; drawLines clears the old lines first, so they never pile up.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        drawLines();
    }

    public GraphBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GraphBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public GraphBackground(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


}
