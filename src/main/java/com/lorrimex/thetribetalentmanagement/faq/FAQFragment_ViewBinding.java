/*
 * Connects FAQFragment's view fields to the views of its inflated layout, and detaches them again
 * later. The constructor looks each view up by id in source, checked against the field's type.
 * unbind clears the same fields again, so the fragment no longer holds the views.
 */
package com.lorrimex.thetribetalentmanagement.faq;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class FAQFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, which is how a second call is detected.
   */
  private FAQFragment target;

  public FAQFragment_ViewBinding(FAQFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing view or a wrong type makes ButterKnife throw, with the
    // quoted field description in the message.
    target.rvFaqsList = Utils.findRequiredViewAsType(source, R.id.list_faqs, "field 'rvFaqsList'", RecyclerView.class);
    // Bound as a plain View, so no type check applies here.
    target.mProgress = Utils.findRequiredView(source, R.id.progress, "field 'mProgress'");
    target.spFaqCategory = Utils.findRequiredViewAsType(source, R.id.sp_faq_category, "field 'spFaqCategory'", Spinner.class);
    target.spFaqCategoryLayout = Utils.findRequiredViewAsType(source, R.id.sp_faq_category_layout, "field 'spFaqCategoryLayout'", RelativeLayout.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    target.edSearchView = Utils.findRequiredViewAsType(source, R.id.ed_searchview, "field 'edSearchView'", EditText.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_text_view, "field 'emptyTextView'", TextView.class);
    target.clearText = Utils.findRequiredViewAsType(source, R.id.clear_search, "field 'clearText'", ImageView.class);
  }

  @Override
  public void unbind() {
    FAQFragment target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFaqsList = null;
    target.mProgress = null;
    target.spFaqCategory = null;
    target.spFaqCategoryLayout = null;
    target.searchLayout = null;
    target.edSearchView = null;
    target.emptyTextView = null;
    target.clearText = null;
  }
}
