/*
 * Date picker dialog for a document's expiration date, opened at a given month, day and year and
 * limited to dates from about now onward. Set reports the picked date and Clear reports removal to
 * the hosting activity when it implements ExpirationDateListener; both then dismiss the dialog.
 */
package com.lorrimex.thetribetalentmanagement.profile.document.detail;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lorrimex.thetribetalentmanagement.R;

import java.util.Date;

public class ExpirationDatePickerDialog extends DialogFragment {

    /**
     * Month follows DatePicker's zero-based numbering, since it is passed to updateDate and read
     * back from getMonth unchanged.
     */
    private int month;
    private int day;
    private int year;
    private DatePicker datePicker;
    private ExpirationDateListener listener;

    public static ExpirationDatePickerDialog newInstance(int month, int day, int year) {
        Bundle args = new Bundle();
        args.putInt("Month", month);
        args.putInt("Day", day);
        args.putInt("Year", year);
        ExpirationDatePickerDialog fragment = new ExpirationDatePickerDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.layout_expiry_date_picker_dialog, null, false);
        layout.findViewById(R.id.button_clear).setOnClickListener(buttonClickListener);
        layout.findViewById(R.id.button_set).setOnClickListener(buttonClickListener);

        datePicker = layout.findViewById(R.id.date_picker);
        // The minimum is one hour before now (1000 * 60 * 60 = 3,600,000 ms), so earlier days
        // cannot be picked.
        datePicker.setMinDate(new Date().getTime() - (1000 * 60 * 60));
        datePicker.updateDate(year, month, day);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(layout);
        return builder.create();
    }

    private View.OnClickListener buttonClickListener = view -> {
        switch (view.getId()) {
            case R.id.button_set:
                if (listener != null) {
                    // Values are read from the picker at tap time and passed in the listener's
                    // month, day, year order.
                    listener.onDateSet(datePicker.getMonth(), datePicker.getDayOfMonth(), datePicker.getYear());
                }
                dismiss();
                break;
            case R.id.button_clear:
                if (listener != null) {
                    listener.onDateCleared();
                }
                dismiss();
                break;
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Missing keys read as -1; without any arguments the fields stay 0.
            month = args.getInt("Month", -1);
            day = args.getInt("Day", -1);
            year = args.getInt("Year", -1);
        }
        if (getActivity() instanceof ExpirationDateListener) {
            listener = (ExpirationDateListener) getActivity();
        }
    }

    public interface ExpirationDateListener {
        void onDateSet(int month, int day, int year);
        void onDateCleared();
    }
}
