/*
 * Fills a recipient row holder's description and subscript text views from the row's root view,
 * and fails if either id is missing or its view is not a TextView. unbind nulls both fields once,
 * and a repeat call throws because the target reference is already cleared.
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class PerformanceRecipientsAdapter$PerformanceRecipientViewHolder_ViewBinding implements Unbinder {
  private PerformanceRecipientsAdapter.PerformanceRecipientViewHolder target;

  @UiThread
  public PerformanceRecipientsAdapter$PerformanceRecipientViewHolder_ViewBinding(
      PerformanceRecipientsAdapter.PerformanceRecipientViewHolder target, View source) {
    this.target = target;

    // The holder's constructor calls ButterKnife.bind, which uses this class to bind each new row
    // holder.
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'descriptionTextView'", TextView.class);
    target.subscriptTextView = Utils.findRequiredViewAsType(source, R.id.tv_subscript, "field 'subscriptTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    PerformanceRecipientsAdapter.PerformanceRecipientViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.descriptionTextView = null;
    target.subscriptTextView = null;
  }
}
