/*
 * Wires the continue button in a LastTeaserFragment's view to the fragment's onClick handler and
 * removes that wiring on unbind. The constructor runs on the UI thread with the inflated view, and
 * unbind may be called only once.
 */
package com.lorrimex.thetribetalentmanagement.teaser;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class LastTeaserFragment_ViewBinding implements Unbinder {
  private LastTeaserFragment target;

  private View continueButton;

  @UiThread
  public LastTeaserFragment_ViewBinding(LastTeaserFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_continue, "method 'onClick'");
    continueButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The click listener captures the constructor's target parameter rather than the field, so it
    // has to be detached here to stop calls into a released fragment.
    continueButton.setOnClickListener(null);
    continueButton = null;
  }
}
