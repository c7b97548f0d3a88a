/*
 * Binding used by ButterKnife.bind(this) in EditCrewActivity. The constructor looks up each
 * required view by id and assigns it to the activity's bound fields. It also routes taps on the
 * clear view to onClick through a debouncing listener. unbind nulls those fields and detaches the
 * listener, and a second unbind throws IllegalStateException because target is already null.
 */
package com.lorrimex.thetribetalentmanagement.timetracker;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class EditCrewActivity_ViewBinding implements Unbinder {
  private EditCrewActivity target;

  /**
   * Kept so that unbind can detach the click listener after the activity's own field has been
   * nulled.
   */
  private View viewClear;

  public EditCrewActivity_ViewBinding(final EditCrewActivity target, View source) {
    this.target = target;

    View view;
    target.mCrewNameEt = Utils.findRequiredViewAsType(source, R.id.crew_name_et, "field 'mCrewNameEt'", EditText.class);
    target.mListDeleteCrew = Utils.findRequiredViewAsType(source, R.id.list_delete_crew, "field 'mListDeleteCrew'", RecyclerView.class);
    target.mFocusableParent = Utils.findRequiredView(source, R.id.focusable_parent, "field 'mFocusableParent'");
    view = Utils.findRequiredView(source, R.id.clear, "field 'mClearCrewTaskButton' and method 'onClick'");
    target.mClearCrewTaskButton = view;
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EditCrewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCrewNameEt = null;
    target.mListDeleteCrew = null;
    target.mFocusableParent = null;
    target.mClearCrewTaskButton = null;

    viewClear.setOnClickListener(null);
    viewClear = null;
  }
}
