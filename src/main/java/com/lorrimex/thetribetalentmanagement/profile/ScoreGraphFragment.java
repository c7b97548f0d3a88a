/*
 * Shows a line chart that compares one person's review averages over time with two peer groups.
 * The person is either a craftsman passed in the arguments or the signed-in user. onCreateView
 * sends the request by apache id. On success showScores fills the metric spinner, keeps up to 24
 * entries per series in fields and draws overall scores; later spinner picks redraw the same
 * stored data with another metric. The toolbar carrying the spinner is installed in the action bar
 * on resume, and a help menu item opens a dialog describing the current metric and primary skill.
 */
package com.lorrimex.thetribetalentmanagement.profile;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.ApacheFragment;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.home.HomeActivity;
import com.lorrimex.thetribetalentmanagement.utilities.CraftIcons;
import com.lorrimex.thetribetalentmanagement.utilities.DateAxisFormatter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.material.snackbar.Snackbar;

import app.model.Craftsman;
import app.model.ScoreSummary;
import app.model.Skill;
import app.model.request.ApacheIdRequest;
import app.site.crewdata.UserScoresResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The fragment is the spinner's selection listener itself, wired up in onCreateView.
 */
public class ScoreGraphFragment extends ApacheFragment implements AdapterView.OnItemSelectedListener {
    @BindView(R.id.chart)
    LineChart mChart;
    @BindView(R.id.graph_progress)
    ProgressBar mProgressBar;

    private List<String> skillNames;
    private String apacheId;
    /**
     * Up to 24 summaries per series, index-aligned across the three lists; onItemSelected reads
     * all three with the same index.
     */
    private List<ScoreSummary> userScores;
    private List<ScoreSummary> skilledUsersScores;
    private List<ScoreSummary> allApacheUsersScores;
    /**
     * Shown in the help dialog. It stays null when the signed-in user has no primary skill.
     */
    private String primarySkill;
    private AlertDialog helpDialog;
    private Toolbar toolbar;
    /**
     * Spinner index of the metric being shown, from 0 for overall to 4 for skill; it also picks
     * the help dialog text.
     */
    private int selectedPosition;

    @Override
    public String getTitle() {
        return "";
    }

    public ScoreGraphFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_graph_help, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The toolbar is inflated here but attached to the action bar only in onResume, so the
        // spinner exists before any data arrives.
        toolbar = (Toolbar) inflater.inflate(R.layout.layout_graph_toolbar, container, false);
        spinner = toolbar.findViewById(R.id.tool_bar_spinner);
        spinner.setOnItemSelectedListener(this);
        Bundle args = getArguments();
        // With a "craftsman_apache_id" argument, a "craftsman_review" parcel is expected too. A
        // craftsman without a primary skill gives an empty string. Without it, the signed-in user
        // is shown.
        if (args != null && args.containsKey("craftsman_apache_id")) {
            apacheId = args.getString("craftsman_apache_id");
            Craftsman craftsman = args.getParcelable("craftsman_review");
            primarySkill = craftsman.getPrimarySkill() != null ? craftsman.getPrimarySkill() : "";
        } else {
            apacheId = ApacheApp.getSessionManager().getUser().getApacheId();
            // If several skills are marked primary, the last one in the list wins.
            for (Skill s : ApacheApp.getSessionManager().getUser().getSkills()) {
                if (s.isPrimary()) {
                    primarySkill = CraftIcons.getSkillLevelDisplayName(s);
                }
            }
        }

        // The request carries whichever id was chosen above.
        ApacheIdRequest apacheIdRequest = new ApacheIdRequest();
        apacheIdRequest.setApacheId(apacheId);

        // The progress bar stays shown until one of these callbacks hides it and reveals the
        // chart.
        getUserService().getReviewAveragesScoreGraph(apacheIdRequest).subscribe(scores ->

                        showScores(scores),
                error ->
                        showError(error));

        // Needed for onCreateOptionsMenu to add the help item.
        setHasOptionsMenu(true);

        View view = inflater.inflate(R.layout.fragment_score_graph, container, false);
        // ButterKnife fills mChart and mProgressBar from this layout, not from the toolbar.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Assigned from the toolbar in onCreateView; it gets its adapter only once scores arrive.
     */
    AppCompatSpinner spinner;

    private void showScores(UserScoresResponse scores) {
        // Skips all work once the fragment has no activity, since getString, the adapters and
        // ContextCompat below all need one.
        if (getActivity() == null) {
            return;
        }
        mProgressBar.setVisibility(View.GONE);
        mChart.setVisibility(View.VISIBLE);
        skillNames = new ArrayList<>();
        // This order fixes the positions used in onItemSelected and onOptionsItemSelected: 0
        // overall, 1 productivity, 2 commitment, 3 safety, 4 skill.
        skillNames.add(getString(R.string.overall));
        skillNames.add(getString(R.string.productivity));
        skillNames.add(getString(R.string.commitment));
        skillNames.add(getString(R.string.safety));
        skillNames.add(getString(R.string.skill));

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_white_text, skillNames);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_white_text);
        spinner.setAdapter(spinnerArrayAdapter);

        // The loops below index all three lists with the user list's indexes, so each peer list
        // needs at least as many entries.
        List<ScoreSummary> scoreSummaryList = scores.getUserScores();
        List<ScoreSummary> skilledUsersScores = scores.getSkilledUsersScores();
        List<ScoreSummary> allApacheUsersScores = scores.getAllApacheUsersScores();

        // The lists are reversed in place inside the response, so index 0 now holds what was the
        // last entry.
        Collections.reverse(scoreSummaryList);
        Collections.reverse(skilledUsersScores);
        Collections.reverse(allApacheUsersScores);

        this.userScores = new ArrayList<>();
        this.skilledUsersScores = new ArrayList<>();
        this.allApacheUsersScores = new ArrayList<>();

        // With more than 24 summaries, only the first 24 after reversal are copied; 30 entries,
        // for example, keep reversed indexes 0 to 23. With 24 or fewer, the response lists are
        // used directly.
        if (scoreSummaryList.size() > 24) {
            for (int i = 0; i < 24; i++) {
                this.userScores.add(scoreSummaryList.get(i));
                this.skilledUsersScores.add(skilledUsersScores.get(i));
                this.allApacheUsersScores.add(allApacheUsersScores.get(i));
            }
        } else {
            this.userScores = scoreSummaryList;
            this.skilledUsersScores = skilledUsersScores;
            this.allApacheUsersScores = allApacheUsersScores;
        }

        // Axis setup runs once, before the first draw; drawChart only replaces the data and the x
        // labels.
        configureChart();

        List<Float> skilledUsersScoreList = new ArrayList<>();
        List<Float> userOverallScores = new ArrayList<>();
        List<Float> allApacheUsersScoreList = new ArrayList<>();
        // Start with overall scores
        for (int i = 0; i < this.userScores.size(); i++) {
            userOverallScores.add(this.userScores.get(i).getTotalAverageScore());
            skilledUsersScoreList.add(this.skilledUsersScores.get(i).getTotalAverageScore());
            allApacheUsersScoreList.add(this.allApacheUsersScores.get(i).getTotalAverageScore());
        }

        // The first draw uses total averages, matching spinner position 0.
        drawChart(skilledUsersScoreList, userOverallScores, allApacheUsersScoreList);
    }

    private void showError(Throwable error) {
        if (getActivity() == null) {
            return;
        }
        // On failure the empty chart is revealed together with a long snackbar.
        mProgressBar.setVisibility(View.GONE);
        mChart.setVisibility(View.VISIBLE);
        Snackbar.make(mChart, R.string.could_not_load_data, Snackbar.LENGTH_LONG).show();
    }

    private void configureChart() {
        // Legend, right axis, description text and every drag, zoom and highlight gesture are
        // turned off, so the chart is a static picture.
        mChart.getLegend().setEnabled(false);
        mChart.getAxisRight().setEnabled(false);
        Description description = new Description();
        description.setText("");
        mChart.setDescription(description);
        mChart.setDrawGridBackground(true);
        mChart.setGridBackgroundColor(ContextCompat.getColor(getContext(), R.color.chart_bg));
        mChart.setDrawBorders(false);
        mChart.setDragEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setHighlightPerDragEnabled(false);
        mChart.setHighlightPerTapEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setExtraTopOffset(30f);
        mChart.setExtraRightOffset(30f);
        mChart.setExtraBottomOffset(30f);

        // The x axis puts labels at the bottom in white with black grid lines, and keeps the first
        // and last labels inside the chart edges.
        XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawAxisLine(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setGridColor(ContextCompat.getColor(getActivity(), R.color.black));
        xAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));

        YAxis yAxis = mChart.getAxisLeft();

        yAxis.setDrawTopYLabelEntry(true);
        // Eleven forced labels with a maximum of 10 give one label per unit when the minimum is 0.
        // mEntries is also written directly with those same eleven values.
        yAxis.setLabelCount(11, true);
        yAxis.setDrawAxisLine(true);
        yAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        yAxis.setDrawLabels(true);
        yAxis.setAxisMaxValue(10f);
        float[] entries = {0f, 1f, 2f, 3f, 4f, 5f, 6f, 7f, 8f, 9f, 10f};
        yAxis.mEntries = entries;
        yAxis.setGridLineWidth(1f);
        yAxis.setGridColor(ContextCompat.getColor(getActivity(), R.color.black));
    }

    public void drawChart(List<Float> skilledUsersScoreList, List<Float> userOverallScores, List<Float> allApacheUsersScoreList) {
        // Clearing first lets each spinner pick replace the previous three lines instead of adding
        // to them.
        mChart.resetTracking();
        mChart.clear();

        ArrayList<String> months = new ArrayList<>();

        for (int i = 0; i < skilledUsersScoreList.size(); i++) {
            // Each fromDate is parsed as a timestamp with a literal Z and reformatted as full
            // month name, day and year in US English. A value that fails to parse is logged and
            // skipped, so months can end up shorter than the point count.
            SimpleDateFormat fromUserDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
            SimpleDateFormat fromUserDateFormatter = new SimpleDateFormat("MMMM d, yyyy", Locale.US);
            String result = null;
            try {
                Date fromUserDateObject = fromUserDateFormat.parse(userScores.get(i).getFromDate());
                result = fromUserDateFormatter.format(fromUserDateObject);
                months.add(result);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        XAxis xAxis;
        {
            xAxis = mChart.getXAxis();

            DateAxisFormatter xAxisFormatter = new DateAxisFormatter(months);
            xAxis.setValueFormatter(xAxisFormatter);

            // About one label for every three points, rounded up: 24 dates give 8 labels, 10 give
            // ceil(3.33) = 4, and none give 0.
            int numberOfLabelsOnGraph = (months.size() > 0) ? (int) Math.ceil(months.size() / 3.0) : 0;
            xAxis.setLabelCount(numberOfLabelsOnGraph, true);
        }
        ArrayList<Entry> values = new ArrayList<>();

        for (int i = 0; i < skilledUsersScoreList.size(); i++) {
            // The x value is the list index, so the three series line up point for point.
            values.add(new Entry(i, skilledUsersScoreList.get(i)));
        }


        // Set 0 holds the skilled users' averages, set 1 the person's own and set 2 all users';
        // the styling below relies on this order.
        LineDataSet d = new LineDataSet(values, "DataSet 1");
        d.setLineWidth(2.5f);
        d.setDrawCircles(false);
        d.setDrawValues(false);

        ArrayList<ILineDataSet> sets = new ArrayList<>();
        sets.add(d);


        ArrayList<Entry> values1 = new ArrayList<>();
        for (int i = 0; i < userOverallScores.size(); i++) {
            values1.add(new Entry(i, userOverallScores.get(i)));
        }

        LineDataSet di = new LineDataSet(values1, "DataSet 2");
        di.setLineWidth(2.5f);
        di.setDrawCircles(false);
        di.setDrawValues(false);
        sets.add(di);

        ArrayList<Entry> values2 = new ArrayList<>();
        for (int i = 0; i < allApacheUsersScoreList.size(); i++) {
            values2.add(new Entry(i, allApacheUsersScoreList.get(i)));
        }

        LineDataSet dit = new LineDataSet(values2, "DataSet 3");
        dit.setLineWidth(2.5f);
        dit.setDrawCircles(false);
        dit.setDrawValues(false);
        sets.add(dit);

        ((LineDataSet) sets.get(0)).enableDashedLine(10, 10, 0);
        ((LineDataSet) sets.get(0)).setColors(new int[]{R.color.progress_color_red}, getActivity());
        ((LineDataSet) sets.get(1)).setColors(new int[]{R.color.white}, getActivity());
        ((LineDataSet) sets.get(2)).setColors(new int[]{R.color.progress_color_red}, getActivity());

        // At this point set 0 is dashed red, set 1 white and set 2 solid red; setColors with a
        // context resolves these ints as color resource ids.
        LineData data = new LineData(sets);

        mChart.setData(data);
        mChart.invalidate();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Nothing is drawn until showScores has stored the three series.
        if (userScores == null) {
            return;
        }
        List<Float> skilledUsersScoreList = new ArrayList<>();
        List<Float> userOverallScores = new ArrayList<>();
        List<Float> allApacheUsersScoreList = new ArrayList<>();
        selectedPosition = position;
        // Each case takes the same metric from all three series at each index; the default falls
        // back to totals, like case 0.
        switch (selectedPosition) {
            case 0:
                // Start with overall scores
                for (int i = 0; i < userScores.size(); i++) {
                    userOverallScores.add(userScores.get(i).getTotalAverageScore());
                    skilledUsersScoreList.add(skilledUsersScores.get(i).getTotalAverageScore());
                    allApacheUsersScoreList.add(allApacheUsersScores.get(i).getTotalAverageScore());
                }
                break;
            case 1:
                for (int i = 0; i < userScores.size(); i++) {
                    userOverallScores.add(userScores.get(i).getProductivityAverageScore());
                    skilledUsersScoreList.add(skilledUsersScores.get(i).getProductivityAverageScore());
                    allApacheUsersScoreList.add(allApacheUsersScores.get(i).getProductivityAverageScore());
                }
                break;
            case 2:
                for (int i = 0; i < userScores.size(); i++) {
                    userOverallScores.add(userScores.get(i).getCommitmentAverageScore());
                    skilledUsersScoreList.add(skilledUsersScores.get(i).getCommitmentAverageScore());
                    allApacheUsersScoreList.add(allApacheUsersScores.get(i).getCommitmentAverageScore());
                }
                break;
            case 3:
                for (int i = 0; i < userScores.size(); i++) {
                    userOverallScores.add(userScores.get(i).getSafetyAverageScore());
                    skilledUsersScoreList.add(skilledUsersScores.get(i).getSafetyAverageScore());
                    allApacheUsersScoreList.add(allApacheUsersScores.get(i).getSafetyAverageScore());
                }
                break;
            case 4:
                for (int i = 0; i < userScores.size(); i++) {
                    userOverallScores.add(userScores.get(i).getSkillAverageScore());
                    skilledUsersScoreList.add(skilledUsersScores.get(i).getSkillAverageScore());
                    allApacheUsersScoreList.add(allApacheUsersScores.get(i).getSkillAverageScore());
                }
                break;
            default:
                for (int i = 0; i < userScores.size(); i++) {
                    userOverallScores.add(userScores.get(i).getTotalAverageScore());
                    skilledUsersScoreList.add(skilledUsersScores.get(i).getTotalAverageScore());
                    allApacheUsersScoreList.add(allApacheUsersScores.get(i).getTotalAverageScore());
                }
                break;
        }
        drawChart(skilledUsersScoreList, userOverallScores, allApacheUsersScoreList);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The dialog text follows the metric last picked in the spinner.
        if (item.getItemId() == R.id.action_help) {
            String description;
            switch (selectedPosition) {
                case 0:
                    description = getString(R.string.overall);
                    break;
                case 1:
                    description = getString(R.string.productivity);
                    break;
                case 2:
                    description = getString(R.string.commitment);
                    break;
                case 3:
                    description = getString(R.string.safety);
                    break;
                case 4:
                    description = getString(R.string.skill);
                    break;
                default:
                    description = getString(R.string.overall);
                    break;
            }


            View customView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_score_graph_menu, null, false);
            TextView tvPrimarySkill = customView.findViewById(R.id.tv_skill_name);
            // The format fills in primarySkill, which is an empty string for a craftsman without
            // one.
            tvPrimarySkill.setText(String.format(getString(R.string.skill_average), primarySkill));
            TextView tvScoreDescription = customView.findViewById(R.id.tv_your_score);
            tvScoreDescription.setText(String.format(getString(R.string.your_score), description));
            customView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity()).
                    setView(customView);
            helpDialog = dialogBuilder.create();

            Window window = helpDialog.getWindow();
            {
                // The dialog window wraps its content, sits at the top right and shows no dim
                // behind it.
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.TOP | Gravity.RIGHT;
                // Clearing only this bit keeps the other window flags as they were.
                params.flags = params.flags & ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                window.setAttributes(params);
            }
            helpDialog.setCanceledOnTouchOutside(true);

            helpDialog.show();
            return true;
        }
        // Other menu items fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing here keeps the help dialog from outliving the visible fragment.
        if(helpDialog != null) {
            helpDialog.dismiss();
        }
        // Undoes the drawer lock that onResume sets.
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    @Override
    public void onResume() {
        // Installs the spinner toolbar as the action bar's custom view and hides the title and
        // home controls; the drawer is locked closed while the graph is shown.
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }
}
