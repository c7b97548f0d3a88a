/*
 * Binds the title and warning text views of a section header holder and nulls them again on
 * unbind. As with the row binding, a missing id fails at construction and a second unbind()
 * throws.
 */
package com.lorrimex.thetribetalentmanagement.profile.trophy;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class TrophyAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private TrophyAdapter.TitleViewHolder target;

  public TrophyAdapter$TitleViewHolder_ViewBinding(TrophyAdapter.TitleViewHolder target, View source) {
    this.target = target;

    // Both lookups are required, so the title layout must contain both ids as TextViews.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mWarning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'mWarning'", TextView.class);
  }

  @Override
  public void unbind() {
    TrophyAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mWarning = null;
  }
}
