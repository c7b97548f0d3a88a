/*
 * Binds the view with id text in the given source to the holder's mTextView when constructed, and
 * clears it in unbind. findRequiredViewAsType fails if the view is missing or of another type, and
 * a second unbind throws IllegalStateException.
 */
package com.lorrimex.thetribetalentmanagement.timetracker;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class SyncErrorDialog$ErrorsAdapter$ErrorViewHolder_ViewBinding implements Unbinder {
  private SyncErrorDialog.ErrorsAdapter.ErrorViewHolder target;

  public SyncErrorDialog$ErrorsAdapter$ErrorViewHolder_ViewBinding(SyncErrorDialog.ErrorsAdapter.ErrorViewHolder target,
      View source) {
    this.target = target;

    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SyncErrorDialog.ErrorsAdapter.ErrorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
  }
}
