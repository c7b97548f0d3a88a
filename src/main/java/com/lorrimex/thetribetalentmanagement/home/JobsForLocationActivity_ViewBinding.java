/*
 * Binds the activity's job list, progress view and empty-text view by ID, failing if any is
 * missing or of the wrong type, and clears those fields on unbind. A second unbind throws because
 * the first one sets target to null.
 */
package com.lorrimex.thetribetalentmanagement.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class JobsForLocationActivity_ViewBinding implements Unbinder {
  private JobsForLocationActivity target;

  public JobsForLocationActivity_ViewBinding(JobsForLocationActivity target, View source) {
    this.target = target;

    target.mJobsList = Utils.findRequiredViewAsType(source, R.id.jobs_list, "field 'mJobsList'", RecyclerView.class);
    // The progress view is looked up without a type check, since its field is a plain View.
    target.mProgressView = Utils.findRequiredView(source, android.R.id.progress, "field 'mProgressView'");
    target.mEmptyView = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mEmptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    JobsForLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJobsList = null;
    target.mProgressView = null;
    target.mEmptyView = null;
  }
}
