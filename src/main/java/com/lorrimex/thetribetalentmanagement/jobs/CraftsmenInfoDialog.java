/*
 * Shows a help dialog about experience, built from a custom layout with a close button.
 * newInstance passes the title "Experience" and null, false and 0 values to the base class's
 * argument builder. onCreateDialog inflates the layout, binds the close handler with ButterKnife
 * and wraps the view in an AlertDialog.
 */
package com.lorrimex.thetribetalentmanagement.jobs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.ui.widget.BaseDialog;

public class CraftsmenInfoDialog extends BaseDialog {

    public static CraftsmenInfoDialog newInstance() {
        // The title, nulls, false and 0 go to the base class's createArgs, which builds the
        // argument bundle.
        Bundle args = createArgs("Experience", null, false,
                null, null, 0);
        CraftsmenInfoDialog craftsmenInfoDialog = new CraftsmenInfoDialog();
        craftsmenInfoDialog.setArguments(args);
        return craftsmenInfoDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_craftsmen_info,
                null, false);
        // Binding connects the close_help view to closeHelp; without it the close button would do
        // nothing.
        ButterKnife.bind(this, view);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        return builder.create();
    }

    /**
     * The clicked view is not used; any click on close_help dismisses the dialog.
     */
    @OnClick(R.id.close_help)
    public void     closeHelp(View view) {
        dismiss();
    }

}
