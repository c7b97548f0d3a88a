/*
 * Wires a SearchViewHolder to its search EditText, sort TextView and clear ImageView, found by id
 * in the item view, and releases those references in unbind, which may be called only once per
 * binding.
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class AbstractCustomerSiteAdapter$SearchViewHolder_ViewBinding implements Unbinder {
  private AbstractCustomerSiteAdapter.SearchViewHolder target;

  public AbstractCustomerSiteAdapter$SearchViewHolder_ViewBinding(AbstractCustomerSiteAdapter.SearchViewHolder target, View source) {
    this.target = target;

    target.mSearchFieldEt = Utils.findRequiredViewAsType(source, R.id.et_search_customer,
        "field 'mSearchFieldEt'", EditText.class);
    target.mSortTv = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'mSortTv'",
        TextView.class);
    // The clear control is bound as an ImageView, so the view with id clear must be one or the
    // lookup throws.
    target.mClearView = Utils.findRequiredViewAsType(source, R.id.clear, "field 'mClearView'",
        ImageView.class);
  }

  @Override
  public void unbind() {
    AbstractCustomerSiteAdapter.SearchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchFieldEt = null;
    target.mSortTv = null;
    target.mClearView = null;
  }
}
