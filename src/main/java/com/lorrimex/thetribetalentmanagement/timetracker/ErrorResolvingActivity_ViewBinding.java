/*
 * Binding for ErrorResolvingActivity. It finds the previous and next arrows, the pager and the
 * counter by id, and casts each to its field's type. The arrows' taps go to previousError and
 * nextError through debouncing listeners. unbind clears the four fields and both listeners, and
 * calling it twice throws IllegalStateException.
 */
package com.lorrimex.thetribetalentmanagement.timetracker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class ErrorResolvingActivity_ViewBinding implements Unbinder {
  private ErrorResolvingActivity target;

  /**
   * The arrow views are held here because unbind nulls the activity's fields before removing the
   * listeners.
   */
  private View viewPreviousError;

  private View viewNextError;

  public ErrorResolvingActivity_ViewBinding(final ErrorResolvingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.previous_error, "field 'mPreviousError' and method 'previousError'");
    // castView reports the field name when the view at this id is not an ImageView.
    target.mPreviousError = Utils.castView(view, R.id.previous_error, "field 'mPreviousError'", ImageView.class);
    viewPreviousError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.previousError();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_error, "field 'mNextError' and method 'nextError'");
    target.mNextError = Utils.castView(view, R.id.next_error, "field 'mNextError'", ImageView.class);
    viewNextError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextError();
      }
    });
    target.mErrorPager = Utils.findRequiredViewAsType(source, R.id.errors_pager, "field 'mErrorPager'", ViewPager.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.error_iteration_tv, "field 'mCountTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ErrorResolvingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreviousError = null;
    target.mNextError = null;
    target.mErrorPager = null;
    target.mCountTv = null;

    // The listeners are removed through the views saved here, since the activity's fields were
    // already cleared above.
    viewPreviousError.setOnClickListener(null);
    viewPreviousError = null;
    viewNextError.setOnClickListener(null);
    viewNextError = null;
  }
}
