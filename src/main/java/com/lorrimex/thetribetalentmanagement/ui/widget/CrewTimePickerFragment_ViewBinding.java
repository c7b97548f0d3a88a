/*
 * Connects a CrewTimePickerFragment to its inflated view. The constructor finds both shift fields,
 * stores them on the fragment and makes each click open the matching picker dialog. unbind undoes
 * all of it.
 */
package com.lorrimex.thetribetalentmanagement.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class CrewTimePickerFragment_ViewBinding implements Unbinder {
    private CrewTimePickerFragment target;

    private View shiftStartView;
    private View shiftEndView;

    public CrewTimePickerFragment_ViewBinding(final CrewTimePickerFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, using the given description in its
        // message. The view is kept so unbind can detach its click listener.
        view = Utils.findRequiredView(source, R.id.input_shift_start, "field 'mShiftStart' and method 'showShiftStartDialog'");
        target.mShiftStart = Utils.castView(view, R.id.input_shift_start, "field 'mShiftStart'", TextView.class);
        shiftStartView = view;
        // The debouncing listener drops rapid repeat clicks before calling into the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.showShiftStartDialog();
            }
        });
        view = Utils.findRequiredView(source, R.id.input_shift_end, "field 'mShiftEnd' and method 'showShiftEndDialog'");
        target.mShiftEnd = Utils.castView(view, R.id.input_shift_end, "field 'mShiftEnd'", TextView.class);
        shiftEndView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.showShiftEndDialog();
            }
        });
    }

    @Override
    public void unbind() {
        CrewTimePickerFragment target = this.target;
        // The first call clears target, so any second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mShiftStart = null;
        target.mShiftEnd = null;

        shiftStartView.setOnClickListener(null);
        shiftStartView = null;
        shiftEndView.setOnClickListener(null);
        shiftEndView = null;
    }
}
