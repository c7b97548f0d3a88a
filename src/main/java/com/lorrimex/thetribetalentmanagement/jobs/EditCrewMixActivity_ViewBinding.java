/*
 * Binds the wage and craftsmen EditText fields of EditCrewMixActivity from its content view and
 * clears them in unbind. A missing id, or one that is not an EditText, fails through Utils with
 * the quoted field description.
 */
package com.lorrimex.thetribetalentmanagement.jobs;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class EditCrewMixActivity_ViewBinding implements Unbinder {
  private EditCrewMixActivity target;

  public EditCrewMixActivity_ViewBinding(EditCrewMixActivity target, View source) {
    this.target = target;

    target.mAverageWage = Utils.findRequiredViewAsType(source, R.id.et_average_wage, "field 'mAverageWage'", EditText.class);
    target.mCraftsmen = Utils.findRequiredViewAsType(source, R.id.et_craftsmen, "field 'mCraftsmen'", EditText.class);
  }

  @Override
  public void unbind() {
    EditCrewMixActivity target = this.target;
    // A repeated unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAverageWage = null;
    target.mCraftsmen = null;
  }
}
