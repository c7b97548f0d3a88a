/*
 * Lets the user pick a shift's start and end times through two text fields. Tapping a field opens
 * a ShiftTimePickerDialog as a child fragment, seeded with the stored hour and minute. The
 * dialog's answers arrive through onTimeSet and onTimeCleared. These update the stored Date, the
 * field's 12-hour text and the remembered hour and minute, then pass both dates to the
 * OnShiftChangedListener. setStartDate and setEndDate feed existing dates through the same
 * onTimeSet path, and all calendar math uses the fragment's time zone.
 */
package com.lorrimex.thetribetalentmanagement.ui.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.BaseFragment;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.timetracker.ShiftTimePickerDialog;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CrewTimePickerFragment extends BaseFragment implements ShiftTimePickerDialog
        .TimeSelectionListener {

    public interface OnShiftChangedListener {
        void onShiftChanged(Date start, Date end);
    }

    @BindView(R.id.input_shift_start)
    TextView mShiftStart;
    @BindView(R.id.input_shift_end)
    TextView mShiftEnd;

    private Date shiftStartDate;
    private Date shiftEndDate;

    private boolean use24Hour;
    private OnShiftChangedListener listener;

    /**
     * -1 marks a boundary with no time chosen, and these values seed the picker dialog.
     */
    private int startHour = -1;
    private int startMinute = -1;
    private int endHour = -1;
    private int endMinute = -1;
    private TimeZone timeZone = AppUtils.getTimeZoneForOffset(-21600);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding fills mShiftStart and mShiftEnd. onTimeSet, onTimeCleared and both date setters
        // write to those fields, so they need the view to exist first.
        View v = inflater.inflate(R.layout.crew_time_picker, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    public Date getShiftEndDate() {
        return shiftEndDate;
    }

    public Date getShiftStartDate() {
        return shiftStartDate;
    }

    @OnClick(R.id.input_shift_end)
    public void showShiftEndDialog() {
        ShiftTimePickerDialog.newInstance(ShiftTimePickerDialog.ShiftBoundary.END, endHour, endMinute)
                .setShowCancelButton(true)
                .setShowClearButton(true)
                .show(getChildFragmentManager(), "shift_end");
    }

    @OnClick(R.id.input_shift_start)
    public void showShiftStartDialog() {
        ShiftTimePickerDialog.newInstance(ShiftTimePickerDialog.ShiftBoundary.START, startHour, startMinute)
                .setShowCancelButton(true)
                .setShowClearButton(true)
                .show(getChildFragmentManager(), "shift_start");
    }

    @Override
    public void onTimeCleared(ShiftTimePickerDialog.ShiftBoundary boundary) {
        if (boundary == ShiftTimePickerDialog.ShiftBoundary.START) {
            mShiftStart.setText("");
            shiftStartDate = null;
            startHour = -1;
            startMinute = -1;
        } else {
            mShiftEnd.setText("");
            shiftEndDate = null;
            endHour = -1;
            endMinute = -1;
        }

        // The listener always gets both dates together, and either one may be null.
        if (listener != null) {
            listener.onShiftChanged(shiftStartDate, shiftEndDate);
        }
    }

    public static String formatTime(int hour, int minute) {
        String period = ApacheApp.getInstance().getString(R.string.am);
        // Examples: hour 0, minute 5 gives 12:05 with the AM string; 12, 0 gives 12:00 with PM;
        // 13, 30 gives 1:30 with PM.
        if (hour >= 12) {
            period = ApacheApp.getInstance().getString(R.string.pm);
            hour = hour == 12 ? hour : hour - 12;
        } else if (hour == 0) {
            // midnight is shown as 12 AM
            hour = 12;
        }
        String minutes;
        // Pads single-digit minutes, so 5 becomes 05. Locale.US keeps the digits ASCII whatever
        // the device locale is.
        if (minute < 10) {
            minutes = String.format(Locale.US, "0%d", minute);
        } else {
            minutes = String.valueOf(minute);
        }
        return String.format(Locale.US, "%d:%s %s", hour, minutes, period);
    }

    @Override
    public void onTimeSet(ShiftTimePickerDialog.ShiftBoundary boundary, int hourOfDay, int minute) {
        if (boundary == ShiftTimePickerDialog.ShiftBoundary.START) {
            // A boundary with no date yet starts from the current moment, so only its day part
            // survives the field updates below.
            if (shiftStartDate == null) {
                shiftStartDate = new Date();
            }
            // Each call converts to a Calendar in timeZone, sets one field and converts back. The
            // hour and minute are therefore those of timeZone, not of the device.
            shiftStartDate = setCalendarField(shiftStartDate, Calendar.HOUR_OF_DAY, hourOfDay, timeZone);
            shiftStartDate = setCalendarField(shiftStartDate, Calendar.MINUTE, minute, timeZone);
            shiftStartDate = setCalendarField(shiftStartDate, Calendar.MILLISECOND, 0, timeZone);
            mShiftStart.setText(formatTime(hourOfDay, minute));
            // Clears any error shown on the field once a time is chosen.
            mShiftStart.setError(null);
            startHour = hourOfDay;
            startMinute = minute;
        } else {
            if (shiftEndDate == null) {
                shiftEndDate = new Date();
            }
            shiftEndDate = setCalendarField(shiftEndDate, Calendar.HOUR_OF_DAY, hourOfDay, timeZone);
            shiftEndDate = setCalendarField(shiftEndDate, Calendar.MINUTE, minute, timeZone);
            shiftEndDate = setCalendarField(shiftEndDate, Calendar.MILLISECOND, 0, timeZone);
            mShiftEnd.setText(formatTime(hourOfDay, minute));
            mShiftEnd.setError(null);
            endHour = hourOfDay;
            endMinute = minute;
        }

        if (listener != null) {
            listener.onShiftChanged(shiftStartDate, shiftEndDate);
        }
    }

    /**
     * Affects only later conversions; dates and texts already stored are left as they are.
     */
    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    private int getCalendarField(Date date, int field, TimeZone timeZone) {
        // A null date falls back to the field of the current time.
        Calendar calendar = Calendar.getInstance(timeZone);
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar.get(field);
    }

    private Date setCalendarField(Date date, int field, int value, TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance(timeZone);
        if (date != null) {
            calendar.setTime(date);
        }
        calendar.set(field, value);
        return calendar.getTime();
    }

    public void setUse24Hour(boolean use24Hour) {
        this.use24Hour = use24Hour;
    }

    public void setEndDate(Date shiftEnd) {
        // Only the argument's hour and minute are used, read in the fragment's time zone. They go
        // through onTimeSet so the text, the stored fields and the listener all update together.
        int newHour = getCalendarField(shiftEnd, Calendar.HOUR_OF_DAY, timeZone);
        int newMinute = getCalendarField(shiftEnd, Calendar.MINUTE, timeZone);
        onTimeSet(ShiftTimePickerDialog.ShiftBoundary.END, newHour, newMinute);
    }

    public void setStartDate(Date shiftStart) {
        int newHour = getCalendarField(shiftStart, Calendar.HOUR_OF_DAY, timeZone);
        int newMinute = getCalendarField(shiftStart, Calendar.MINUTE, timeZone);
        onTimeSet(ShiftTimePickerDialog.ShiftBoundary.START, newHour, newMinute);
    }

    public void setListener(OnShiftChangedListener listener) {
        this.listener = listener;
    }
}
