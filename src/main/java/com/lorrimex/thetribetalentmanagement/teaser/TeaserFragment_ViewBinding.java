/*
 * Assigns a TeaserFragment's image and detail text fields from the given view by id and type, and
 * nulls them on unbind. Unbind throws if the bindings were already cleared, so each instance
 * unbinds only once.
 */
package com.lorrimex.thetribetalentmanagement.teaser;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class TeaserFragment_ViewBinding implements Unbinder {
  private TeaserFragment target;

  @UiThread
  public TeaserFragment_ViewBinding(TeaserFragment target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the layout lacks the id or holds a view of
    // another type.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.iv_slider, "field 'mContainer'", ImageView.class);
    target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeaserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mTvDetail = null;
  }
}
