/*
 * Connects the info dialog's close button to its closeHelp method through a debouncing click
 * listener, and removes that listener on unbind. The bound view is kept so unbind can reach it
 * later.
 */
package com.lorrimex.thetribetalentmanagement.jobs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class CraftsmenInfoDialog_ViewBinding implements Unbinder {
  private CraftsmenInfoDialog target;

  private View closeHelpView;

  public CraftsmenInfoDialog_ViewBinding(CraftsmenInfoDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close_help, "method 'closeHelp'");
    closeHelpView = view;
    // The debouncing listener drops clicks that come right after one already handled, so a quick
    // double tap calls closeHelp once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.closeHelp(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops its reference to the dialog held by the close button.
    closeHelpView.setOnClickListener(null);
    closeHelpView = null;
  }
}
