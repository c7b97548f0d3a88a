/*
 * Connects SitePerformanceRecipientsFragment to its layout. The constructor assigns the four text
 * views and the progress bar, then finds four clickable layouts and gives each a debouncing
 * listener that calls the matching click handler. The layout views are kept in fields so that
 * unbind can remove their listeners. Unbind also nulls the fragment's fields and may run only
 * once.
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class SitePerformanceRecipientsFragment_ViewBinding implements Unbinder {
  private SitePerformanceRecipientsFragment target;

  /**
   * Kept only so that unbind can detach the listener set on this view.
   */
  private View viewSite;

  private View viewSiteJobs;

  private View viewSiteCrews;

  private View viewSiteCraftsman;

  public SitePerformanceRecipientsFragment_ViewBinding(final SitePerformanceRecipientsFragment target,
      View source) {
    this.target = target;

    // One local is reused for each clickable layout before it is stored in its field.
    View view;
    target.siteTextView = Utils.findRequiredViewAsType(source, R.id.tv_job_types, "field 'siteTextView'", TextView.class);
    target.siteJobsTextView = Utils.findRequiredViewAsType(source, R.id.tv_site_jobs, "field 'siteJobsTextView'", TextView.class);
    target.siteCrewsTextView = Utils.findRequiredViewAsType(source, R.id.tv_site_crews, "field 'siteCrewsTextView'", TextView.class);
    target.siteCraftsmanTextView = Utils.findRequiredViewAsType(source, R.id.tv_site_craftsman, "field 'siteCraftsmanTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, android.R.id.progress, "field 'progressBar'", ProgressBar.class);
    // findRequiredView throws if the layout lacks the id, and its message names the handler that
    // needed the view.
    view = Utils.findRequiredView(source, R.id.layout_site, "method 'siteClicked'");
    viewSite = view;
    // DebouncingOnClickListener ignores clicks that come too soon after one it has handled, so a
    // double tap does not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.siteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_site_jobs, "method 'siteJobsClicked'");
    viewSiteJobs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.siteJobsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_site_crews, "method 'siteCrewsClicked'");
    viewSiteCrews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.siteCrewsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_site_craftsman, "method 'siteCraftsmanClicked'");
    viewSiteCraftsman = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.siteCraftsmanClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SitePerformanceRecipientsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind throw.
    this.target = null;

    target.siteTextView = null;
    target.siteJobsTextView = null;
    target.siteCrewsTextView = null;
    target.siteCraftsmanTextView = null;
    target.progressBar = null;

    // The listeners are removed so that these views no longer call into the fragment after unbind.
    viewSite.setOnClickListener(null);
    viewSite = null;
    viewSiteJobs.setOnClickListener(null);
    viewSiteJobs = null;
    viewSiteCrews.setOnClickListener(null);
    viewSiteCrews = null;
    viewSiteCraftsman.setOnClickListener(null);
    viewSiteCraftsman = null;
  }
}
