/*
 * Binds the fragment's badge image view and instruction text to their views in the layout and
 * clears them again on unbind. The two fields are only usable between the constructor and unbind.
 */
package com.lorrimex.thetribetalentmanagement.home.clocktime;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class DisplayBadgeFragment_ViewBinding implements Unbinder {
  private DisplayBadgeFragment target;

  @UiThread
  public DisplayBadgeFragment_ViewBinding(DisplayBadgeFragment target, View source) {
    this.target = target;

    // If the id is missing from source, the lookup fails with an exception whose message names the
    // field.
    target.badgeImageView = Utils.findRequiredViewAsType(source, R.id.badgeImageView, "field 'badgeImageView'", ImageView.class);
    target.instructionTextView = Utils.findRequiredViewAsType(source, R.id.instructionTextView, "field 'instructionTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisplayBadgeFragment target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.badgeImageView = null;
    target.instructionTextView = null;
  }
}
