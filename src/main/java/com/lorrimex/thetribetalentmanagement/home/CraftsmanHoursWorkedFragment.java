/*
 * Shows a worked-time total as an animated "HH:MM" ticker, with a label saying whether it covers
 * today or this week, and opens the time log when either view is tapped. newInstance stores the
 * clamped hours, minutes and today flag as arguments, and onCreate copies them into fields.
 * onCreateView binds the views and sets the ticker to zeros. Each time setUserVisibleHint reports
 * the fragment as visible, the ticker resets to zero and rolls up to the stored value. If that
 * happens before the view exists, pendingAnimation records it and onActivityCreated runs the
 * animation instead.
 */
package com.lorrimex.thetribetalentmanagement.home;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrimex.thetribetalentmanagement.BaseFragment;
import com.lorrimex.thetribetalentmanagement.R;
import com.robinhood.ticker.TickerView;
import com.robinhood.ticker.TickerUtils;

import java.util.Locale;

import timber.log.Timber;

/**
 * Use the {@link CraftsmanHoursWorkedFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CraftsmanHoursWorkedFragment extends BaseFragment {
    private int hours;
    private int minutes;
    private boolean isToday;
    /**
     * Set when the fragment became visible before its view was created, so onActivityCreated knows
     * to animate.
     */
    private boolean pendingAnimation = false;

    @BindView(R.id.tv_hours_worked)
    TickerView mHoursWorkedTv;

    @BindView(R.id.tv_hours_worked_label)
    TextView mHoursWorkedLabelTv;

    public CraftsmanHoursWorkedFragment() {
    }

    /**
     *
     * @param hours Fragment parameter
     * @param minutes Fragment parameter
     * @return A new instance of fragment CraftsmanHoursWorkedFragment.
     */
    public static CraftsmanHoursWorkedFragment newInstance(int hours, int minutes, boolean isToday) {
        Bundle args = new Bundle();
        // Negative inputs are stored as 0, so newInstance(-3, 15, true) shows "00:15".
        args.putInt("hours", hours >= 0 ? hours : 0);
        args.putInt("minutes", minutes >= 0 ? minutes : 0);
        args.putBoolean("is_today", isToday);

        CraftsmanHoursWorkedFragment fragment = new CraftsmanHoursWorkedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void updateTickerText() {
        // Pads each part to two digits: 7 hours and 5 minutes become "07:05", while 12 and 30 stay
        // "12:30".
        String hoursStr = (hours >= 10 ? "" : "0") + hours;
        String minutesStr = (minutes >= 10 ? "" : "0") + minutes;
        // Restores the one-second roll, because setUserVisibleHint sets the duration to 0 for its
        // reset to zeros.
        mHoursWorkedTv.setAnimationDuration(1000);
        mHoursWorkedTv.setText(String.format(Locale.US, "%s:%s", hoursStr, minutesStr));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The same layout serves the daily and the weekly total; only this label tells them apart.
        mHoursWorkedLabelTv.setText(isToday ? R.string.hours_worked_today : R.string.hours_worked_this_week);
        if (pendingAnimation) {
            updateTickerText();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Needs the arguments set by newInstance, since getArguments() would otherwise be null; a
        // missing key reads as 0 or false.
        hours = args.getInt("hours");
        minutes = args.getInt("minutes");
        isToday = args.getBoolean("is_today");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home_craftsmen_hours_worked, container, false);
        ButterKnife.bind(this, view);

        mHoursWorkedTv.setTypeface(Typeface.SANS_SERIF);
        mHoursWorkedTv.setAnimationDuration(1000);
        mHoursWorkedTv.setAnimationInterpolator(new DecelerateInterpolator());
        // Gives the ticker a digit character list, so each digit scrolls through the numbers
        // between the old and new value.
        mHoursWorkedTv.setCharacterLists(TickerUtils.provideNumberList());

        // Starts at the zero placeholder; the real value is shown only through updateTickerText
        // once the fragment is visible.
        mHoursWorkedTv.setText(getString(R.string._00_00));

        return view;
    }

    @OnClick({R.id.tv_hours_worked, R.id.tv_hours_worked_label})
    public void onHoursWorkedClicked() {
        Intent intent = new Intent(getActivity(), TimeLogActivity.class);
        intent.putExtra("from", HomeActivity.SOURCE_HOME);
        startActivity(intent);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A null view means onCreateView has not run and the ticker is not bound yet, so the
        // animation is deferred.
        if (getView() == null) {
            if (isVisibleToUser) {
                pendingAnimation = true;
            }
        } else {
            if (mHoursWorkedTv != null) {
                Timber.d("showing 0");
                // Zero duration makes the reset to zeros instant, so each time the fragment is
                // shown the visible roll starts from zero.
                mHoursWorkedTv.setAnimationDuration(0);
                mHoursWorkedTv.setText(getString(R.string._00_00));
            }
            if (isVisibleToUser) {
                Timber.d("animating value");
                updateTickerText();
            }
        }
    }
}
