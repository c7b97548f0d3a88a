/*
 * Adapts a CrewSummary to ChartItem. The name and signed-in count come straight from the summary,
 * and getColor maps the name to one of six chart colors.
 */
package com.lorrimex.thetribetalentmanagement.models;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.lorrimex.thetribetalentmanagement.R;

import app.model.CrewSummary;

public class CategoryChartItem implements ChartItem {

    private CrewSummary source;

    public CategoryChartItem(CrewSummary source) {
        this.source = source;
    }

    /**
     * Names are compared whole and without regard to case, so "insulation" gives blue but
     * "INSULATION CREW" falls through to gray. A null name throws NullPointerException from
     * equalsIgnoreCase. Each call reads the color resource again through ContextCompat.
     */
    private int resolveColor(Context context) {
        String name = getName();
        if (name.equalsIgnoreCase("COATINGS")) {
            return ContextCompat.getColor(context, R.color.graph_red);
        } else if (name.equalsIgnoreCase("INSULATION")) {
            return ContextCompat.getColor(context, R.color.graph_blue);
        } else if (name.equalsIgnoreCase("FIREPROOFING")) {
            return ContextCompat.getColor(context, R.color.graph_yellow);
        } else if (name.equalsIgnoreCase("REFRACTORY")) {
            return ContextCompat.getColor(context, R.color.graph_green);
        } else if (name.equalsIgnoreCase("SCAFFOLDING")) {
            return ContextCompat.getColor(context, R.color.graph_white);
        } else
            return ContextCompat.getColor(context, R.color.graph_gray);
    }

    @Override
    public double getSignedInCount() {
        return source.getSignedInCount();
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
