/*
 * Dialog that lists the document types from a string-array resource as radio buttons and returns
 * the chosen one. onCreate reads the current type from the arguments and takes the host activity
 * as listener. onCreateDialog builds one button per type and checks the button matching the
 * current type. Checking a button updates selectedType, which Save hands to the listener.
 */
package com.lorrimex.thetribetalentmanagement.profile.document.detail;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.DialogFragment;

import com.lorrimex.thetribetalentmanagement.R;

public class DocumentTypeDialog extends DialogFragment {

    private DocumentTypeListener listener;
    /**
     * Holds the argument value until a button is checked, then that button's text; it may be null
     * if no argument was given and nothing is checked.
     */
    private String selectedType;

    public static DocumentTypeDialog newInstance(String documentType) {
        Bundle args = new Bundle();
        args.putString("document_type", documentType);
        DocumentTypeDialog fragment = new DocumentTypeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            selectedType = args.getString("document_type");
        }
        if (getActivity() instanceof DocumentTypeListener) {
            listener = (DocumentTypeListener) getActivity();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.layout_document_type_dialog, null, false);
        RadioGroup radioGroup = layout.findViewById(R.id.rg_document_type);
        RadioButton button;

        // Buttons are created in array order and share typeChangeListener, so whenever a button
        // becomes checked its text replaces selectedType.
        for (String type : getResources().getStringArray(R.array.document_types)) {
            button = new AppCompatRadioButton(getContext());
            button.setText(type);
            button.setOnCheckedChangeListener(typeChangeListener);
            radioGroup.addView(button);
        }

        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            // Matching ignores case, and checking a button fires typeChangeListener, so a stored
            // type that differs only in case is replaced by the array's spelling. The ids used
            // here are the ones RadioGroup assigns to children added without one.
            if (((AppCompatRadioButton) radioGroup.getChildAt(i)).getText().toString().equalsIgnoreCase(selectedType)) {
                radioGroup.check(radioGroup.getChildAt(i).getId());
            }
        }

        layout.findViewById(R.id.button_save).setOnClickListener(buttonClickListener);
        layout.findViewById(R.id.button_cancel).setOnClickListener(buttonClickListener);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(layout);
        return builder.create();
    }

    private CompoundButton.OnCheckedChangeListener typeChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                selectedType = buttonView.getText().toString();
            }
        }
    };

    private View.OnClickListener buttonClickListener = view -> {
        switch (view.getId()) {
            case R.id.button_save:
                if (listener != null) {
                    listener.onTypeSelected(selectedType);
                }
                dismiss();
                break;
            // Cancel reports nothing, so the caller keeps its previous type.
            case R.id.button_cancel:
                dismiss();
                break;
        }
    };

    public interface DocumentTypeListener {
        void onTypeSelected(String type);
    }
}
