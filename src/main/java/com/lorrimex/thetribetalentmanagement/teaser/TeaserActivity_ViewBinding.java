/*
 * Assigns a TeaserActivity's pager and page indicator fields from its view by id, checking each
 * view's type, and clears both fields on unbind. A second unbind throws instead of clearing again.
 */
package com.lorrimex.thetribetalentmanagement.teaser;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;
import com.viewpagerindicator.CirclePageIndicator;

public class TeaserActivity_ViewBinding implements Unbinder {
  private TeaserActivity target;

  @UiThread
  public TeaserActivity_ViewBinding(TeaserActivity target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the layout lacks the id or the view has
    // another type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.titles, "field 'mPageIndicator'", CirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared first, which marks the binding as released
    // before the view fields are nulled.
    TeaserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mPageIndicator = null;
  }
}
