/*
 * ButterKnife binding for EditMessagesActivity. The constructor finds the recycler, the move
 * button and the refresh layout by id, and gives the move button a debouncing listener that calls
 * moveMessages. unbind nulls those fields and removes that listener.
 */
package com.lorrimex.thetribetalentmanagement.messages.editmessageslist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class EditMessagesActivity_ViewBinding implements Unbinder
{
    private EditMessagesActivity target;

    /**
     * Kept so that unbind can remove the listener after the activity's own field has been cleared.
     */
    private View moveView;

    public EditMessagesActivity_ViewBinding(EditMessagesActivity target, View source)
    {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);

        View moveView = Utils.findRequiredView(source, R.id.tv_move, "field 'mMoveToTv' and method 'moveMessages'");
        target.mMoveToTv = Utils.castView(moveView, R.id.tv_move, "field 'mMoveToTv'", TextView.class);
        this.moveView = moveView;
        // The debouncing listener drops clicks that follow too quickly, so a fast double tap does
        // not call moveMessages twice.
        moveView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.moveMessages();
            }
        });
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind()
    {
        EditMessagesActivity target = this.target;
        // A second call to unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mRecyclerView = null;
        target.mMoveToTv = null;
        target.mSwipeRefreshLayout = null;

        moveView.setOnClickListener(null);
        moveView = null;
    }
}
