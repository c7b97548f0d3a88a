/*
 * Wraps another RecyclerView adapter and can add one loading row after its items. Positions below
 * the wrapped adapter's count go straight to that adapter for view type, holder creation and
 * binding. The one extra position uses TYPE_LOADING and the list_item_loading layout. The row is
 * switched only by the two setters. Each records the wanted state at once and applies it later
 * from a message queue, together with notifyDataSetChanged, so the count RecyclerView sees and the
 * notification change at the same time.
 */
package com.lorrimex.thetribetalentmanagement.utilities;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrimex.thetribetalentmanagement.BaseViewHolder;
import com.lorrimex.thetribetalentmanagement.R;

public class LoadingWrapperAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Must differ from every view type the wrapped adapter returns, or those rows would be created
     * as loading rows.
     */
    private static final int TYPE_LOADING = 1001;

    /**
     * The state getItemCount actually uses. It changes only inside the posted runnables.
     */
    private boolean showLoading = false;
    /** The state last asked for; each posted update applies it, so a later call is not undone by an earlier post. */
    private boolean pendingLoading = false;
    private RecyclerView.Adapter<BaseViewHolder> wrappedAdapter;

    /**
     * The loading row shows only its inflated layout, and bind does nothing.
     */
    private static class LoadingViewHolder extends BaseViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Object object) {

        }
    }

    public LoadingWrapperAdapter(RecyclerView.Adapter<BaseViewHolder> adapter) {
        wrappedAdapter = adapter;
    }

    /**
     * With 4 wrapped items and loading shown, positions 0 to 3 are data and position 4 is the
     * loading row.
     */
    private boolean isDataPosition(int position) {
        return position < wrappedAdapter.getItemCount();
    }

    public void setLoadingDelayed(boolean show) {
        // The count changes together with notifyDataSetChanged(), 500 ms later. new Handler() needs a Looper
        // on the calling thread.
        pendingLoading = show;
        new Handler().postDelayed(() -> {
            // pendingLoading is read when the runnable runs. So setLoadingDelayed(true) followed
            // by setLoadingDelayed(false) within 500 ms makes both posts apply false.
            showLoading = pendingLoading;
            notifyDataSetChanged();
        }, 500);
    }

    public RecyclerView.Adapter<BaseViewHolder> getWrappedAdapter() {
        return wrappedAdapter;
    }

    /**
     * No fixed delay here. The passed view only supplies the queue the update is posted to.
     */
    public void setLoadingOnView(boolean show, View dataRecyclerView) {
        pendingLoading = show;
        // The count changes together with notifyDataSetChanged(), later from the view's message queue.
        dataRecyclerView.post(() -> {
            showLoading = pendingLoading;
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemViewType(int position) {
        if (isDataPosition(position)) {
            return wrappedAdapter.getItemViewType(position);
        }
        return TYPE_LOADING;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (isDataPosition(position)) {
            wrappedAdapter.onBindViewHolder(holder, position);
        }
        else {
            holder.bind(null);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOADING) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_loading, parent, false);
            return new LoadingViewHolder(itemView);
        }
        else {
            return wrappedAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public int getItemCount() {
        // Uses showLoading rather than pendingLoading, so a requested change shows up only when
        // its post has run.
        if (showLoading) {
            return wrappedAdapter.getItemCount() + 1;
        }
        else {
            return wrappedAdapter.getItemCount();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only attachment is forwarded. This class registers no observer on the wrapped adapter,
        // so when the wrapped data changes, this wrapper must be notified for the list to refresh.
        wrappedAdapter.onAttachedToRecyclerView(recyclerView);
    }
}
