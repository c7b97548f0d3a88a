/*
 * Attaches the pager, its tab strip and the title text of the adapter's tabs row holder to the
 * views in the inflated row, and clears the three fields on unbind. The pager is looked up as
 * WrapContentHeightViewPager, so the layout's attendance_pager view must be of that class. unbind
 * throws if the bindings were already cleared.
 */
package com.lorrimex.thetribetalentmanagement.attendance;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.attendance.AttendanceFragmentAdapter.TabsViewHolder;
import com.google.android.material.tabs.TabLayout;

public class AttendanceFragmentAdapter$TabsViewHolder_ViewBinding implements Unbinder {
  private TabsViewHolder target;

  @UiThread
  public AttendanceFragmentAdapter$TabsViewHolder_ViewBinding(TabsViewHolder target,
      View source) {
    this.target = target;

    target.mviewPager = Utils.findRequiredViewAsType(source, R.id.attendance_pager, "field 'mviewPager'", WrapContentHeightViewPager.class);
    target.viewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.attendance_tabs, "field 'viewPagerIndicator'", TabLayout.class);
    target.mTabsTittle = Utils.findRequiredViewAsType(source, R.id.tv_job_title, "field 'mTabsTittle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mviewPager = null;
    target.viewPagerIndicator = null;
    target.mTabsTittle = null;
  }
}
