/*
 * Connects the five view fields of an FAQListAdapter row holder to the views in its row layout,
 * and clears them again on unbind. The lookups are required and type-checked, so a row layout
 * missing any of these ids fails when the holder is created.
 */
package com.lorrimex.thetribetalentmanagement.faq;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class FAQListAdapter$FAQViewHolder_ViewBinding implements Unbinder {
  private FAQListAdapter.FAQViewHolder target;

  public FAQListAdapter$FAQViewHolder_ViewBinding(FAQListAdapter.FAQViewHolder target,
      View source) {
    this.target = target;

    target.txtQuestion = Utils.findRequiredViewAsType(source, R.id.txt_question, "field 'txtQuestion'", TextView.class);
    target.txtAnswer = Utils.findRequiredViewAsType(source, R.id.txt_answer, "field 'txtAnswer'", TextView.class);
    target.imgExpandIndicator = Utils.findRequiredViewAsType(source, R.id.img_expand_indicator, "field 'imgExpandIndicator'", ImageView.class);
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'txtHeader'", TextView.class);
    // cv_faqview is the card that receives the expand and collapse tap in bind.
    target.faqCard = Utils.findRequiredViewAsType(source, R.id.cv_faqview, "field 'faqCard'", CardView.class);
  }

  @Override
  public void unbind() {
    FAQListAdapter.FAQViewHolder target = this.target;
    // Throws if called after the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtQuestion = null;
    target.txtAnswer = null;
    target.imgExpandIndicator = null;
    target.txtHeader = null;
    target.faqCard = null;
  }
}
