/*
 * Assigns CreateCrewJobFragment's recycler view and swipe-refresh layout from the inflated view;
 * findRequiredViewAsType fails if either id is absent or has the wrong type. unbind clears both
 * fields and nulls the target, which is what makes a second unbind throw.
 */
package com.lorrimex.thetribetalentmanagement.timetracker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class CreateCrewJobFragment_ViewBinding implements Unbinder {
    private CreateCrewJobFragment target;

    public CreateCrewJobFragment_ViewBinding(CreateCrewJobFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CreateCrewJobFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
