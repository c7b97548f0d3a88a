/*
 * Binds the two text views of the load-more row through ButterKnife: the constructor finds
 * R.id.tv_load_more and R.id.tv_message_count under the source view and stores them in the holder.
 * MessageAdapter later sets the count text and the click listener on these fields. unbind nulls
 * both fields and clears the target first, so it may run only once.
 */
package com.lorrimex.thetribetalentmanagement.messages;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class MessageAdapter$MessagePreviewLoadMoreViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.MessagePreviewLoadMoreViewHolder target;

  public MessageAdapter$MessagePreviewLoadMoreViewHolder_ViewBinding(
      MessageAdapter.MessagePreviewLoadMoreViewHolder target, View source) {
    this.target = target;

    target.mLoadMoreTv = Utils.findRequiredViewAsType(source, R.id.tv_load_more, "field 'mLoadMoreTv'", TextView.class);
    target.mMessageCountTv = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'mMessageCountTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageAdapter.MessagePreviewLoadMoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadMoreTv = null;
    target.mMessageCountTv = null;
  }
}
