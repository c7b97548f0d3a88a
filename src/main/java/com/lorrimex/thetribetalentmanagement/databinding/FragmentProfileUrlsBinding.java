/*
 * Gives the profile URLs fragment typed access to a toggle switch with its label and instructions,
 * and a SwipeRefreshLayout around a ListView of URLs. It also holds an empty-list error text, a
 * contact text and a divider line. The fields are final and set once, and with no inflate helper,
 * instances come from subclasses.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;


/**
 * Binding for fragment_profile_urls, its fields named after the layout's ids. The mapper binds
 * the layout to SwitchSettingsBinding, which extends this class through SettingsListBinding.
 */
public abstract class FragmentProfileUrlsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Switch btnSwitch;

  @NonNull
  public final android.widget.TextView contactApacheTxt;

  @NonNull
  public final View lineView;

  /**
   * SwipeRefreshLayout keeps its spinner visible until setRefreshing(false) is called. A refresh
   * handler must therefore clear it on both success and failure.
   */
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshUrls;

  @NonNull
  public final android.widget.TextView txtErrorEmptyUrl;

  @NonNull
  public final android.widget.TextView txtToggle;

  @NonNull
  public final android.widget.TextView txtToggleInstructions;

  @NonNull
  public final android.widget.ListView urlListview;

  protected FragmentProfileUrlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Switch btnSwitch,
      android.widget.TextView contactApacheTxt,
      View lineView,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshUrls,
      android.widget.TextView txtErrorEmptyUrl,
      android.widget.TextView txtToggle,
      android.widget.TextView txtToggleInstructions,
      android.widget.ListView urlListview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSwitch = btnSwitch;
    this.contactApacheTxt = contactApacheTxt;
    this.lineView = lineView;
    this.refreshUrls = refreshUrls;
    this.txtErrorEmptyUrl = txtErrorEmptyUrl;
    this.txtToggle = txtToggle;
    this.txtToggleInstructions = txtToggleInstructions;
    this.urlListview = urlListview;
  }
}
