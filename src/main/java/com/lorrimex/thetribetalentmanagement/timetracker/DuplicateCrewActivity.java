/*
 * Hosts DuplicateCrewFragment under a toolbar with an up button. The fragment is given the crew id
 * and target job id read from the launching intent's extras. The activity slides out toward the
 * bottom when it finishes. Both the toolbar's home item and the back key end it through
 * onBackPressed.
 */
package com.lorrimex.thetribetalentmanagement.timetracker;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.R;

public class DuplicateCrewActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so this exit animation replaces the default one.
        overridePendingTransition(R.anim.still, R.anim.slide_out_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duplicate_crew);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // getExtras is dereferenced directly, so the launching intent must carry extras. An absent
        // key gives getInt's default of 0.
        Bundle b = getIntent().getExtras();

        DuplicateCrewFragment duplicateCrewFragment = new DuplicateCrewFragment();
        duplicateCrewFragment.setCrewId(b.getInt("crew_data"));
        duplicateCrewFragment.setTargetJobId(b.getInt("job_data"));

        // replace swaps out any fragment already in the container, so the fragment is created
        // again on each onCreate.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, duplicateCrewFragment)
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up button behaves like back, returning to the previous screen instead of
                // going to a declared parent.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
