/*
 * Shows a time picker dialog with Clear and Set buttons and reports to the host activity when it
 * implements SignInOutTimeListener. onCreate reads a 12-hour preset and an AM flag from the
 * arguments, and onCreateDialog turns the preset into a 24-hour value for the picker. Set reports
 * the picker's hour and minute, Clear reports that the time was removed, and both dismiss.
 */
package com.lorrimex.thetribetalentmanagement.timetracker;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lorrimex.thetribetalentmanagement.R;

public class SignInOutTimePickerDialog extends DialogFragment {

    TimePicker timePicker;
    /**
     * -1 means no preset. It stays -1 when there are no arguments, which also keeps the unboxing
     * of isAm below from running on null.
     */
    int hour = -1;
    int minute;
    Boolean isAm;
    private SignInOutTimeListener listener;



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.dialog_sign_in_out_time_picker, null, false);

        TextView title = (TextView) dialogView.findViewById(R.id.title);
        title.setText(R.string.set_time);

        dialogView.findViewById(R.id.button_clear).setOnClickListener(clickListener);
        dialogView.findViewById(R.id.button_set).setOnClickListener(clickListener);

        timePicker = (TimePicker) dialogView.findViewById(R.id.time_picker);
        if(this.hour >= 0) {
            // Converts to 24-hour time, e.g. hour 3 with isAm false becomes 15. The converted
            // value is written back to the field.
            this.hour = this.isAm ? this.hour : this.hour + 12;
            timePicker.setCurrentHour(this.hour);
            timePicker.setCurrentMinute(this.minute);
        }

        AlertDialog.Builder aBuilder = new AlertDialog.Builder(getActivity());
        aBuilder.setView(dialogView);
        return aBuilder.create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // A missing isAm key counts as AM.
            this.isAm = args.getBoolean("isAm", true);
            this.hour = args.getInt("Hour", -1);
            this.minute = args.getInt("Minute", -1);
        }
        if (getActivity() instanceof SignInOutTimeListener) {
            listener = (SignInOutTimeListener) getActivity();
        }
    }

    private View.OnClickListener clickListener = view -> {
        switch (view.getId()) {
            case R.id.button_clear:
                if(listener != null){
                    listener.onTimeCleared();
                }
                dismiss();
                break;
            case R.id.button_set:
                if (listener != null) {
                    listener.onTimeSet(
                            timePicker.getCurrentHour(),
                            timePicker.getCurrentMinute()
                    );
                }
                dismiss();
                break;
        }
    };

    public interface SignInOutTimeListener {
        void onTimeSet(int hour, int minute);
        void onTimeCleared();
    }
}
