/*
 * Connects MessageListFragment's view fields and retry click to the inflated layout, and undoes
 * that on unbind. The constructor looks up each required view by id and fails when one is missing
 * or of the wrong type. unbind clears the fields and the click listener, and may be called only
 * once.
 */
package com.lorrimex.thetribetalentmanagement.messages.messagelist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class MessageListFragment_ViewBinding implements Unbinder {
  private MessageListFragment target;

  private View retryView;

  public MessageListFragment_ViewBinding(final MessageListFragment target, View source) {
    this.target = target;

    View view;
    target.mEmptyScreenTv = Utils.findRequiredViewAsType(source, R.id.tv_empty_screen, "field 'mEmptyScreenTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mErrorView = Utils.findRequiredView(source, R.id.error, "field 'mErrorView'");
    view = Utils.findRequiredView(source, R.id.retry, "method 'onRetryClick'");
    retryView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself after
    // handling one, so quick repeated taps on retry do not start several reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRetryClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MessageListFragment target = this.target;
    // A second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyScreenTv = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mErrorView = null;

    // The retry view is kept in a field so its listener can be removed here.
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
