/*
 * Adapts a SignedInInfo to ChartItem, passing its name and signed-in count straight through and
 * choosing a chart color from the name.
 */
package com.lorrimex.thetribetalentmanagement.models;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.lorrimex.thetribetalentmanagement.R;

import app.model.SignedInInfo;

public class CapitalChartItem implements ChartItem {

    private SignedInInfo source;

    public CapitalChartItem(SignedInInfo source) {
        this.source = source;
    }

    @Override
    public double getSignedInCount() {
        return source.getSignedInCount();
    }


    /**
     * Matching ignores case, so "capital" is red and "Turnaround" is white, and any other name is
     * gray. getName must not return null, since equalsIgnoreCase is called on it.
     */
    public int resolveColor(Context context) {
        String name = getName();
        if (name.equalsIgnoreCase("CAPITAL"))
            return ContextCompat.getColor(context, R.color.graph_red);
        else if(name.equalsIgnoreCase("TURNAROUND"))
            return ContextCompat.getColor(context, R.color.graph_white);
        else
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
