/*
 * Shows a date picker in an AlertDialog, limited to today and optionally bounded below, and
 * returns the chosen date through a DateSetListener as (month, day, year). newInstance stores the
 * start date and lower bound in the arguments, and onCreate reads them back into fields.
 * onCreateDialog then builds the view from those fields, so they are filled before the picker is
 * set. Month follows Calendar and DatePicker, where January is 0.
 */
package com.lorrimex.thetribetalentmanagement.timetracker;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lorrimex.thetribetalentmanagement.R;

import java.util.Calendar;
import java.util.Date;

public class DatePickerDialog extends DialogFragment {

    /**
     * Set by newInstance on the instance itself. Both buttons skip the callback when it is null
     * but still dismiss the dialog.
     */
    private DateSetListener listener;
    private DatePicker datePicker;
    private int day;
    private int month;
    private int year;
    private long minDate;

    public static DatePickerDialog newInstance(int month, int day, int year, long minDate, DateSetListener listener) {
        Bundle args = new Bundle();
        args.putInt("Month", month);
        args.putInt("Day", day);
        args.putInt("Year", year);
        args.putLong("MinDate", minDate);
        DatePickerDialog fragment = new DatePickerDialog();
        fragment.listener = listener;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing keys fall back to -1. A minDate of -1 leaves the picker without a lower
            // bound.
            month = arguments.getInt("Month", -1);
            day = arguments.getInt("Day", -1);
            year = arguments.getInt("Year", -1);
            minDate = arguments.getLong("MinDate", -1);
        }
    }

    private View.OnClickListener clickListener = v -> {
        switch (v.getId()) {
            // Reports the current date rather than the one shown on the picker, and also writes it
            // into the fields.
            case R.id.button_today:
                if (listener != null) {
                    Calendar calendar = Calendar.getInstance();
                    month = calendar.get(Calendar.MONTH);
                    day = calendar.get(Calendar.DAY_OF_MONTH);
                    year = calendar.get(Calendar.YEAR);
                    listener.onDateSet(month, day, year);
                }
                dismiss();
                break;
            case R.id.button_set_date:
                if (listener != null) {
                    listener.onDateSet(
                            datePicker.getMonth(),
                            datePicker.getDayOfMonth(),
                            datePicker.getYear());
                }

                dismiss();
                break;
        }
    };

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_date_picker, null, false);

        TextView title = view.findViewById(R.id.title);
        title.setText(R.string.set_date);

        view.findViewById(R.id.button_today).setOnClickListener(clickListener);
        view.findViewById(R.id.button_set_date).setOnClickListener(clickListener);
        datePicker = view.findViewById(R.id.date_picker);
        // The maximum comes from the current time, so a later date cannot be picked.
        datePicker.setMaxDate(new Date().getTime());
        // Only a positive minDate is applied; 0 or the -1 default leaves the lower bound unset.
        if (minDate > 0) datePicker.setMinDate(minDate);
        // updateDate takes year, month, day in that order, unlike the listener's month, day, year.
        datePicker.updateDate(year, month, day);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        return builder.create();
    }

    public interface DateSetListener {
        void onDateSet(int month, int day, int year);
    }
}
