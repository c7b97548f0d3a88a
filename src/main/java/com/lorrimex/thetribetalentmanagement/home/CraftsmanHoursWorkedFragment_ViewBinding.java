/*
 * Connects the fragment's ticker and label fields to views in the inflated layout and sends taps
 * on either view to onHoursWorkedClicked. The constructor looks up each view, casts it into the
 * fragment field and attaches a click listener. It also keeps the view, so unbind can clear the
 * fields and remove the listeners. unbind may run only once per binding.
 */
package com.lorrimex.thetribetalentmanagement.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;
import com.robinhood.ticker.TickerView;

/**
 * Binds the hours worked views of the fragment and their click listeners.
 */
public class CraftsmanHoursWorkedFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind detects this and throws.
   */
  private CraftsmanHoursWorkedFragment target;

  private View viewHoursWorked;

  private View viewHoursWorkedLabel;

  public CraftsmanHoursWorkedFragment_ViewBinding(final CraftsmanHoursWorkedFragment target, View
      source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and the method if the layout lacks this id, instead
    // of leaving the field null.
    view = Utils.findRequiredView(source, R.id.tv_hours_worked, "field 'mHoursWorkedTv' and "
        + "method 'onHoursWorkedClicked'");
    target.mHoursWorkedTv = Utils.castView(view, R.id.tv_hours_worked, "field 'mHoursWorkedTv'",
        TickerView.class);
    viewHoursWorked = view;
    // The debouncing listener ignores repeated clicks that arrive too quickly, so a double tap
    // does not open the time log twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHoursWorkedClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hours_worked_label, "field "
        + "'mHoursWorkedLabelTv' and method 'onHoursWorkedClicked'");
    target.mHoursWorkedLabelTv = Utils.castView(view, R.id.tv_hours_worked_label, "field "
        + "'mHoursWorkedLabelTv'", TextView.class);
    viewHoursWorkedLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHoursWorkedClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CraftsmanHoursWorkedFragment target = this.target;
    // Guards against a second unbind, which would otherwise dereference the views already set to
    // null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mHoursWorkedTv = null;
    target.mHoursWorkedLabelTv = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listener classes.
    viewHoursWorked.setOnClickListener(null);
    viewHoursWorked = null;
    viewHoursWorkedLabel.setOnClickListener(null);
    viewHoursWorkedLabel = null;
  }
}
