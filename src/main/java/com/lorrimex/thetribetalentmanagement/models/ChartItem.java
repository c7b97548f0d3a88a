/*
 * The common shape of one chart entry: a count, a label and a color resolved against a Context.
 */
package com.lorrimex.thetribetalentmanagement.models;

import android.content.Context;

public interface ChartItem {

    double getSignedInCount();

    String getName();

    int getColor(Context context);
}
