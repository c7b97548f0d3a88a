/*
 * Binds the map fragment's views from an inflated layout into its fields on construction, and
 * clears those same fields on unbind. The constructor needs a view tree that holds every listed
 * id; unbind may then be called once, after which the fragment keeps no references to those views.
 */
package com.lorrimex.thetribetalentmanagement.home.clocktime;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class MapFragment_ViewBinding implements Unbinder {
  private MapFragment target;

  /**
   * Each lookup throws if the id is absent from source, and the AsType lookups also throw if the
   * view found is not of the given class, so a layout change that drops or retypes one of these
   * views fails here rather than later.
   */
  public MapFragment_ViewBinding(MapFragment target, View source) {
    this.target = target;

    // The first three fields are taken as plain View with no cast to a narrower type.
    target.layoutPermission = Utils.findRequiredView(source, R.id.layout_permission, "field 'layoutPermission'");
    target.mapView = Utils.findRequiredView(source, R.id.map, "field 'mapView'");
    target.mapbottomSheet = Utils.findRequiredView(source, R.id.map_bottom_sheet, "field 'mapbottomSheet'");
    target.tvPermissionErrors = Utils.findRequiredViewAsType(source, R.id.tv_permission_errors, "field 'tvPermissionErrors'", TextView.class);
    target.ivPermission = Utils.findRequiredViewAsType(source, R.id.iv_permission, "field 'ivPermission'", ImageView.class);
    target.btInOutButton = Utils.findRequiredViewAsType(source, R.id.bt_in_out_button, "field 'btInOutButton'", Button.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.tvAreaName = Utils.findRequiredViewAsType(source, R.id.tv_area_name, "field 'tvAreaName'", TextView.class);
    target.rvTimeTrackingHistory = Utils.findRequiredViewAsType(source, R.id.rv_in_out_history, "field 'rvTimeTrackingHistory'", ExpandableListView.class);
    target.tvNoEntries = Utils.findRequiredViewAsType(source, R.id.tv_no_entries, "field 'tvNoEntries'", TextView.class);
    target.tvUserIsClockIn = Utils.findRequiredViewAsType(source, R.id.tv_useris_clock_in, "field 'tvUserIsClockIn'", TextView.class);
  }

  @Override
  public void unbind() {
    MapFragment target = this.target;
    // Clearing this.target before the fields makes a second unbind throw instead of quietly
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutPermission = null;
    target.mapView = null;
    target.mapbottomSheet = null;
    target.tvPermissionErrors = null;
    target.ivPermission = null;
    target.btInOutButton = null;
    target.tvError = null;
    target.tvAreaName = null;
    target.rvTimeTrackingHistory = null;
    target.tvNoEntries = null;
    target.tvUserIsClockIn = null;
  }
}
