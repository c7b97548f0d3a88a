/*
 * Fills the seven view fields of NotFoundErrorFragment, from its root layout and result list to
 * the search view, logged-time text and the framework empty view, by id from the inflated layout.
 * ButterKnife.bind in the fragment's onCreateView creates it, and unbind releases the fragment and
 * nulls the same fields.
 */
package com.lorrimex.thetribetalentmanagement.timetracker;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class NotFoundErrorFragment_ViewBinding implements Unbinder {
  private NotFoundErrorFragment target;

  public NotFoundErrorFragment_ViewBinding(NotFoundErrorFragment target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
    target.mResultsList = Utils.findRequiredViewAsType(source, R.id.rv_crew_search_results, "field 'mResultsList'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.sv_search_crew_member, "field 'searchView'", SearchView.class);
    target.mDescriptionView = Utils.findRequiredViewAsType(source, R.id.error_description, "field 'mDescriptionView'", TextView.class);
    target.mErrorLoggedTv = Utils.findRequiredViewAsType(source, R.id.error_logged_tv, "field 'mErrorLoggedTv'", TextView.class);
    target.timeEntryContainer = Utils.findRequiredViewAsType(source, R.id.ll_time_entry_container, "field 'timeEntryContainer'", LinearLayout.class);
    // The empty view is looked up as a plain View under the framework id android.R.id.empty rather
    // than under an app id.
    target.mEmptyView = Utils.findRequiredView(source, android.R.id.empty, "field 'mEmptyView'");
  }

  @Override
  public void unbind() {
    NotFoundErrorFragment target = this.target;
    // A second unbind throws because target was already cleared; nulling the fields drops the
    // fragment's references to its views while the fragment itself lives on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mResultsList = null;
    target.searchView = null;
    target.mDescriptionView = null;
    target.mErrorLoggedTv = null;
    target.timeEntryContainer = null;
    target.mEmptyView = null;
  }
}
