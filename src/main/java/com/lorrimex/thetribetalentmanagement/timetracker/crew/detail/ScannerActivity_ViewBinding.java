/*
 * Connects ScannerActivity's annotated view fields and click handlers to the inflated layout, and
 * undoes both on unbind. The constructor fills each field from the source view and wraps each
 * click handler in a debounced listener. It keeps references to the clickable views so that unbind
 * can detach their listeners later.
 */
package com.lorrimex.thetribetalentmanagement.timetracker.crew.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class ScannerActivity_ViewBinding implements Unbinder {
  private ScannerActivity target;

  private View viewCloseActivity;

  private View viewCameraToggle;

  private View viewSignIn;

  private View viewSignOut;

  /**
   * Every lookup is required: a missing id or a wrong view type throws, and the quoted description
   * names the field or method involved.
   */
  public ScannerActivity_ViewBinding(final ScannerActivity target, View source) {
    this.target = target;

    View view;
    target.mCameraContainer = Utils.findRequiredViewAsType(source, R.id.qr_code_reader_view_container, "field 'mCameraContainer'", FrameLayout.class);
    target.mIvScanningRegion = Utils.findRequiredViewAsType(source, R.id.iv_scanning_region, "field 'mIvScanningRegion'", ImageView.class);
    target.mIvScanned = Utils.findRequiredViewAsType(source, R.id.iv_scan_complete, "field 'mIvScanned'", ImageView.class);
    target.mStatusBarSpace = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBarSpace'");
    // One view can be both a field and a click target, so it is assigned to the field and also
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.camera_toggle, "field 'mCameraToggle' and method 'toggleCamera'");
    target.mCameraToggle = view;
    viewCameraToggle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign_in, "field 'mSignInButton' and method 'onSignInSelected'");
    target.mSignInButton = view;
    viewSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignInSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign_out, "field 'mSignOutButton' and method 'onSignOutSelected'");
    target.mSignOutButton = view;
    viewSignOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignOutSelected();
      }
    });
    target.mOfflineButtons = Utils.findRequiredView(source, R.id.offline_buttons, "field 'mOfflineButtons'");
    // The close button is only a click target and has no field.
    view = Utils.findRequiredView(source, R.id.iv_close_activity, "method 'closeScanner'");
    viewCloseActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeScanner();
      }
    });
  }

  @Override
  public void unbind() {
    ScannerActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners drops the references between the views and the activity.
    target.mCameraContainer = null;
    target.mIvScanningRegion = null;
    target.mIvScanned = null;
    target.mStatusBarSpace = null;
    target.mCameraToggle = null;
    target.mSignInButton = null;
    target.mSignOutButton = null;
    target.mOfflineButtons = null;

    viewCameraToggle.setOnClickListener(null);
    viewCameraToggle = null;
    viewSignIn.setOnClickListener(null);
    viewSignIn = null;
    viewSignOut.setOnClickListener(null);
    viewSignOut = null;
    viewCloseActivity.setOnClickListener(null);
    viewCloseActivity = null;
  }
}
