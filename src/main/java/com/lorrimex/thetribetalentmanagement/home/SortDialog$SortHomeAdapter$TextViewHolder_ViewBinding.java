/*
 * Fills the sort label field of a SortDialog row holder from its item view and clears it on
 * unbind. The lookup fails if tv_sort is absent or not a TextView, and a second unbind throws
 * because the target is already null.
 */
package com.lorrimex.thetribetalentmanagement.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class SortDialog$SortHomeAdapter$TextViewHolder_ViewBinding implements Unbinder {
  private SortDialog.SortHomeAdapter.TextViewHolder target;

  public SortDialog$SortHomeAdapter$TextViewHolder_ViewBinding(
      SortDialog.SortHomeAdapter.TextViewHolder target, View source) {
    this.target = target;

    target.mSortTv = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'mSortTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SortDialog.SortHomeAdapter.TextViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSortTv = null;
  }
}
