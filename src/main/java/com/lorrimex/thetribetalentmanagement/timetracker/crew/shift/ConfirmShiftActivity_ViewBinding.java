/*
 * Connects ConfirmShiftActivity's view fields to the views in its layout and routes confirm-button
 * clicks to onConfirm. The constructor fills every field from the source view; unbind clears them
 * all and detaches the listener, and may run only once.
 */
package com.lorrimex.thetribetalentmanagement.timetracker.crew.shift;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.ui.widget.ChaiOneImageView;

public class ConfirmShiftActivity_ViewBinding implements Unbinder {
    private ConfirmShiftActivity target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View btnConfirmView;

    public ConfirmShiftActivity_ViewBinding(final ConfirmShiftActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type.
        target.ivMemberProfileImage = Utils.findRequiredViewAsType(source, R.id.craftsmen_profile_image, "field 'ivMemberProfileImage'", ChaiOneImageView.class);
        target.tvCraftsmanName = Utils.findRequiredViewAsType(source, R.id.craftsmen_name, "field 'tvCraftsmanName'", TextView.class);
        target.tvCraftsmanApacheId = Utils.findRequiredViewAsType(source, R.id.craftsmen_id, "field 'tvCraftsmanApacheId'", TextView.class);
        target.tvShiftDuration = Utils.findRequiredViewAsType(source, R.id.tv_shift_duration, "field 'tvShiftDuration'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onConfirm'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
        btnConfirmView = view;
        // DebouncingOnClickListener ignores taps that follow too closely, which limits repeated
        // confirm requests from quick double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirm();
            }
        });
    }

    @Override
    public void unbind() {
        ConfirmShiftActivity target = this.target;
        // A second unbind fails here, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivMemberProfileImage = null;
        target.tvCraftsmanName = null;
        target.tvCraftsmanApacheId = null;
        target.tvShiftDuration = null;
        target.btnConfirm = null;

        // Removing the listener also drops the anonymous listener's reference to the activity.
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
