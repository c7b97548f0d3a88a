/*
 * Connects the pager, tab and compose-button fields of a MessagesFragment to views found in its
 * layout, and routes compose-button clicks to showCompose. A required lookup fails with an
 * exception if an id is missing or the view has the wrong type. unbind undoes all of it and can
 * run only once per binding, since a second call throws.
 */
package com.lorrimex.thetribetalentmanagement.messages;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public class MessagesFragment_ViewBinding implements Unbinder {
  private MessagesFragment target;

  private View viewComposeButton;

  @UiThread
  public MessagesFragment_ViewBinding(final MessagesFragment target, View source) {
    this.target = target;

    View view;
    target.mMessagesPager = Utils.findRequiredViewAsType(source, R.id.messages_pager, "field 'mMessagesPager'", ViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.messages_tabs, "field 'mTabs'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.messages_compose_button, "field 'mFloatingButton' and method 'showCompose'");
    target.mFloatingButton = Utils.castView(view, R.id.messages_compose_button, "field 'mFloatingButton'", FloatingActionButton.class);
    // The button is kept here so unbind can detach its click listener.
    viewComposeButton = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so fast taps
    // do not start compose twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showCompose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessagesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets is what makes a second unbind throw.
    this.target = null;

    target.mMessagesPager = null;
    target.mTabs = null;
    target.mFloatingButton = null;

    viewComposeButton.setOnClickListener(null);
    viewComposeButton = null;
  }
}
