/*
 * Attaches the drawer's views to CrewSignInRightNavigationDrawerFragment fields through
 * ButterKnife helpers and wires up its events. The edit entry and the make-adjustments text both
 * get debouncing click listeners that call editCrew with the clicked view. All nine status
 * checkboxes get checked-change listeners that call onFilterApplied. Each view with a listener is
 * also kept in a private field so unbind can detach it; unbind clears the target's fields, removes
 * the listeners and can run only once.
 */
package com.lorrimex.thetribetalentmanagement.timetracker.crew.detail;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class CrewSignInRightNavigationDrawerFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null marks the bindings as cleared.
   */
  private CrewSignInRightNavigationDrawerFragment target;

  /**
   * Kept only so unbind can remove listeners, one field for each view that is given a listener.
   */
  private View viewEditItem;

  private View viewAdjustments;

  private View viewRiffed;

  private View viewSignedOut;

  private View viewExcusedAbsence;

  private View viewSignedIn;

  private View viewLate;

  private View viewNoShow;

  private View viewDismissed;

  private View viewQuit;

  private View viewEarly;

  public CrewSignInRightNavigationDrawerFragment_ViewBinding(
      final CrewSignInRightNavigationDrawerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted field description when an id is missing, so the
    // drawer layout must contain every id below.
    view = Utils.findRequiredView(source, R.id.edit_crew_tv, "field 'mEditItem' and method 'editCrew'");
    target.mEditItem = view;
    viewEditItem = view;
    // editCrew receives the clicked view and switches on its id, so this listener and the one on
    // make_adjustments_tv share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editCrew(v);
      }
    });
    // The adjustments container and the sort group get no listener here; the fragment sets the
    // sort group's listener in onActivityCreated.
    target.mAdjustmentsItem = Utils.findRequiredView(source, R.id.nav_drawer_adjustments, "field 'mAdjustmentsItem'");
    target.mSortGroup = Utils.findRequiredViewAsType(source, R.id.sort_order_group, "field 'mSortGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.checkbox_filter_signed_out, "field 'mSignedOutFilter' and method 'onFilterApplied'");
    // castView throws if the view is not a CheckBox, and the CompoundButton cast below relies on
    // that same type.
    target.mSignedOutFilter = Utils.castView(view, R.id.checkbox_filter_signed_out, "field 'mSignedOutFilter'", CheckBox.class);
    // The checked-change listener ignores which box changed and its new state, because
    // onFilterApplied re-reads every box; it also fires on setChecked calls that change the state,
    // not only on taps.
    viewSignedOut = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onFilterApplied();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_filter_signed_in, "field 'mSignedInFilter' and method 'onFilterApplied'");
    target.mSignedInFilter = Utils.castView(view, R.id.checkbox_filter_signed_in, "field 'mSignedInFilter'", CheckBox.class);
    viewSignedIn = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onFilterApplied();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_filter_dismissed, "field 'mDismissedFilter' and method 'onFilterApplied'");
    target.mDismissedFilter = Utils.castView(view, R.id.checkbox_filter_dismissed, "field 'mDismissedFilter'", CheckBox.class);
    viewDismissed = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onFilterApplied();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_filter_excused_absence, "field 'mExcusedAbsenceFilter' and method 'onFilterApplied'");
    target.mExcusedAbsenceFilter = Utils.castView(view, R.id.checkbox_filter_excused_absence, "field 'mExcusedAbsenceFilter'", CheckBox.class);
    viewExcusedAbsence = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onFilterApplied();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_filter_no_show, "field 'mNoShowFilter' and method 'onFilterApplied'");
    target.mNoShowFilter = Utils.castView(view, R.id.checkbox_filter_no_show, "field 'mNoShowFilter'", CheckBox.class);
    viewNoShow = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onFilterApplied();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_filter_riffed, "field 'mRiffedFilter' and method 'onFilterApplied'");
    target.mRiffedFilter = Utils.castView(view, R.id.checkbox_filter_riffed, "field 'mRiffedFilter'", CheckBox.class);
    viewRiffed = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onFilterApplied();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_filter_quit, "field 'mQuitFilter' and method 'onFilterApplied'");
    target.mQuitFilter = Utils.castView(view, R.id.checkbox_filter_quit, "field 'mQuitFilter'", CheckBox.class);
    viewQuit = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onFilterApplied();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_filter_late, "field 'mLateFilter' and method 'onFilterApplied'");
    target.mLateFilter = Utils.castView(view, R.id.checkbox_filter_late, "field 'mLateFilter'", CheckBox.class);
    viewLate = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onFilterApplied();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_filter_early, "field 'mEarlyFilter' and method 'onFilterApplied'");
    target.mEarlyFilter = Utils.castView(view, R.id.checkbox_filter_early, "field 'mEarlyFilter'", CheckBox.class);
    viewEarly = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onFilterApplied();
      }
    });
    // The make-adjustments text is both a bound field that carries the outstanding-adjustment icon
    // and a click target routed to editCrew.
    view = Utils.findRequiredView(source, R.id.make_adjustments_tv, "field 'mAdjustmentsTv' and method 'editCrew'");
    target.mAdjustmentsTv = Utils.castView(view, R.id.make_adjustments_tv, "field 'mAdjustmentsTv'", TextView.class);
    viewAdjustments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editCrew(v);
      }
    });
  }

  @Override
  public void unbind() {
    CrewSignInRightNavigationDrawerFragment target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditItem = null;
    target.mAdjustmentsItem = null;
    target.mSortGroup = null;
    target.mSignedOutFilter = null;
    target.mSignedInFilter = null;
    target.mDismissedFilter = null;
    target.mExcusedAbsenceFilter = null;
    target.mNoShowFilter = null;
    target.mRiffedFilter = null;
    target.mQuitFilter = null;
    target.mLateFilter = null;
    target.mEarlyFilter = null;
    target.mAdjustmentsTv = null;

    // Listeners are detached only after all target fields are cleared, and each view reference is
    // then dropped; checkbox views are cast back to CompoundButton to clear their checked-change
    // listeners.
    viewEditItem.setOnClickListener(null);
    viewEditItem = null;
    ((CompoundButton) viewSignedOut).setOnCheckedChangeListener(null);
    viewSignedOut = null;
    ((CompoundButton) viewSignedIn).setOnCheckedChangeListener(null);
    viewSignedIn = null;
    ((CompoundButton) viewDismissed).setOnCheckedChangeListener(null);
    viewDismissed = null;
    ((CompoundButton) viewExcusedAbsence).setOnCheckedChangeListener(null);
    viewExcusedAbsence = null;
    ((CompoundButton) viewNoShow).setOnCheckedChangeListener(null);
    viewNoShow = null;
    ((CompoundButton) viewRiffed).setOnCheckedChangeListener(null);
    viewRiffed = null;
    ((CompoundButton) viewQuit).setOnCheckedChangeListener(null);
    viewQuit = null;
    ((CompoundButton) viewLate).setOnCheckedChangeListener(null);
    viewLate = null;
    ((CompoundButton) viewEarly).setOnCheckedChangeListener(null);
    viewEarly = null;
    viewAdjustments.setOnClickListener(null);
    viewAdjustments = null;
  }
}
