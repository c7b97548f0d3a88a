/*
 * Binds the seven views of a sent message row into a MessageViewHolder through ButterKnife,
 * looking each one up by id under the source view, and unbind sets each back to null. Both this
 * row and the preview row are inflated from R.layout.adapter_message, so that layout must contain
 * every id used here, including ll_sent_confirmation_count and tv_confirmed_count.
 */
package com.lorrimex.thetribetalentmanagement.messages;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class MessageAdapter$MessageViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.MessageViewHolder target;

  public MessageAdapter$MessageViewHolder_ViewBinding(MessageAdapter.MessageViewHolder target,
      View source) {
    this.target = target;

    target.mNamesTv = Utils.findRequiredViewAsType(source, R.id.tv_names, "field 'mNamesTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
    target.mBodyTv = Utils.findRequiredViewAsType(source, R.id.tv_body, "field 'mBodyTv'", TextView.class);
    target.mSentConfirmationCountLl = Utils.findRequiredViewAsType(source, R.id.ll_sent_confirmation_count, "field 'mSentConfirmationCountLl'", LinearLayout.class);
    target.mConfirmedCountTv = Utils.findRequiredViewAsType(source, R.id.tv_confirmed_count, "field 'mConfirmedCountTv'", TextView.class);
    target.mToTv = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'mToTv'", TextView.class);
    target.mExpectConfirmationRead = Utils.findRequiredViewAsType(source, R.id.iv_confirmation_read, "field 'mExpectConfirmationRead'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageAdapter.MessageViewHolder target = this.target;
    // The target is cleared before the fields are, so a repeated unbind fails here instead of
    // touching a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNamesTv = null;
    target.mTimeTv = null;
    target.mBodyTv = null;
    target.mSentConfirmationCountLl = null;
    target.mConfirmedCountTv = null;
    target.mToTv = null;
    target.mExpectConfirmationRead = null;
  }
}
