/*
 * Adapts a CraftSummary to ChartItem, passing the name and signed-in count through and coloring
 * the entry by its role name.
 */
package com.lorrimex.thetribetalentmanagement.models;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.lorrimex.thetribetalentmanagement.R;

import app.model.CraftSummary;

public class WorkforceChartItem implements ChartItem {

    private CraftSummary source;

    public WorkforceChartItem(CraftSummary source) {
        this.source = source;
    }

    @Override
    public double getSignedInCount() {
        return source.getSignedInCount();
    }

    /**
     * Checks run in order and the first match wins. "GENERAL FOREMAN" ends with FOREMAN and is
     * blue, "Craftsman II" starts with CRAFTSMAN and is green, and "HELPER FOREMAN" is blue
     * because the FOREMAN test comes before HELPER. Only SUPERINTENDANT and LEADMAN must match the
     * whole name, ignoring case, and anything else is gray.
     */
    public int resolveColor(Context context) {
        String name = getName();
        if (name.equalsIgnoreCase("SUPERINTENDANT")) {
            return ContextCompat.getColor(context, R.color.graph_red);
        } else if (name.toUpperCase().endsWith("FOREMAN")) {
            return ContextCompat.getColor(context, R.color.graph_blue);
        } else if (name.equalsIgnoreCase("LEADMAN")) {
            return ContextCompat.getColor(context, R.color.graph_yellow);
        } else if (name.toUpperCase().startsWith("CRAFTSMAN")) {
            return ContextCompat.getColor(context, R.color.graph_green);
        } else if (name.toUpperCase().startsWith("HELPER")) {
            return ContextCompat.getColor(context, R.color.graph_white);
        } else
            return ContextCompat.getColor(context, R.color.graph_gray);
    }

    @Override
    public String getName() {
        return source.getName();
    }

    @Override
    public int getColor(Context context) {
        return resolveColor(context);
    }
}
