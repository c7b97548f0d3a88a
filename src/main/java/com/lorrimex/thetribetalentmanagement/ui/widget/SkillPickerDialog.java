/*
 * A single-choice dialog over a list of Benefit options read from the fragment arguments, with a
 * free-text footer field that stands in for the option marked as other. onCreate reads the
 * arguments and finds a listener on the host activity or parent fragment. onCreateDialog builds
 * one row per ordinary option, disables rows whose id is in the disabled list, adds the footer and
 * preselects the given id. Selection lives only in each view's selected state, which onClick
 * clears and sets. Done reports the chosen option with the request code and the trimmed footer
 * text; Cancel reports only the request code.
 */
package com.lorrimex.thetribetalentmanagement.ui.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.lorrimex.thetribetalentmanagement.R;

import app.site.crewdata.Benefit;

import java.util.ArrayList;

public class SkillPickerDialog extends DialogFragment implements View.OnClickListener {
    private LinearLayout optionsContainer;
    private EditText otherOptionInput;
    private SkillSelectionListener listener;
    /**
     * The option whose isOther is true (the last such option if there are several), or null if
     * there is none; Done reports it when the footer field is selected and not empty.
     */
    private Benefit otherOptionItem;
    private ArrayList<Benefit> options;
    private String title;
    private String otherOption;
    private ArrayList<Benefit> disabledOptions;
    private int requestCode;
    /**
     * Id of the option to preselect; 0 means no preselection.
     */
    private int selectedOption;

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(otherOptionInput.getWindowToken(), 0);
    }

    /**
     * The footer text wins when its field is selected and not empty; otherwise the first selected
     * row's tagged option is returned. An empty selected footer, or no selection at all, gives
     * null.
     */
    private Benefit getSelectedOption() {
        if (otherOptionInput.isSelected()
                && !TextUtils.isEmpty(otherOptionInput.getText()))
            return otherOptionItem;

        for (int i = 0; i < optionsContainer.getChildCount(); i++) {
            if (optionsContainer.getChildAt(i).isSelected())
                return (Benefit) optionsContainer.getChildAt(i).getTag();
        }
        return null;
    }

    private void populateOptions() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        TextView itemView;
        for (Benefit option : options) {
            // The other option gets no row of its own; the footer field represents it.
            if (option.isOther()) otherOptionItem = option;
            else {
                itemView = (TextView) inflater.inflate(R.layout.list_item_option, optionsContainer, false);
                itemView.setTag(option);
                itemView.setText(option.toString());

                if (disabledOptions != null)
                    for (Benefit disabledOption : disabledOptions) {
                        // Matched by id; a disabled row keeps its click listener but receives no
                        // taps.
                        if (option.getId() == disabledOption.getId())
                            itemView.setEnabled(false);
                    }

                itemView.setOnClickListener(this);
                optionsContainer.addView(itemView);
            }
        }

        View footerView = inflater.inflate(R.layout.footer_option, optionsContainer, false);
        otherOptionInput = footerView.findViewById(android.R.id.input);
        // Focusing the field counts as a click, so the field becomes the selection.
        otherOptionInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) v.performClick();
        });
        otherOptionInput.setOnClickListener(this);
        otherOptionInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

        // Restores earlier other text and marks the field selected; a preselected row chosen
        // afterwards clears it again in onClick.
        if (otherOption != null) {
            otherOptionInput.setText(otherOption);
            otherOptionInput.setSelected(true);
        }

        optionsContainer.addView(footerView);
    }

    private void selectInitialOption() {
        Benefit optionDto;
        // Stops at the first row whose id matches, and skips the footer because it has no tag.
        // Because onClick is called directly, even a disabled row can be preselected.
        for (int i = 0; i < optionsContainer.getChildCount(); i++) {
            optionDto = (Benefit) optionsContainer.getChildAt(i).getTag();

            if (optionDto != null && optionDto.getId() == this.selectedOption) {
                onClick(optionsContainer.getChildAt(i));
                break;
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_options, null, false);

        optionsContainer = dialogView.findViewById(R.id.dialog_options_container);

        // The rows must exist before selectInitialOption can look for the preselected id.
        populateOptions();

        if (this.selectedOption != 0) {
            selectInitialOption();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder
                .setTitle(title)
                .setView(dialogView)
                .setPositiveButton(R.string.done, (dialog, which) -> {
                    hideKeyboard();
                    // Nothing is reported if onCreate found no listener.
                    if (listener != null)
                        listener.onOptionSelected(getSelectedOption(), requestCode,
                                otherOptionInput.getText().toString().trim());
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    hideKeyboard();
                    if (listener != null)
                        listener.onSelectionCancelled(requestCode);
                });

        return builder.create();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The dialog opens with the soft keyboard hidden, even though the footer field can take
        // focus.
        if (getDialog().getWindow() != null)
            getDialog().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void onClick(View v) {
        // Every row and the footer field are cleared, so at most one view stays selected.
        for (int i = 0; i < optionsContainer.getChildCount(); i++)
            optionsContainer.getChildAt(i).setSelected(false);

        otherOptionInput.setSelected(false);

        // Choosing a row discards any typed other text and hides the keyboard; choosing the field
        // keeps its text.
        if (v != otherOptionInput) {
            otherOptionInput.setText("");

            hideKeyboard();
        }

        v.setSelected(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are required, and a missing bundle throws here. Unset ints read as 0, so a
        // missing selected_option means no preselection.
        title = getArguments().getString("title");
        options = getArguments().getParcelableArrayList("options");
        requestCode = getArguments().getInt("request_code");
        disabledOptions = getArguments().getParcelableArrayList("disabled");
        otherOption = getArguments().getString("other_option");
        selectedOption = getArguments().getInt("selected_option");

        // The activity is checked before the parent fragment.
        if (listener == null) {
            if (getActivity() instanceof SkillSelectionListener) {
                listener = (SkillSelectionListener) getActivity();
            } else if (getParentFragment() instanceof SkillSelectionListener) {
                listener = (SkillSelectionListener) getParentFragment();
            }
        }
    }

    @Override
    public void onStart() {
        // The dialog's buttons exist only after super.onStart has shown it, so they are colored
        // after that call.
        super.onStart();
        ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.selected_color));
        ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.primary));
    }

    interface SkillSelectionListener {
        void onOptionSelected(Benefit option, int requestCode, String otherOptionInput);

        void onSelectionCancelled(int requestCode);
    }
}
