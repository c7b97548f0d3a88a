/*
 * Binds the select-all checkbox of an EditMessageViewHolder through ButterKnife: the constructor
 * finds R.id.cb_select_all under the source view and stores it in the holder, and unbind sets that
 * field back to null. A second unbind throws IllegalStateException, because the first one clears
 * the target reference.
 */
package com.lorrimex.thetribetalentmanagement.messages;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class MessageAdapter$EditMessageViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.EditMessageViewHolder target;

  public MessageAdapter$EditMessageViewHolder_ViewBinding(MessageAdapter.EditMessageViewHolder target,
      View source) {
    this.target = target;

    target.mSelectAllCb = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'mSelectAllCb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    MessageAdapter.EditMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectAllCb = null;
  }
}
