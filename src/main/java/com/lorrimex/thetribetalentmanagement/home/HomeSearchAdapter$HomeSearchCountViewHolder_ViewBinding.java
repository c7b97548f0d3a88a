/*
 * Binds the result-count header's three text views and routes clicks on the message-all view to
 * the holder's onClick. The clickable view is also kept in messageView so unbind can detach its
 * listener. Unbind clears the fields and that listener, and throws if called a second time.
 */
package com.lorrimex.thetribetalentmanagement.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class HomeSearchAdapter$HomeSearchCountViewHolder_ViewBinding implements Unbinder {
  private HomeSearchAdapter.HomeSearchCountViewHolder target;

  private View messageView;

  public HomeSearchAdapter$HomeSearchCountViewHolder_ViewBinding(final HomeSearchAdapter.HomeSearchCountViewHolder target,
      View source) {
    this.target = target;

    target.mCountView = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCountView'", TextView.class);
    target.mBadgeTv = Utils.findRequiredViewAsType(source, R.id.iv_badge, "field 'mBadgeTv'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_message_all, "field 'mMessageTv' and method 'onClick'");
    target.mMessageTv = Utils.castView(view, R.id.tv_message_all, "field 'mMessageTv'", TextView.class);
    messageView = view;
    // The debouncing wrapper suppresses rapid repeat clicks before forwarding them to the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeSearchAdapter.HomeSearchCountViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountView = null;
    target.mBadgeTv = null;
    target.mMessageTv = null;

    // Detaching the listener stops the anonymous class, which captures target, from keeping the
    // holder reachable through the view.
    messageView.setOnClickListener(null);
    messageView = null;
  }
}
