/*
 * Finds the required recycler view in the activity's root view and assigns it to the activity's
 * field; unbind clears that field and throws if it is called a second time.
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class PerformanceRecipientsActivity_ViewBinding implements Unbinder {
  private PerformanceRecipientsActivity target;

  @UiThread
  public PerformanceRecipientsActivity_ViewBinding(PerformanceRecipientsActivity target,
      View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if that view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PerformanceRecipientsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.recyclerView = null;
  }
}
