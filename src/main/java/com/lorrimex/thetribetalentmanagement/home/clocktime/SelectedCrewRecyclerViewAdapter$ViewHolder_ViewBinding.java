/*
 * Binds one crew row's radio button, two text views and container layout into a ViewHolder, and
 * nulls them again on unbind; it throws on a missing id, a view of the wrong type or a repeated
 * unbind.
 */
package com.lorrimex.thetribetalentmanagement.home.clocktime;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class SelectedCrewRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectedCrewRecyclerViewAdapter.ViewHolder target;

  public SelectedCrewRecyclerViewAdapter$ViewHolder_ViewBinding(
      SelectedCrewRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // The radio button's own label carries the crew name, and the row layout bound last is the
    // view the holder makes clickable.
    target.rbSelectedCrew = Utils.findRequiredViewAsType(source, R.id.rb_selected_crew, "field 'rbSelectedCrew'", RadioButton.class);
    target.tvJobnumber = Utils.findRequiredViewAsType(source, R.id.tv_jobnumber_sitename, "field 'tvJobnumber'", TextView.class);
    target.tvForeman = Utils.findRequiredViewAsType(source, R.id.tv_foreman, "field 'tvForeman'", TextView.class);
    target.llMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'llMainLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectedCrewRecyclerViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbSelectedCrew = null;
    target.tvJobnumber = null;
    target.tvForeman = null;
    target.llMainLayout = null;
  }
}
