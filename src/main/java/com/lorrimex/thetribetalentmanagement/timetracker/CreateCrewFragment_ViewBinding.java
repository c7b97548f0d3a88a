/*
 * Binds CreateCrewFragment's task input, time zone spinner and create button from an inflated
 * view, and routes button clicks to createCrew. The constructor assigns the fields, and unbind
 * reverses this by clearing them and removing the click listener. The target reference doubles as
 * a flag, so a second unbind throws.
 */
package com.lorrimex.thetribetalentmanagement.timetracker;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class CreateCrewFragment_ViewBinding implements Unbinder {
    private CreateCrewFragment target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View viewCreateCrew;

    public CreateCrewFragment_ViewBinding(final CreateCrewFragment target, View source) {
        this.target = target;

        View view;
        target.mTaskInput = Utils.findRequiredViewAsType(source, R.id.input_crew_task, "field 'mTaskInput'", EditText.class);
        target.mTimezonePicker = Utils.findRequiredViewAsType(source, R.id.create_crew_timezone_picker, "field 'mTimezonePicker'", Spinner.class);
        view = Utils.findRequiredView(source, R.id.create_crew, "field 'btnCreateCrew' and method 'createCrew'");
        target.btnCreateCrew = Utils.castView(view, R.id.create_crew, "field 'btnCreateCrew'", Button.class);
        viewCreateCrew = view;
        // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a
        // double tap does not start two create requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.createCrew();
            }
        });
    }

    @Override
    public void unbind() {
        CreateCrewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTaskInput = null;
        target.mTimezonePicker = null;
        target.btnCreateCrew = null;

        viewCreateCrew.setOnClickListener(null);
        viewCreateCrew = null;
    }
}
