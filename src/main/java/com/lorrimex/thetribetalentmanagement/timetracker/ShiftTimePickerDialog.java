/*
 * Shows a dialog for picking the start or end time of a shift and reports the choice to a parent
 * fragment that implements TimeSelectionListener. newInstance stores the boundary, hour and minute
 * as arguments. onCreate reads them back, using -1 for a missing hour or minute. onCreateDialog
 * builds the view, limits the minute spinner to quarter hours and presets the picker. The
 * minutePickerConfigured flag links presetting and reading: once set, the picker's minute value is
 * an index from 0 to 3 that MinuteOption turns into minutes. Set reports the chosen time, Clear
 * reports only the boundary, and every button dismisses the dialog.
 */
package com.lorrimex.thetribetalentmanagement.timetracker;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lorrimex.thetribetalentmanagement.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;
public class ShiftTimePickerDialog extends DialogFragment {

    TimePicker timePicker;
    /**
     * Preset hour from the arguments, where -1 means none was given. Without any arguments it
     * keeps the int default 0, which is then treated as a real hour.
     */
    int hour;
    int minute;
    boolean showCancelButton = true;
    boolean showClearButton = false;
    /**
     * True only after configureMinutePicker succeeds. From then on, the picker's minute value is a
     * MinuteOption ordinal, not a minute count.
     */
    private boolean minutePickerConfigured = false;
    private TimeSelectionListener listener;

    private ShiftBoundary boundary = ShiftBoundary.START;

    /**
     * The keys written here must match those read in onCreate. The button flags are not stored, so
     * a dialog the system recreates falls back to the field defaults.
     */
    public static ShiftTimePickerDialog newInstance(ShiftBoundary type, int hour, int minute) {
        Bundle args = new Bundle();
        args.putSerializable("Type", type);
        args.putInt("Hour", hour);
        args.putInt("Minute", minute);

        ShiftTimePickerDialog dialog = new ShiftTimePickerDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.dialog_shift_time_picker, null, false);

        TextView title = (TextView) dialogView.findViewById(R.id.title);
        title.setText(boundary == ShiftBoundary.START ? R.string.shift_start : R.string.shift_end);

        View cancel = dialogView.findViewById(R.id.cancel_view);
        View clearView = dialogView.findViewById(R.id.clear_view);
        // A hidden button also gets no click handler, so these flags must be set through the
        // setters before the dialog is created.
        cancel.setVisibility(showCancelButton ? View.VISIBLE : View.GONE);
        clearView.setVisibility(showClearButton ? View.VISIBLE : View.GONE);
        if (showCancelButton) {
            dialogView.findViewById(R.id.button_cancel).setOnClickListener(buttonClickListener);
        }
        if (showClearButton) {
            dialogView.findViewById(R.id.button_clear).setOnClickListener(buttonClickListener);
        }
        dialogView.findViewById(R.id.button_set).setOnClickListener(buttonClickListener);

        timePicker = (TimePicker) dialogView.findViewById(R.id.time_picker);

        // Only below API 23: looks up the platform's hour, minute and AM/PM spinners by their
        // system ids and recolors their dividers. Any spinner that is not found is skipped by
        // setDividerColor.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Resources system = Resources.getSystem();
            int hourNumberPickerId = system.getIdentifier("hour", "id", "android");
            int minuteNumberPickerId = system.getIdentifier("minute", "id", "android");
            int ampmNumberPickerId = system.getIdentifier("amPm", "id", "android");

            NumberPicker hourNumberPicker = (NumberPicker) timePicker.findViewById(hourNumberPickerId);
            NumberPicker minuteNumberPicker = (NumberPicker) timePicker.findViewById(minuteNumberPickerId);
            NumberPicker ampmNumberPicker = (NumberPicker) timePicker.findViewById(ampmNumberPickerId);


            setDividerColor(hourNumberPicker);
            setDividerColor(minuteNumberPicker);
            setDividerColor(ampmNumberPicker);
        }

        // Must run before the minute is preset, because the preset below converts the minute to an
        // index only when this call succeeded.
        configureMinutePicker(timePicker);

        if (this.hour >= 0) {
            timePicker.setCurrentHour(this.hour);
        } else {
            // With no preset hour, an end time starts one hour after the picker's current hour,
            // e.g. 14 becomes 15. A start time keeps the current hour.
            if (boundary == ShiftBoundary.END) {
                int currentHour = timePicker.getCurrentHour();
                timePicker.setCurrentHour(currentHour + 1);
            }
        }

        if (minute >= 0) {
            // With the quarter-hour spinner, 30 becomes THIRTY's ordinal 2, which shows "30". A
            // value such as 20 maps to ZERO and shows "00". Otherwise the raw minute is set.
            timePicker.setCurrentMinute(minutePickerConfigured ? MinuteOption.fromMinutes(minute).ordinal() : minute);
        }

        AlertDialog.Builder aBuilder = new AlertDialog.Builder(getActivity());
        aBuilder.setView(dialogView);
        return aBuilder.create();
    }


    /**
     * Returns this so calls can be chained. It only takes effect if called before onCreateDialog
     * runs.
     */
    public ShiftTimePickerDialog setShowCancelButton(boolean showCancelButton) {
        this.showCancelButton = showCancelButton;
        return this;
    }

    public ShiftTimePickerDialog setShowClearButton(boolean showClearButton) {
        this.showClearButton = showClearButton;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            this.boundary = (ShiftBoundary) args.getSerializable("Type");
            // A missing key gives -1, which onCreateDialog reads as no preset.
            this.hour = args.getInt("Hour", -1);
            this.minute = args.getInt("Minute", -1);
        }
        // The listener is taken only from a parent fragment that implements the interface. Without
        // one, the buttons still call dismiss() but report nothing.
        if (getParentFragment() instanceof TimeSelectionListener) {
            listener = (TimeSelectionListener) getParentFragment();
        }
    }

    /**
     * Uses reflection to replace the NumberPicker's private mSelectionDivider field with a
     * ColorDrawable of R.color.apache_red. A missing field or denied access is printed and
     * ignored, which leaves the default divider.
     */
    private void setDividerColor(NumberPicker picker) {
        if (picker == null) {
            return;
        }
        final int count = picker.getChildCount();
        for (int i = 0; i < count; i++) {
            try {
                Field dividerField = picker.getClass().getDeclaredField("mSelectionDivider");
                dividerField.setAccessible(true);
                ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.apache_red));
                dividerField.set(picker, colorDrawable);
                picker.invalidate();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

     /**
      * Finds the platform minute spinner and limits it to four positions labelled 00, 15, 30 and
      * 45. Any exception, such as the spinner not being found, is logged and leaves
      * minutePickerConfigured false, so minutes stay raw.
      */
     private void configureMinutePicker(TimePicker picker) {
        try {

            NumberPicker minutePicker = (NumberPicker) picker
                    .findViewById(Resources
                            .getSystem()
                            .getIdentifier("minute", "id", "android"));
            // The ordering must match the ordinal of the MinuteOptions
            minutePicker.setMinValue(0);
            minutePicker.setMaxValue(3);
            List<String> values = new ArrayList<>();

            // Steps through 0, 15, 30 and 45, giving exactly four labels for the range 0..3 set
            // above.
            for (int i = 0; i < 60; i += 15) {
                values.add(String.format(Locale.getDefault(), "%02d", i));
            }

            minutePicker.setDisplayedValues(values.toArray(new String[0]));
            minutePickerConfigured = true;


        } catch (Exception e) {
            Timber.e("Exception: " + e);
        }
    }

    public enum ShiftBoundary {
        START,
        END
    }

    /**
     * Declaration order is the spinner index, from ZERO at 0 to FORTY_FIVE at 3. The value field
     * holds the minutes.
     */
    public enum MinuteOption {
        ZERO(0),
        FIFTEEN(15),
        THIRTY(30),
        FORTY_FIVE(45);

        int value;

        MinuteOption(int value) {
            this.value = value;
        }

        /**
         * Only an exact 15, 30 or 45 maps to its option. Every other value, including 0, -1 or 20,
         * gives ZERO.
         */
        public static MinuteOption fromMinutes(int minutes) {
            switch (minutes) {
                case 15:
                    return FIFTEEN;
                case 30:
                    return THIRTY;
                case 45:
                    return FORTY_FIVE;
            }

            return ZERO;
        }
    }

    /**
     * Cancel only dismisses. Clear and Set call the listener when one exists and dismiss either
     * way.
     */
    private View.OnClickListener buttonClickListener = view -> {
        switch (view.getId()) {
            case R.id.button_clear:
                if(listener != null) {
                    listener.onTimeCleared(boundary);
                }
                dismiss();
                break;
            case R.id.button_cancel:
                dismiss();
                break;
            case R.id.button_set:
                TimeSelectionListener listener = ShiftTimePickerDialog.this.listener;
                if (listener != null) {
                    listener.onTimeSet(
                            boundary,
                            timePicker.getCurrentHour(),
                            minutePickerConfigured
                                    ? MinuteOption.values()[timePicker.getCurrentMinute()].value
                                    : timePicker.getCurrentMinute()
                    );
                }
                dismiss();
                break;
        }
    };

    public interface TimeSelectionListener {
        void onTimeSet(ShiftBoundary boundary, int hour, int minute);
        void onTimeCleared(ShiftBoundary boundary);
    }
}
