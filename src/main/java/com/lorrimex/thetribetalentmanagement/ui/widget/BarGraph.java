/*
 * Draws one week of timesheets as seven clickable bars, each split into regular and overtime
 * hours, with day labels and a summary of the date range and totals. setWeekData splits each day's
 * hours against a running 40-hour weekly total, fills the label lists and requests layout. Bar
 * heights scale against maxHours and the container's measured height, and sizing waits for a first
 * layout if the view has no height yet. Tapping a bar reports that day through
 * BarSelectionListener, and tapping elsewhere on the root reports that nothing is selected.
 */
package com.lorrimex.thetribetalentmanagement.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.R;

import app.model.Timesheet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BarGraph extends LinearLayout implements View.OnClickListener {

    @BindView(R.id.bar_graph_week)
    TextView mWeeksTv;

    @BindView(R.id.bar_graph_hours)
    TextView mHoursTv;

    @BindView(R.id.bar_container)
    LinearLayout mBarContainer;

    @BindView(R.id.lines_bg)
    GraphBackground mGraphBackground;

    /**
     * These and the lists below are indexed by day, 0 to 6; the value lists are refilled by
     * setWeekData, while the bar and label view lists are built once.
     */
    private List<Float> regularHours;
    private List<Float> overtimeHours;

    private List<String> dateLabels;
    private List<View> regularBars;
    private List<View> overtimeBars;
    private List<TextView> dayLabels;
    /**
     * Kept so a click can hand back the selected day's timesheet.
     */
    private List<Timesheet> days;
    private float maxHours;

    private BarSelectionListener listener;

    public BarGraph(Context context) {
        super(context);
        initViews();
    }

    public BarGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BarGraph(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(21)
    public BarGraph(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * weekData needs at least seven entries: the loop reads the first seven, while the date range
     * uses the first and last entries.
     */
    public void setWeekData(ArrayList<Timesheet> weekData, float maxHours) {
        this.maxHours = maxHours;
        days = weekData;
        mGraphBackground.setMaxValue((int) maxHours);
        regularHours.clear();
        overtimeHours.clear();
        dateLabels.clear();
        float totalHours = 0;
        float regularHrs;
        float overtimeHrs;
        for (int i = 0; i < 7; i++) {
            float shiftHours = weekData.get(i).getTotalWorkTime();
            // Example with 10, 10, 10, 12 and 8 hours: the first three are all regular, the fourth
            // crosses 40 at 30 + 12 and splits into 10 regular and 2 overtime, and the fifth, with
            // 42 already worked, is all overtime.
            if (totalHours > 40) {
                regularHrs = 0;
                overtimeHrs = shiftHours;
            } else if (totalHours + shiftHours > 40) {
                regularHrs = 40 - totalHours;
                overtimeHrs = shiftHours - regularHrs;
            } else {
                regularHrs = shiftHours;
                overtimeHrs = 0;
            }

            totalHours += shiftHours;

            regularHours.add(regularHrs);
            overtimeHours.add(overtimeHrs);

            dateLabels.add(formatDate(weekData.get(i).getWorkDate()));
        }
        mWeeksTv.setText(String.format(Locale.US, "%s - %s",
                new SimpleDateFormat("M/d/yyyy", Locale.US).format(weekData.get(0).getWorkDate()),
                new SimpleDateFormat("M/d/yyyy", Locale.US).format(weekData.get(weekData.size() - 1).getWorkDate())));
        // Regular hours are capped at 40 and the rest show as overtime, so a 42-hour week shows 40
        // and 2.
        mHoursTv.setText(String.format(Locale.US, getContext().getString(R.string.st_ot_hours_graph_placeholder),
                totalHours > 40 ? 40 : totalHours, totalHours > 40 ? totalHours - 40 : 0));
        refreshLayout();
        updateLabels();
    }

    /**
     * Trigger a re-layout after setting new values. Can only be called after a week of data has
     * been set.
     */
    public void refreshLayout() {
        // A zero height means the view has not been laid out yet, so sizing is posted to run once
        // the container has a measured height.
        if (getHeight() == 0) {
            post(this::layoutBars);
        } else {
            layoutBars();
        }
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.bar_graph, this);
        ButterKnife.bind(this);

        // The bars carry their own click listeners, so this handler receives taps outside the
        // bars.
        findViewById(R.id.root).setOnClickListener(v -> {
            if (listener != null) {
                listener.onNothingSelected();
            }
        });

        regularHours = new ArrayList<>();
        overtimeHours = new ArrayList<>();
        dateLabels = new ArrayList<>();
        regularBars = new ArrayList<>();
        overtimeBars = new ArrayList<>();
        dayLabels = new ArrayList<>();

        mBarContainer = (LinearLayout) findViewById(R.id.bar_container);
        addBarViews();
    }

    private void addBarViews() {
        LinearLayout labelContainer = (LinearLayout) findViewById(R.id.label_container);
        // The size check keeps the seven bars and labels from being added twice.
        if (regularBars.size() == 0) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (int i = 0; i < 7; i++) {
                View barContainer = inflater.inflate(R.layout.bar_graph_bar, mBarContainer, false);
                View regularBar = barContainer.findViewById(R.id.bar_st);
                View overtimeBar = barContainer.findViewById(R.id.bar_ot);
                regularBars.add(regularBar);
                overtimeBars.add(overtimeBar);
                mBarContainer.addView(barContainer);

                TextView labelView = (TextView) inflater.inflate(R.layout.bar_graph_label, labelContainer, false);
                dayLabels.add(labelView);
                labelContainer.addView(labelView);

                // The tag holds the day index that onClick reads back.
                regularBar.setTag(i);
                regularBar.setOnClickListener(this);
                overtimeBar.setTag(i);
                overtimeBar.setOnClickListener(this);
            }
        }
    }

    private void layoutBars() {
        for (int i = 0; i < regularBars.size(); i++) {
            View regularBar = regularBars.get(i);
            // Height is container height times hours over maxHours: a 300 px container, 8 hours
            // and maxHours 12 give a 200 px bar. Setting the params again applies the change.
            regularBar.getLayoutParams().height = (int) (mBarContainer.getMeasuredHeight()
                    * regularHours.get(i) / maxHours);
            regularBar.setLayoutParams(regularBar.getLayoutParams());

            View overtimeBar = overtimeBars.get(i);
            overtimeBar.getLayoutParams().height = (int) (mBarContainer.getMeasuredHeight()
                    * overtimeHours.get(i) / maxHours);
            overtimeBar.setLayoutParams(overtimeBar.getLayoutParams());
        }
    }

    private void updateLabels() {
        for (int i = 0; i < dayLabels.size(); i++) {
            dayLabels.get(i).setText(dateLabels.get(i));
        }
    }

    /**
     * Formats day labels as month/day without zero padding, such as 3/5.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("M/d", Locale.US);
    private static String formatDate(Date date) {
        return DATE_FORMAT.format(date);
    }

    @Override
    public void onClick(View v) {
        int index = (int) v.getTag();
        if (listener != null) {
            // Both bars of a day report the same data, and the view passed is always that day's
            // overtime bar.
            listener.onBarSelected(days.get(index), regularHours.get(index), overtimeHours.get(index), overtimeBars.get(index));
        }
    }

    public void setListener(BarSelectionListener listener) {
        this.listener = listener;
    }

    public interface BarSelectionListener {
        void onBarSelected(Timesheet day, float regularHours, float overtimeHours, View view);
        void onNothingSelected();
    }
}
