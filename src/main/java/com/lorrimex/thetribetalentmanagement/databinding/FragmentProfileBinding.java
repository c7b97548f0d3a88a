/*
 * Holds the profile fragment's views as final fields set by the protected constructor. There is no
 * inflate helper, so the subclass creates the layout and passes the views in. Besides the header,
 * pager and tabs, it carries a progress bar, the RelativeLayout root and profilePhoto, a
 * ChaiOneImageView from the app's widget package.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;


/**
 * Binding for fragment_profile: the action bar, the header with photo, name and craft skills, and
 * the pager with its tabs. ProfileBinding2 binds it.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so callers must cast it before using anything beyond View methods.
   */
  @NonNull
  public final View actionBar;

  @NonNull
  public final android.widget.TextView craftSkills;

  @NonNull
  public final android.widget.TextView name;

  @NonNull
  public final android.widget.LinearLayout profileImage;

  /**
   * The pager and tabLayout are separate fields. The tabs follow page changes only after
   * TabLayout.setupWithViewPager links the two.
   */
  @NonNull
  public final androidx.viewpager.widget.ViewPager profilePager;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.RelativeLayout rootLayout;

  @NonNull
  public final com.lorrimex.thetribetalentmanagement.ui.widget.ChaiOneImageView profilePhoto;

  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View actionBar,
      android.widget.TextView craftSkills,
      android.widget.TextView name,
      android.widget.LinearLayout profileImage,
      androidx.viewpager.widget.ViewPager profilePager,
      com.google.android.material.tabs.TabLayout tabLayout,
      android.widget.ProgressBar progressBar,
      android.widget.RelativeLayout rootLayout,
      com.lorrimex.thetribetalentmanagement.ui.widget.ChaiOneImageView profilePhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.craftSkills = craftSkills;
    this.name = name;
    this.profileImage = profileImage;
    this.profilePager = profilePager;
    this.tabLayout = tabLayout;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.profilePhoto = profilePhoto;
  }
}
