/*
 * Binds an AdjustmentActivity's view fields to views found under a root view, routes clicks on
 * five of those views to activity methods, and undoes both in unbind. The constructor looks each
 * view up by resource id, casts it where the field needs a specific type, and keeps the five
 * clickable views in its own fields so unbind can later detach their listeners. Clicks pass
 * through DebouncingOnClickListener, which suppresses rapid repeated clicks. unbind works once per
 * instance; a second call throws IllegalStateException.
 */
package com.lorrimex.thetribetalentmanagement.timetracker.adjustment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

public class AdjustmentActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here is how unbind detects that bindings
   * were already cleared.
   */
  private AdjustmentActivity activity;

  /**
   * These view references exist only so unbind can remove the click listeners it attached.
   */
  private View makeAdjustmentButton;

  private View resetAdjustmentButton;

  private View errorsContainer;

  private View syncIcon;

  /**
   * The activity has no field for the date picker view, so this is the only reference the binding
   * keeps to it.
   */
  private View datePicker;

  public AdjustmentActivity_ViewBinding(AdjustmentActivity activity, View view) {
    this.activity = activity;

    // findRequiredViewAsType throws if the id is absent under view or the view is not of the given
    // class; the quoted text names the field in that error.
    activity.floatingActionMenu = Utils.findRequiredViewAsType(view, R.id.adjustment_floating_actions_menu, "field 'floatingActionMenu'", FloatingActionMenu.class);
    // Found untyped first because the same view both fills a field and receives a listener;
    // castView then checks the type for the field.
    View view1 = Utils.findRequiredView(view, R.id.make_adjustment_floating_action_button, "field 'makeAdjustmentFloatingActionButton' and method 'onAdjustmentClicked'");
    activity.makeAdjustmentFloatingActionButton = Utils.castView(view1, R.id.make_adjustment_floating_action_button, "field 'makeAdjustmentFloatingActionButton'", FloatingActionButton.class);
    makeAdjustmentButton = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onAdjustmentClicked(v);
      }
    });
    View view2 = Utils.findRequiredView(view, R.id.reset_adjustment_floating_action_button, "field 'resetAdjustmentFloatingActionButton' and method 'onResetClicked'");
    activity.resetAdjustmentFloatingActionButton = Utils.castView(view2, R.id.reset_adjustment_floating_action_button, "field 'resetAdjustmentFloatingActionButton'", FloatingActionButton.class);
    resetAdjustmentButton = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onResetClicked(v);
      }
    });
    activity.mAdjustmentListRv = Utils.findRequiredViewAsType(view, R.id.rv_adjustment_list, "field 'mAdjustmentListRv'", RecyclerView.class);
    activity.mLastSyncContainer = Utils.findRequiredView(view, R.id.rl_last_sync_container, "field 'mLastSyncContainer'");
    // The activity field is a plain View, so no cast step is needed before storing it.
    View view3 = Utils.findRequiredView(view, R.id.rl_errors_container, "field 'mErrorsContainer' and method 'openErrorDialog'");
    activity.mErrorsContainer = view3;
    errorsContainer = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.openErrorDialog();
      }
    });
    activity.mErrorsTv = Utils.findRequiredViewAsType(view, R.id.tv_errors, "field 'mErrorsTv'", TextView.class);
    activity.mLastSyncedTimeTv = Utils.findRequiredViewAsType(view, R.id.tv_last_synced_time, "field 'mLastSyncedTimeTv'", TextView.class);
    View view4 = Utils.findRequiredView(view, R.id.iv_sync, "field 'mSyncIv' and method 'syncRequested'");
    activity.mSyncIv = Utils.castView(view4, R.id.iv_sync, "field 'mSyncIv'", ImageView.class);
    syncIcon = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.syncRequested();
      }
    });
    activity.mSyncLabel = Utils.findRequiredViewAsType(view, R.id.tv_last_synced_label, "field 'mSyncLabel'", TextView.class);
    activity.mSelectedDayTv = Utils.findRequiredViewAsType(view, R.id.tv_selected_day, "field 'mSelectedDayTv'", TextView.class);
    activity.mShiftTimeTv = Utils.findRequiredViewAsType(view, R.id.tv_shift_time, "field 'mShiftTimeTv'", TextView.class);
    // Uses the framework id android.R.id.empty rather than an id from the app's own R class.
    activity.mEmpty = Utils.findRequiredViewAsType(view, android.R.id.empty, "field 'mEmpty'", TextView.class);
    // Only a listener is attached here; no activity field receives this view.
    View view5 = Utils.findRequiredView(view, R.id.adjustment_date_picker, "method 'openDatePicker'");
    datePicker = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.openDatePicker();
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local, then clear the field before anything else, so any later call fails the
    // null check.
    AdjustmentActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Dropping these fields stops the activity from reaching the bound views once unbind has run.
    activity.floatingActionMenu = null;
    activity.makeAdjustmentFloatingActionButton = null;
    activity.resetAdjustmentFloatingActionButton = null;
    activity.mAdjustmentListRv = null;
    activity.mLastSyncContainer = null;
    activity.mErrorsContainer = null;
    activity.mErrorsTv = null;
    activity.mLastSyncedTimeTv = null;
    activity.mSyncIv = null;
    activity.mSyncLabel = null;
    activity.mSelectedDayTv = null;
    activity.mShiftTimeTv = null;
    activity.mEmpty = null;

    // Each anonymous listener captures the activity, so clearing listeners keeps the views from
    // holding it reachable.
    makeAdjustmentButton.setOnClickListener(null);
    makeAdjustmentButton = null;
    resetAdjustmentButton.setOnClickListener(null);
    resetAdjustmentButton = null;
    errorsContainer.setOnClickListener(null);
    errorsContainer = null;
    syncIcon.setOnClickListener(null);
    syncIcon = null;
    datePicker.setOnClickListener(null);
    datePicker = null;
  }
}
