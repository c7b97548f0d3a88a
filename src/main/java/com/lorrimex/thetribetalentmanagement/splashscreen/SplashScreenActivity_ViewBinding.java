/*
 * Sets the splash screen's version TextView from the given view and sets it back to null on
 * unbind.
 */
package com.lorrimex.thetribetalentmanagement.splashscreen;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class SplashScreenActivity_ViewBinding implements Unbinder {
  private SplashScreenActivity target;

  public SplashScreenActivity_ViewBinding(SplashScreenActivity target, View source) {
    this.target = target;

    target.mVersionView = Utils.findRequiredViewAsType(source, R.id.app_version_code, "field 'mVersionView'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, a second unbind call throws IllegalStateException.
    this.target = null;

    target.mVersionView = null;
  }
}
