package com.lorrimex.thetribetalentmanagement.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.models.ChartItem;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Donut chart header that shows the total count, a title, and up to nine coloured "COUNT NAME"
 * labels.
 */
public class GraphView extends ConstraintLayout {

    @BindView(R.id.chart)
    PieChart pieChart;
    @Nullable
    @BindView(R.id.countTextView)
    TextView countTextView;
    @Nullable
    @BindView(R.id.typeTextView)
    TextView typeTextView;

    @Nullable
    @BindView(R.id.textView1)
    TextView textView1;
    @Nullable
    @BindView(R.id.textView2)
    TextView textView2;
    @Nullable
    @BindView(R.id.textView3)
    TextView textView3;
    @Nullable
    @BindView(R.id.textView4)
    TextView textView4;
    @Nullable
    @BindView(R.id.textView5)
    TextView textView5;
    @Nullable
    @BindView(R.id.textView6)
    TextView textView6;
    @Nullable
    @BindView(R.id.textView7)
    TextView textView7;
    @Nullable
    @BindView(R.id.textView8)
    TextView textView8;
    @Nullable
    @BindView(R.id.textView9)
    TextView textView9;

    private TextView[] valueViews;
    private List<ChartItem> items;
    private String title;

    public GraphView(Context context, List<ChartItem> items, String title) {
        super(context);

        populate(items, title);
    }

    private void populate(List<ChartItem> items, String title) {
        this.items = items;
        this.title = title;

        // The layout is picked by item count: up to 3, up to 6, or 9 slots. Label views a layout
        // does not contain stay null after binding.
        if (this.items.size() <= 3) {
            LayoutInflater.from(getContext()).inflate(R.layout.layout_header_graph_3, this);
            ButterKnife.bind(this);
        } else if (this.items.size() <= 6) {
            LayoutInflater.from(getContext()).inflate(R.layout.layout_header_graph_6, this);
            ButterKnife.bind(this);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.layout_header_graph_9, this);
            ButterKnife.bind(this);
        }

        valueViews = new TextView[]{
                textView1, textView2, textView3,
                textView4, textView5, textView6,
                textView7, textView8, textView9
        };
        // Both views are used without a null check, so all three layouts must contain them. The
        // cast truncates the total: 2.7 + 1.5 = 4.2 shows as "4".
        countTextView.setText(String.format("%d", (int) getTotal()));
        typeTextView.setText(title);
        typeTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.graph_gray));

        // Every slot is cleared first, so empty slots and null items show blank. Items past the
        // ninth get no label but still get a chart slice.
        for (int i = 0; i < 9; i++) {
            TextView tv = valueViews[i];
            if (tv != null) {
                tv.setText("");
                if (items.size() > i) {
                    ChartItem item = items.get(i);
                    if (item != null) {
                        tv.setText(String.format("%d %s", (int) item.getSignedInCount(), item.getName().toUpperCase()));
                        tv.setTextColor(item.getColor(getContext()));
                    }
                }
            }
        }

        setupChart();
    }

    /**
     * Sum of signed-in counts; 0 for an empty list.
     */
    private double getTotal() {
        double total = 0;
        for (ChartItem item : items) {
            if (item != null) {
                total += item.getSignedInCount();
            }
        }
        return total;
    }

    private void setupChart() {
        // A hole radius of 92 leaves only a thin ring. Touch is off, so the chart is display only.
        pieChart.setHoleRadius(92f);
        pieChart.setHoleColor(Color.TRANSPARENT);
        pieChart.setDrawCenterText(false);
        pieChart.setNoDataText("");
        pieChart.setTouchEnabled(false);
        Description description = new Description();
        description.setText("");
        pieChart.setDescription(description);
        pieChart.setBackgroundColor(Color.TRANSPARENT);

        // Chart Data
        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        for (ChartItem item : items) {
            if (item == null) {
                continue;
            }
            // entries and colors grow together, so each slice takes the colour of its item.
            entries.add(new PieEntry((float) item.getSignedInCount()));
            colors.add(item.getColor(getContext()));
        }

        PieDataSet dataSet = new PieDataSet(entries, title);
        dataSet.setColors(colors);
        dataSet.setSliceSpace(3f);
        // Text size 0 hides the values on the slices, since the TextViews show them.
        dataSet.setValueTextSize(0f);
        PieData pieData = new PieData(dataSet);

        pieChart.setData(pieData);
        pieChart.highlightValues(null);
        pieChart.invalidate();
        // An empty custom legend hides the chart's own legend; the TextViews act as the legend.
        pieChart.getLegend().setCustom(new ArrayList<LegendEntry>());
    }
}
