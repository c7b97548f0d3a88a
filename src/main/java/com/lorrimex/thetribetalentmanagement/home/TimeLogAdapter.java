/*
 * Feeds a RecyclerView with text rows built from TimeLogItems, followed by one extra hint row at
 * the end. Each item's type picks a view type and a layout (header, time entry or job). Binding
 * only sets the item's text on the row's TextView, and the hint row past the last item gets a
 * HintViewHolder bound with null. addItem and clearItems change the list without notifying the
 * RecyclerView, so callers must call a notify method afterwards for the list to redraw.
 */
package com.lorrimex.thetribetalentmanagement.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrimex.thetribetalentmanagement.BaseViewHolder;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.ui.widget.HintViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TimeLogAdapter extends RecyclerView.Adapter<BaseViewHolder> {
  public static class TimeLogTextHolder extends BaseViewHolder {

    public TimeLogTextHolder(View itemView) {
      super(itemView);
    }

    /**
     * The casts require each inflated layout's root to be a TextView and the bound data to be a
     * String or null.
     */
    @Override
    public void bind(Object data) {
      ((TextView) itemView).setText((String) data);
    }
  }

  public static class TimeLogItem {
    public enum ItemType {
      HEADER, TIME_ENTRY, JOB, HINT
    }

    ItemType type;

    public void setType(ItemType type) {
      this.type = type;
    }

    public ItemType getType() {
      return type;
    }

    String text;

    public String getText() {
      return text;
    }

    public void setText(String text) {
      this.text = text;
    }
  }

  private List<TimeLogItem> items;

  public TimeLogAdapter() {
    items = new ArrayList<>();
  }

  private TimeLogTextHolder createItemView(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());

    View contentView;

    // View type 0 uses the header layout, 1 the time-entry layout, and any other value, in
    // practice 2 for JOB, the job layout.
    switch (viewType) {
      case 0:
        contentView = inflater
            .inflate(R.layout.list_item_time_log_header, parent, false);
        break;
      case 1:
        contentView = inflater
            .inflate(R.layout.list_item_time_log_time_entry, parent, false);
        break;
      default:
        contentView = inflater
            .inflate(R.layout.list_item_time_log_job, parent, false);
    }

    return new TimeLogTextHolder(contentView);
  }

  public void addItem(TimeLogItem item) {
    items.add(item);
  }

  public void clearItems() {
    items.clear();
  }

  public TimeLogItem getItem(int position) {
    return items.get(position);
  }

  @Override
  public int getItemCount() {
    // Always add one -- to make room for the trailing hint view.
    return items.size()+1;
  }

  @Override
  public void onBindViewHolder(BaseViewHolder holder, int position) {
    // Positions past the items can only be the trailing hint, which takes no data.
    if (position < items.size()) {
      holder.bind(getItem(position).getText());
    } else {
      holder.bind(null);
    }
  }

  @Override
  public int getItemViewType(int position) {
    // The position equal to items.size() is the hint row added by getItemCount.
    if (position >= items.size()) {
      return 3;
    }
    // Types are numbered to match createItemView; a HINT item inside the list falls to the default
    // and is drawn as a job, since 3 is reserved for the trailing row.
    switch (getItem(position).getType()) {
      case HEADER:
        return 0;
      case TIME_ENTRY:
        return 1;
      case JOB:
        return 2;
      default:
        return 2;
    }
  }

  @Override
  public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // View type 3 is only returned for the trailing position, so only that row gets the hint
    // layout.
    switch (viewType) {
      case 3:
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_hint, parent, false);
        return new HintViewHolder(v);
      default:
        return createItemView(parent, viewType);
    }
  }
}
