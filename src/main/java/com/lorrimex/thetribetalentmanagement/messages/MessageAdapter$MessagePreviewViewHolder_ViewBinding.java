/*
 * Binds the six views of an inbox or trash message row into a MessagePreviewViewHolder through
 * ButterKnife, and unbind releases them. Every lookup is required, so a layout that lacks any of
 * these ids fails in the constructor rather than later through a null field. unbind clears the
 * target first, so a second call throws IllegalStateException.
 */
package com.lorrimex.thetribetalentmanagement.messages;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class MessageAdapter$MessagePreviewViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.MessagePreviewViewHolder target;

  public MessageAdapter$MessagePreviewViewHolder_ViewBinding(
      MessageAdapter.MessagePreviewViewHolder target, View source) {
    this.target = target;

    target.mNamesTv = Utils.findRequiredViewAsType(source, R.id.tv_names, "field 'mNamesTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
    target.mBodyTv = Utils.findRequiredViewAsType(source, R.id.tv_body, "field 'mBodyTv'", TextView.class);
    target.mExpectConfirmationIv = Utils.findRequiredViewAsType(source, R.id.iv_confirmation_read, "field 'mExpectConfirmationIv'", ImageView.class);
    // The view with id tv_to goes into mFromTv; the preview row shows the abbreviated "from" label
    // there, while the sent row stores the same id as mToTv.
    target.mFromTv = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'mFromTv'", TextView.class);
    target.mSelectCb = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'mSelectCb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    MessageAdapter.MessagePreviewViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNamesTv = null;
    target.mTimeTv = null;
    target.mBodyTv = null;
    target.mExpectConfirmationIv = null;
    target.mFromTv = null;
    target.mSelectCb = null;
  }
}
