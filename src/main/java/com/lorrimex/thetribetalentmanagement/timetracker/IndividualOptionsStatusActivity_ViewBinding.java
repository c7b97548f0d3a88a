/*
 * Wires the three view fields of IndividualOptionsStatusActivity to views found by id in a source
 * view, and clears them again. The constructor fills the target's fields, and unbind drops the
 * reference to the target and nulls those same fields.
 */
package com.lorrimex.thetribetalentmanagement.timetracker;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class IndividualOptionsStatusActivity_ViewBinding implements Unbinder {
  private IndividualOptionsStatusActivity target;

  public IndividualOptionsStatusActivity_ViewBinding(IndividualOptionsStatusActivity target,
      View source) {
    this.target = target;

    target.mStatusOptionsRadioGroup = Utils.findRequiredViewAsType(source, R.id.status_options_radio_group, "field 'mStatusOptionsRadioGroup'", RadioGroup.class);
    target.exemptedWarningView = Utils.findRequiredView(source, R.id.exempted_warning_view, "field 'exemptedWarningView'");
    target.mNotesEt = Utils.findRequiredViewAsType(source, R.id.status_notes, "field 'mNotesEt'", EditText.class);
  }

  @Override
  public void unbind() {
    IndividualOptionsStatusActivity target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusOptionsRadioGroup = null;
    target.exemptedWarningView = null;
    target.mNotesEt = null;
  }
}
