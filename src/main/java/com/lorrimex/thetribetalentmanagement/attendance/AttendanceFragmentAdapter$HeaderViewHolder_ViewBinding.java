/*
 * Fills the four text fields of the adapter's header row holder from its inflated row by resource
 * id, and nulls them again on unbind. The holder is kept in a field only between these two calls.
 * unbind clears that field before touching the views, so a repeated unbind throws rather than
 * clearing twice.
 */
package com.lorrimex.thetribetalentmanagement.attendance;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.attendance.AttendanceFragmentAdapter.HeaderViewHolder;

public class AttendanceFragmentAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private HeaderViewHolder target;

  @UiThread
  public AttendanceFragmentAdapter$HeaderViewHolder_ViewBinding(HeaderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup casts to TextView, so the header layout must declare these four ids as text
    // views.
    target.totalCraftsPresent = Utils.findRequiredViewAsType(source, R.id.total_craftsmen_present, "field 'totalCraftsPresent'", TextView.class);
    target.totalCraftsAbsent = Utils.findRequiredViewAsType(source, R.id.total_craftsmen_absent, "field 'totalCraftsAbsent'", TextView.class);
    target.presentPercentage = Utils.findRequiredViewAsType(source, R.id.present_percentage, "field 'presentPercentage'", TextView.class);
    target.absentPercentage = Utils.findRequiredViewAsType(source, R.id.absent_percentage, "field 'absentPercentage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalCraftsPresent = null;
    target.totalCraftsAbsent = null;
    target.presentPercentage = null;
    target.absentPercentage = null;
  }
}
