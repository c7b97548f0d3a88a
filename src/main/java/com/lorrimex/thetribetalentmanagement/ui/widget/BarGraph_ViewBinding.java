/*
 * Assigns BarGraph's four view fields from its inflated layout and clears them in unbind, which
 * fails if run twice. No click handlers are set here; BarGraph attaches its own.
 */
package com.lorrimex.thetribetalentmanagement.ui.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class BarGraph_ViewBinding implements Unbinder {
    private BarGraph target;

    public BarGraph_ViewBinding(BarGraph target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type.
        target.mBarContainer = Utils.findRequiredViewAsType(source, R.id.bar_container, "field 'mBarContainer'", LinearLayout.class);
        target.mWeeksTv = Utils.findRequiredViewAsType(source, R.id.bar_graph_week, "field 'mWeeksTv'", TextView.class);
        target.mHoursTv = Utils.findRequiredViewAsType(source, R.id.bar_graph_hours, "field 'mHoursTv'", TextView.class);
        target.mGraphBackground = Utils.findRequiredViewAsType(source, R.id.lines_bg, "field 'mGraphBackground'", GraphBackground.class);
    }

    @Override
    public void unbind() {
        BarGraph target = this.target;
        // target is nulled below, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarContainer = null;
        target.mWeeksTv = null;
        target.mHoursTv = null;
        target.mGraphBackground = null;


    }
}
