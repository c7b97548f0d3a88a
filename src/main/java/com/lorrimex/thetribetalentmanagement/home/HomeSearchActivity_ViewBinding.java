/*
 * Binds HomeSearchActivity's results list from the source view on construction and clears it on
 * unbind.
 */
package com.lorrimex.thetribetalentmanagement.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class HomeSearchActivity_ViewBinding implements Unbinder {
  private HomeSearchActivity target;

  public HomeSearchActivity_ViewBinding(HomeSearchActivity target, View source) {
    this.target = target;

    // Fails when the search_results view is missing from the source view.
    target.mResultsList = Utils.findRequiredViewAsType(source, R.id.search_results, "field 'mResultsList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeSearchActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResultsList = null;
  }
}
