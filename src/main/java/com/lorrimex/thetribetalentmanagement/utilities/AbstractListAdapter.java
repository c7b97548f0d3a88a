/*
 * Base RecyclerView adapter that keeps its items in a list, binds each one through
 * BaseViewHolder.bind and can report taps on an item to an OnItemClickListener. onBindViewHolder
 * stores the bound element as a view tag and sets the adapter itself as the click listener.
 * onClick then reads that tag back and passes it on. Subclasses must still create the view
 * holders.
 */
package com.lorrimex.thetribetalentmanagement.utilities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrimex.thetribetalentmanagement.BaseViewHolder;
import com.lorrimex.thetribetalentmanagement.R;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractListAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> implements View.OnClickListener {

    public interface OnItemClickListener<T> {
        void onItemClick(T item);
    }

    protected List<T> items;
    private OnItemClickListener<T> listener;

    /**
     * addItem and clear change the list without any notify call, so a visible RecyclerView updates
     * only after the caller notifies the adapter.
     */
    public void addItem(T item) {
        items.add(item);
    }

    public void clear() {
        items.clear();
    }

    public AbstractListAdapter() {
        this.items = new ArrayList<T>();
    }


    public AbstractListAdapter(OnItemClickListener<T> listener) {
        this.listener = listener;
        this.items = new ArrayList<T>();
    }

    @Override
    public void onClick(View view) {
        // Unchecked cast. The tag is whatever onBindViewHolder stored, which is an element of items.
        Object object = view.getTag(R.id.key_object);
        if (object != null && listener != null) {
            listener.onItemClick((T) object);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // The tag and the click listener are set only when a listener was given. Without one, this
        // code adds no click handling to item views.
        if (listener != null) {
            holder.itemView.setTag(R.id.key_object, items.get(position));
            holder.itemView.setOnClickListener(this);
        }
        holder.bind(items.get(position));
    }
}
