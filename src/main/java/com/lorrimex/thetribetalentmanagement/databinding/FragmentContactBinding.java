/*
 * Holds the contact fragment's views: eight TextViews, a progress bar and one ConstraintLayout.
 * The constructor stores that layout in two fields, so any change made through content or
 * contactContainer lands on the same view. The inflate pair takes a parent and an attach flag for
 * use from onCreateView, defaulting the binding component.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorrimex.thetribetalentmanagement.R;

/**
 * Binding for fragment_contact: the user's name, mobile, email and home address, with a progress
 * bar and an empty text. The root layout is both content and contactContainer.
 * ProfileDetailsBindingImpl binds it.
 */
public abstract class FragmentContactBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout contactContainer;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout content;

  @NonNull
  public final android.widget.TextView emailTextView;

  @NonNull
  public final android.widget.TextView empty;

  @NonNull
  public final android.widget.TextView homeAddrTextView;

  @NonNull
  public final android.widget.TextView homeText;

  @NonNull
  public final android.widget.TextView mobileText;

  @NonNull
  public final android.widget.TextView mobileTextView;

  @NonNull
  public final android.widget.TextView nameTextView;

  @NonNull
  public final android.widget.ProgressBar progress;

  /**
   * Eight TextView arguments come back to back in alphabetical id order, and all share one type.
   * An argument out of place would show, say, the email in the mobile field with no compile error.
   */
  protected FragmentContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout contactContainer,
      android.widget.TextView emailTextView,
      android.widget.TextView empty,
      android.widget.TextView homeAddrTextView,
      android.widget.TextView homeText,
      android.widget.TextView mobileText,
      android.widget.TextView mobileTextView,
      android.widget.TextView nameTextView,
      android.widget.ProgressBar progress,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactContainer = contactContainer;
    this.content = contactContainer;
    this.emailTextView = emailTextView;
    this.empty = empty;
    this.homeAddrTextView = homeAddrTextView;
    this.homeText = homeText;
    this.mobileText = mobileText;
    this.mobileTextView = mobileTextView;
    this.nameTextView = nameTextView;
    this.progress = progress;
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  @Deprecated
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_contact under root. With attachToRoot false the root only lends layout
    // parameters, and the fragment host adds the view itself.
    return ViewDataBinding.<FragmentContactBinding>inflateInternal(inflater, R.layout.fragment_contact, root, attachToRoot, component);
  }
}
