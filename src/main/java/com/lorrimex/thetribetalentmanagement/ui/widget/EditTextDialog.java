/*
 * Shows an AlertDialog with a custom text-input view, configured from fragment arguments that
 * onCreate copies into fields. onCreate also picks the listener, preferring the host activity over
 * the parent fragment. The submit button hands the request code and the live EditText to that
 * listener. onDestroy reports onInputCancelled with the request code whenever a listener was
 * found.
 */
package com.lorrimex.thetribetalentmanagement.ui.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog.Builder;
import androidx.fragment.app.DialogFragment;

import com.lorrimex.thetribetalentmanagement.R;

public class EditTextDialog extends DialogFragment {

    public interface OnInputListener {
        void onInputSubmitted(int requestCode, EditText inputField);

        void onInputCancelled(int requestCode);
    }

    String title;
    String message;
    String hint;
    OnInputListener listener;
    boolean showCancel = false;
    int requestCode;
    int inputType;
    String positiveButtonText;
    String presetInput;

    private TextWatcher textWatcher;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        // No parent is passed because the dialog hosts this view through builder.setView.
        View custom = layoutInflater.inflate(R.layout.dialog_input, null, false);

        TextView tvMessage = custom.findViewById(R.id.message);
        // An empty or null message hides the text view instead of leaving a blank gap.
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
        } else {
            tvMessage.setVisibility(View.GONE);
        }

        EditText inputField = custom.findViewById(R.id.input);
        if (textWatcher != null) {
            inputField.addTextChangedListener(textWatcher);
        }
        inputField.setHint(hint);
        inputField.setText(presetInput);
        // A missing input_type reads as -1 and 0 also fails this test, so in both cases the
        // layout's own input type stays.
        if (inputType > 0) {
            inputField.setInputType(inputType);
        }

        TextView tvCancel = custom.findViewById(R.id.cancel);
        tvCancel.setOnClickListener(view -> {
            dismiss();
        });
        tvCancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        TextView tvOk = custom.findViewById(R.id.submit);
        tvOk.setText(positiveButtonText);
        // Submitting does not dismiss the dialog. The listener gets the field itself and can read
        // it, validate it or show an error before closing.
        tvOk.setOnClickListener(view -> {
            if (null != listener) {
                EditTextDialog.this.listener.onInputSubmitted(requestCode, inputField);
            }
        });

        Builder builder = new Builder(getActivity());
        builder.setTitle(title);
        builder.setView(custom);
        return builder.create();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Asks for the soft keyboard to be shown as soon as the dialog window appears.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before the fragment is created, or these reads fail on a null
        // bundle.
        Bundle args = getArguments();
        message = args.getString("message");
        hint = args.getString("hint");
        title = args.getString("title");
        showCancel = args.getBoolean("show_cancel");
        requestCode = args.getInt("request_code");
        inputType = args.getInt("input_type", -1);
        positiveButtonText = args.getString("positive_button_text");
        presetInput = args.getString("preset_input");
        // The activity wins when both it and the parent fragment implement the listener. When
        // neither does, submits reach no one.
        if (getActivity() instanceof OnInputListener) {
            listener = (OnInputListener) getActivity();
        } else if (getParentFragment() instanceof OnInputListener) {
            listener = (OnInputListener) getParentFragment();
        }

    }

    @Override
    public void onDestroy() {
        if (listener != null) {
            listener.onInputCancelled(requestCode);
        }
        super.onDestroy();
    }
}
