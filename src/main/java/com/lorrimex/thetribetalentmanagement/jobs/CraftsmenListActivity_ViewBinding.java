/*
 * Binds the views of a CraftsmenListActivity layout into the activity's fields and routes clicks
 * on the tv_exp view to onClickToggle; unbind undoes both. The constructor looks up each view by
 * id in the source view and casts it to the field's type. Utils reports a missing or wrongly typed
 * view using the quoted field description. The click listener's view is kept in toggleView so
 * unbind can detach it. Unbind may run only once, after construction.
 */
package com.lorrimex.thetribetalentmanagement.jobs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class CraftsmenListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while it is bound. Unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private CraftsmenListActivity target;

  /**
   * The tv_exp view that received the click listener, kept so unbind can remove the listener
   * later.
   */
  private View toggleView;

  public CraftsmenListActivity_ViewBinding(final CraftsmenListActivity target, View source) {
    this.target = target;

    View view;
    target.mSortSpinner = Utils.findRequiredViewAsType(source, R.id.craftsmen_list_sort, "field 'mSortSpinner'", Spinner.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // tv_exp is looked up untyped first because the same view is both the buttonTextView field and
    // the click source. Its description names both uses, so an error for a missing view mentions
    // each one.
    view = Utils.findRequiredView(source, R.id.tv_exp, "field 'buttonTextView' and method 'onClickToggle'");
    target.buttonTextView = Utils.castView(view, R.id.tv_exp, "field 'buttonTextView'", TextView.class);
    toggleView = view;
    // DebouncingOnClickListener hands the click to doClick, which forwards the clicked view to the
    // activity's onClickToggle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickToggle(clickedView);
      }
    });
    target.mBadgeLayout = Utils.findRequiredViewAsType(source, R.id.ll_badge, "field 'mBadgeLayout'", LinearLayout.class);
    target.mExpLayout = Utils.findRequiredViewAsType(source, R.id.ll_exp, "field 'mExpLayout'", LinearLayout.class);
    target.mAvgSiteExpTv = Utils.findRequiredViewAsType(source, R.id.tv_avg_site_exp, "field 'mAvgSiteExpTv'", TextView.class);
    target.mTimeSiteTv = Utils.findRequiredViewAsType(source, R.id.tv_time_site, "field 'mTimeSiteTv'", TextView.class);
    target.mAvgApacheExp = Utils.findRequiredViewAsType(source, R.id.tv_avg_apache_exp, "field 'mAvgApacheExp'", TextView.class);
    target.mTimeApache = Utils.findRequiredViewAsType(source, R.id.tv_time_apache, "field 'mTimeApache'", TextView.class);
    target.mAvgIndustryExpTv = Utils.findRequiredViewAsType(source, R.id.tv_avg_industry_exp, "field 'mAvgIndustryExpTv'", TextView.class);
    target.mTimeIndustryTv = Utils.findRequiredViewAsType(source, R.id.tv_time_industry, "field 'mTimeIndustryTv'", TextView.class);
    target.mAvgScore = Utils.findRequiredViewAsType(source, R.id.tv_avg_score, "field 'mAvgScore'", TextView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CraftsmenListActivity target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSortSpinner = null;
    target.mRecyclerView = null;
    target.buttonTextView = null;
    target.mBadgeLayout = null;
    target.mExpLayout = null;
    target.mAvgSiteExpTv = null;
    target.mTimeSiteTv = null;
    target.mAvgApacheExp = null;
    target.mTimeApache = null;
    target.mAvgIndustryExpTv = null;
    target.mTimeIndustryTv = null;
    target.mAvgScore = null;
    target.progressView = null;

    // Removing the listener stops the view from holding the activity through the anonymous
    // listener class.
    toggleView.setOnClickListener(null);
    toggleView = null;
  }
}
