/*
 * Shows the outstanding work days passed in the outstanding_dates extra as a tappable list and
 * returns the one tapped. onCreate copies the incoming List<Date> into dates and gives the same
 * days, in the same order, to a PreviousAdjustmentAdapter, so a row position indexes straight into
 * dates. A tap finishes with RESULT_OK and the Date under start_date, which
 * AdjustmentPresenter.onActivityResult reads for request code 10001. The back press and the menu
 * action both finish with RESULT_CANCELED.
 */
package com.lorrimex.thetribetalentmanagement.timetracker.adjustment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.BaseActionbarActivity;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.profile.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PreviousAdjustmentActivity extends BaseActionbarActivity implements RecyclerItemClickListener.OnItemClickListener {

    @BindView(R.id.rv_previous_adjustment)
    RecyclerView mPreviousAdjustmentRv;

    private List<Date> dates;

    @Override
    public void onItemClick(View view, int position) {
        // Positions past the end of the list are ignored, and the activity stays open.
        if (position < dates.size()) {
            Date date = dates.get(position);
            Intent data = new Intent();
            data.putExtra("start_date", date);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // no-op
    }

    @Override
    public void onBackPressed() {
        // The cancel result is set before super finishes the activity.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previous_adjustment);

        ButterKnife.bind(this);
        if (getSupportActionBar() != null) {
            // Up navigation is turned off, so the menu action and back press are the ways out.
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mPreviousAdjustmentRv.setLayoutManager(layoutManager);
        dates = new ArrayList<>();
        // Unchecked cast: the extra must be a serializable List<Date>. Copying it leaves the
        // intent's list untouched.
        dates.addAll((List<Date>) getIntent().getSerializableExtra("outstanding_dates"));
        final PreviousAdjustmentAdapter adapter = new PreviousAdjustmentAdapter(this);
        mPreviousAdjustmentRv.setAdapter(adapter);
        // Routes row taps to onItemClick and long presses to onItemLongClick.
        mPreviousAdjustmentRv.addOnItemTouchListener(new RecyclerItemClickListener(this, this));
        adapter.addDates(dates);

        setTitle(R.string.outstanding_adjustments);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_previous_adjustment, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_previous_adjustment) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
