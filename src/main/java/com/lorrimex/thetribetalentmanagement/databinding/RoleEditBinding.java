/*
 * Abstract binding for the role editing screen: a toolbar with home and save actions and a title,
 * a radio group of roles, two expandable lists and a progress bar. The constructor receives eleven
 * views, keeps seven as public final fields, and passes only the component, root and field count
 * to ViewDataBinding.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RoleEditBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionHome;

  @NonNull
  public final TextView actionSave;

  @NonNull
  public final ExpandableListView permissionsElv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ExpandableListView roleExpandable;

  @NonNull
  public final RadioGroup rolesGroup;

  @NonNull
  public final TextView title;

  protected RoleEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionHome, TextView actionSave, LinearLayout constraintLayout,
      ExpandableListView permissionsElv, TextView permissionsTv, ProgressBar progressBar,
      ExpandableListView roleExpandable, RadioGroup rolesGroup, TextView textView13, TextView title,
      ConstraintLayout toolbar) {
    // constraintLayout, permissionsTv, textView13 and toolbar are accepted but not kept in any
    // field of this class.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionHome = actionHome;
    this.actionSave = actionSave;
    this.permissionsElv = permissionsElv;
    this.progressBar = progressBar;
    this.roleExpandable = roleExpandable;
    this.rolesGroup = rolesGroup;
    this.title = title;
  }
}
