/*
 * Binds DuplicateCrewFragment's create button and crew-name field, and routes their events to the
 * fragment's onCreateClick and onEditorAction. The two views are also kept in this object so
 * unbind can detach their listeners. unbind also clears the fragment's fields, and it can run only
 * once.
 */
package com.lorrimex.thetribetalentmanagement.timetracker;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class DuplicateCrewFragment_ViewBinding implements Unbinder {
  private DuplicateCrewFragment target;

  /**
   * Kept here because the fragment's createButton field is nulled in unbind before this listener
   * is removed.
   */
  private View createButtonView;

  private View crewNameView;

  public DuplicateCrewFragment_ViewBinding(final DuplicateCrewFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_create, "field 'createButton' and method 'onCreateClick'");
    target.createButton = Utils.castView(view, R.id.btn_create, "field 'createButton'", CardView.class);
    createButtonView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap starts one copy and not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.crew_name_input, "field 'crewNameEditText' and method 'onEditorAction'");
    target.crewNameEditText = Utils.castView(view, R.id.crew_name_input, "field 'crewNameEditText'", EditText.class);
    crewNameView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Casts the TextView from the callback to EditText to match the fragment's method, and
        // returns its result so the field's default handling follows that value.
        return target.onEditorAction(Utils.castParam(p0, "onEditorAction", 0, "onEditorAction", 0, EditText.class), p1, p2);
      }
    });
  }

  @Override
  public void unbind() {
    DuplicateCrewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.createButton = null;
    target.crewNameEditText = null;

    // Removing the listeners means the views no longer refer to the fragment through the anonymous
    // classes.
    createButtonView.setOnClickListener(null);
    createButtonView = null;
    ((TextView) crewNameView).setOnEditorActionListener(null);
    crewNameView = null;
  }
}
