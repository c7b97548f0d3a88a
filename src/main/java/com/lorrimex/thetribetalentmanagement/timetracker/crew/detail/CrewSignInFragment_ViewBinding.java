/*
 * Attaches the views of a crew sign-in fragment's layout to that fragment's fields through
 * ButterKnife helper calls, and sends clicks on four of those views to fragment methods. The
 * constructor looks up each view by resource id in the given root and stores it on the target. For
 * each clickable view it also keeps a private reference and sets a debouncing click listener.
 * unbind undoes this once: it clears the target's fields, removes the four listeners and drops the
 * references, and a second call throws.
 */
package com.lorrimex.thetribetalentmanagement.timetracker.crew.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class CrewSignInFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until the first unbind; null afterwards marks the
   * bindings as cleared.
   */
  private CrewSignInFragment target;

  /**
   * These four references exist only so that unbind can detach the click listeners set on the same
   * views.
   */
  private View viewErrorsContainer;

  private View viewCrewSignInHeader;

  private View viewSync;

  private View viewScan;

  public CrewSignInFragment_ViewBinding(final CrewSignInFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the quoted field if the layout lacks the id, so
    // every id below must exist in the inflated layout.
    target.mLastSyncContainer = Utils.findRequiredView(source, R.id.rl_last_sync_container, "field 'mLastSyncContainer'");
    view = Utils.findRequiredView(source, R.id.rl_errors_container, "field 'mErrorsContainer' and method 'openErrorDialog'");
    target.mErrorsContainer = view;
    viewErrorsContainer = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on the
    // main thread, so a quick double tap calls openErrorDialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openErrorDialog();
      }
    });
    target.mErrorsTv = Utils.findRequiredViewAsType(source, R.id.tv_errors, "field 'mErrorsTv'", TextView.class);
    target.mLastSyncedTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_last_synced_time, "field 'mLastSyncedTimeTv'", TextView.class);
    target.mSyncLabel = Utils.findRequiredViewAsType(source, R.id.tv_last_synced_label, "field 'mSyncLabel'", TextView.class);
    target.mSelectedDayTv = Utils.findRequiredViewAsType(source, R.id.tv_selected_day, "field 'mSelectedDayTv'", TextView.class);
    target.mShiftTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_shift_time, "field 'mShiftTimeTv'", TextView.class);
    target.mCrewListRv = Utils.findRequiredViewAsType(source, R.id.rv_crew_list, "field 'mCrewListRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_sync, "field 'mSyncIv' and method 'onSyncRequested'");
    // castView checks that the found view is an ImageView and throws otherwise; the untyped view
    // is still the one that gets the sync listener.
    target.mSyncIv = Utils.castView(view, R.id.iv_sync, "field 'mSyncIv'", ImageView.class);
    viewSync = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSyncRequested();
      }
    });
    view = Utils.findRequiredView(source, R.id.crew_sign_in_header, "field 'mCrewSignInHeader' and method 'openDatePicker'");
    target.mCrewSignInHeader = view;
    viewCrewSignInHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openDatePicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_scan, "field 'mScanButton' and method 'startScanning'");
    target.mScanButton = view;
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startScanning();
      }
    });
    // These two use platform ids rather than app ids, so the layout must declare
    // android:id/progress and android:id/empty.
    target.mProgress = Utils.findRequiredView(source, android.R.id.progress, "field 'mProgress'");
    target.mEmpty = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mEmpty'", TextView.class);
    target.mCrewSignedIn = Utils.findRequiredViewAsType(source, R.id.crew_signed_in_header, "field 'mCrewSignedIn'", TextView.class);
    target.mCrewCount = Utils.findRequiredViewAsType(source, R.id.crew_count, "field 'mCrewCount'", TextView.class);
  }

  @Override
  public void unbind() {
    CrewSignInFragment target = this.target;
    // unbind may run only once; a second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLastSyncContainer = null;
    target.mErrorsContainer = null;
    target.mErrorsTv = null;
    target.mLastSyncedTimeTv = null;
    target.mSyncLabel = null;
    target.mSelectedDayTv = null;
    target.mShiftTimeTv = null;
    target.mCrewListRv = null;
    target.mSyncIv = null;
    target.mCrewSignInHeader = null;
    target.mScanButton = null;
    target.mProgress = null;
    target.mEmpty = null;
    target.mCrewSignedIn = null;
    target.mCrewCount = null;

    // Listeners are removed after the target fields are cleared, and each reference is nulled so
    // the binding no longer holds the views.
    viewErrorsContainer.setOnClickListener(null);
    viewErrorsContainer = null;
    viewSync.setOnClickListener(null);
    viewSync = null;
    viewCrewSignInHeader.setOnClickListener(null);
    viewCrewSignInHeader = null;
    viewScan.setOnClickListener(null);
    viewScan = null;
  }
}
