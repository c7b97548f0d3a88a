/*
 * Binds BulkComposeActivity's six view fields by id and makes a tap on the recipients text call
 * onClickRecipients. Lookups throw when an id is absent. unbind clears the fields, removes the one
 * listener it installed and throws if it runs twice.
 */
package com.lorrimex.thetribetalentmanagement.messages;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class BulkComposeActivity_ViewBinding implements Unbinder {
  private BulkComposeActivity target;

  /**
   * Kept only so unbind can remove the click listener from the recipients view.
   */
  private View recipientsView;

  public BulkComposeActivity_ViewBinding(BulkComposeActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once untyped, so the same view serves as the TextView field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.recipients_tv, "field 'recipientsTextView' and method 'onClickRecipients'");
    target.recipientsTextView = Utils.castView(view, R.id.recipients_tv, "field 'recipientsTextView'", TextView.class);
    recipientsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to TextView to match the handler's parameter, and
        // throws, naming doClick and onClickRecipients, if it cannot.
        target.onClickRecipients(Utils.castParam(p0, "doClick", 0, "onClickRecipients", 0, TextView.class));
      }
    });
    target.subjectInput = Utils.findRequiredViewAsType(source, R.id.compose_subject_et, "field 'subjectInput'", EditText.class);
    target.bodyInput = Utils.findRequiredViewAsType(source, R.id.compose_body_et, "field 'bodyInput'", EditText.class);
    target.sendEmailCheckBox = Utils.findRequiredViewAsType(source, R.id.send_email_cb, "field 'sendEmailCheckBox'", CheckBox.class);
    target.sendSmsCheckBox = Utils.findRequiredViewAsType(source, R.id.send_sms_cb, "field 'sendSmsCheckBox'", CheckBox.class);
    target.bodyCharacterCountTextView = Utils.findRequiredViewAsType(source, R.id.character_count_tv, "field 'bodyCharacterCountTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    BulkComposeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here is what lets a repeated unbind be detected above.
    this.target = null;

    target.recipientsTextView = null;
    target.subjectInput = null;
    target.bodyInput = null;
    target.sendEmailCheckBox = null;
    target.sendSmsCheckBox = null;
    target.bodyCharacterCountTextView = null;

    recipientsView.setOnClickListener(null);
    recipientsView = null;
  }
}
