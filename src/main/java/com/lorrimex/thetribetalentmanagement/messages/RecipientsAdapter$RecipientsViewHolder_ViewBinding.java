/*
 * Fills the five view fields of a RecipientsAdapter.RecipientsViewHolder from a single row view
 * and clears them again on unbind. The spacer is looked up as a plain View, and the other four are
 * cast to TextView or ImageView. Any id that is missing from the row, or any view of the wrong
 * type, throws during construction. unbind throws if called a second time.
 */
package com.lorrimex.thetribetalentmanagement.messages;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class RecipientsAdapter$RecipientsViewHolder_ViewBinding implements Unbinder {
  private RecipientsAdapter.RecipientsViewHolder target;

  @UiThread
  public RecipientsAdapter$RecipientsViewHolder_ViewBinding(RecipientsAdapter.RecipientsViewHolder target, View source) {
    this.target = target;

    target.space = Utils.findRequiredView(source, R.id.recipient_sub_level_space, "field 'space'");
    target.nameView = Utils.findRequiredViewAsType(source, R.id.recipient_name, "field 'nameView'", TextView.class);
    target.iconView = Utils.findRequiredViewAsType(source, R.id.recipient_icon, "field 'iconView'", ImageView.class);
    target.countView = Utils.findRequiredViewAsType(source, R.id.recipient_count, "field 'countView'", TextView.class);
    target.idView = Utils.findRequiredViewAsType(source, R.id.recipient_id, "field 'idView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipientsAdapter.RecipientsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.space = null;
    target.nameView = null;
    target.iconView = null;
    target.countView = null;
    target.idView = null;
  }
}
