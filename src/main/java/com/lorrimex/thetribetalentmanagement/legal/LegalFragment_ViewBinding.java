/*
 * Wires LegalFragment's two text views. The constructor finds each required view, stores it in the
 * fragment's field, and sets a debouncing click listener that calls the matching handler. unbind
 * undoes all of it.
 */
package com.lorrimex.thetribetalentmanagement.legal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class LegalFragment_ViewBinding implements Unbinder {
  private LegalFragment target;

  /**
   * Kept so that unbind can remove the click listener after the fragment's field is cleared.
   */
  private View privacyPolicyView;

  private View termsOfServiceView;

  public LegalFragment_ViewBinding(final LegalFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and its description names the
    // field and the method that need the view.
    view = Utils.findRequiredView(source, R.id.privacyPolicyTextView, "field 'privacyPolicyTextView' and method 'privacyPolicyClick'");
    target.privacyPolicyTextView = Utils.castView(view, R.id.privacyPolicyTextView, "field 'privacyPolicyTextView'", TextView.class);
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.privacyPolicyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.termsOfServiceTextView, "field 'termsOfServiceTextView' and method 'termsOfServiceClick'");
    target.termsOfServiceTextView = Utils.castView(view, R.id.termsOfServiceTextView, "field 'termsOfServiceTextView'", TextView.class);
    termsOfServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.termsOfServiceClick();
      }
    });
  }

  @Override
  public void unbind() {
    LegalFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.privacyPolicyTextView = null;
    target.termsOfServiceTextView = null;

    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    termsOfServiceView.setOnClickListener(null);
    termsOfServiceView = null;
  }
}
