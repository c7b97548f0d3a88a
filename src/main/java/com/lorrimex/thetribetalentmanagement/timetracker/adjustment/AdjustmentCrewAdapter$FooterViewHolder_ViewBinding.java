/*
 * Binds the footer holder's six view fields to views found under a given root view, and clears
 * them again on unbind. The constructor runs first, looking up each id under source and casting it
 * to the field's widget type. unbind then nulls the same six fields. It may run only once, because
 * a second call finds target already null and throws.
 */
package com.lorrimex.thetribetalentmanagement.timetracker.adjustment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class AdjustmentCrewAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields get filled. unbind sets it to null, which marks this binding
   * as used up.
   */
  private AdjustmentCrewAdapter.FooterViewHolder target;

  public AdjustmentCrewAdapter$FooterViewHolder_ViewBinding(AdjustmentCrewAdapter.FooterViewHolder target, View source) {
    this.target = target;

    // Each id must exist under source. The quoted text names the field in the error raised when
    // the id is missing.
    target.mSubmitAdjustment = Utils.findRequiredViewAsType(source, R.id.btn_submit_adjustments, "field 'mSubmitAdjustment'", Button.class);
    target.mAdjustmentSubmitted = Utils.findRequiredViewAsType(source, R.id.tv_adjustments_submitted, "field 'mAdjustmentSubmitted'", TextView.class);
    target.mEtNotes = Utils.findRequiredViewAsType(source, R.id.et_notes, "field 'mEtNotes'", EditText.class);
    target.mNotesLabel = Utils.findRequiredViewAsType(source, R.id.et_notes_label, "field 'mNotesLabel'", TextView.class);
    target.mSubmitWarning = Utils.findRequiredViewAsType(source, R.id.adjustment_submit_warning_tv, "field 'mSubmitWarning'", TextView.class);
    target.mAfterSubmitMsg = Utils.findRequiredViewAsType(source, R.id.after_submission_message_tv, "field 'mAfterSubmitMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    AdjustmentCrewAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubmitAdjustment = null;
    target.mAdjustmentSubmitted = null;
    target.mEtNotes = null;
    target.mNotesLabel = null;
    target.mSubmitWarning = null;
    target.mAfterSubmitMsg = null;
  }
}
