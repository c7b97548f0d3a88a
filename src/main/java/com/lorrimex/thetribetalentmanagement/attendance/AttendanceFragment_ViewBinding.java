/*
 * Binds AttendanceFragment's views and click handlers from an inflated layout, and undoes both in
 * unbind. The constructor looks up each required id and stores the view in the fragment's field.
 * Looking up an id fails with an exception when it is missing or has the wrong type. It also wires
 * the date picker and share button to openDatePicker and onClickShareButton through debouncing
 * listeners, which drop rapid repeated clicks. unbind clears every field and listener and can run
 * only once per binding.
 */
package com.lorrimex.thetribetalentmanagement.attendance;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class AttendanceFragment_ViewBinding implements Unbinder {
  private AttendanceFragment target;

  /**
   * Kept so unbind can remove the click listeners after the fragment's fields are cleared.
   */
  private View datePickerView;

  private View shareButtonView;

  public AttendanceFragment_ViewBinding(final AttendanceFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.statusSegmentedControl = Utils.findRequiredViewAsType(source, R.id.attendace_radio_group_here, "field 'statusSegmentedControl'", RadioGroup.class);
    target.shiftTime = Utils.findRequiredViewAsType(source, R.id.shift_time, "field 'shiftTime'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    // The date picker is stored as a plain View, so it is looked up without a type check.
    view = Utils.findRequiredView(source, R.id.fragment_attendance_date_picker, "field 'attendanceDatePicker' and method 'openDatePicker'");
    target.attendanceDatePicker = view;
    datePickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDatePicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.attendance_share_button, "field 'attendanceShareButton' and method 'onClickShareButton'");
    // Looked up once as a View for the listener, then cast to ImageView for the field.
    target.attendanceShareButton = Utils.castView(view, R.id.attendance_share_button, "field 'attendanceShareButton'", ImageView.class);
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShareButton();
      }
    });
    target.mProgressLayout = Utils.findRequiredView(source, R.id.progress_layout, "field 'mProgressLayout'");
  }

  @Override
  public void unbind() {
    AttendanceFragment target = this.target;
    // A second unbind call throws instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.statusSegmentedControl = null;
    target.shiftTime = null;
    target.date = null;
    target.attendanceDatePicker = null;
    target.attendanceShareButton = null;
    target.mProgressLayout = null;

    // Removing the listeners stops clicks from calling into a fragment whose view fields are now
    // null.
    datePickerView.setOnClickListener(null);
    datePickerView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
  }
}
