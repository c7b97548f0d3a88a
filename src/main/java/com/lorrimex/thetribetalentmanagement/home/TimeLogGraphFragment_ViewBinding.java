/*
 * Binds TimeLogGraphFragment's views and click handler for ButterKnife. The constructor looks up
 * four required views by id, assigns them to the fragment's fields, then wires the date picker's
 * click to showDatePicker. unbind clears the fields and the listener, and can run only once per
 * binding.
 */
package com.lorrimex.thetribetalentmanagement.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class TimeLogGraphFragment_ViewBinding implements Unbinder {
  private TimeLogGraphFragment target;

  private View datePickerView;

  public TimeLogGraphFragment_ViewBinding(final TimeLogGraphFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mAxisContainer = Utils.findRequiredViewAsType(source, R.id.graph_values_axis_container, "field 'mAxisContainer'", LinearLayout.class);
    target.mRootView = Utils.findRequiredView(source, R.id.root, "field 'mRootView'");
    target.mProgressView = Utils.findRequiredView(source, android.R.id.progress, "field 'mProgressView'");
    view = Utils.findRequiredView(source, R.id.date_picker, "method 'showDatePicker'");
    datePickerView = view;
    // The debouncing listener drops clicks that come too quickly after another, so one tap opens
    // one picker dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDatePicker();
      }
    });
  }

  @Override
  public void unbind() {
    TimeLogGraphFragment target = this.target;
    // A second unbind fails here, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mAxisContainer = null;
    target.mRootView = null;
    target.mProgressView = null;

    // Removing the listener drops the view's reference back to the fragment.
    datePickerView.setOnClickListener(null);
    datePickerView = null;
  }
}
