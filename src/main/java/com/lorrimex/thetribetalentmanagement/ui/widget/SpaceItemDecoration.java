/*
 * Gives every RecyclerView item the same inset, in pixels, on all four sides.
 */
package com.lorrimex.thetribetalentmanagement.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Neighbouring insets add up, so items sit 2 × spacing apart: with spacing 8, items are 16
        // px apart and 8 px from the list edges.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
