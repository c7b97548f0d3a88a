/*
 * Hosts a review fragment in review_container. Extras from the starting Intent are copied into the
 * fragment's arguments under the same keys. When the crew-review-locked flag is absent it becomes
 * false. The public suffix constants are joined to screen names for analytics, as the archive
 * screen does with the review suffix. replace swaps out any fragment already in the container
 * whenever onCreate runs.
 */
package com.lorrimex.thetribetalentmanagement.dashboard.reviews.mycraftsmen;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.lorrimex.thetribetalentmanagement.BaseActionbarActivity;
import com.lorrimex.thetribetalentmanagement.R;

public class ReviewActivity extends BaseActionbarActivity {

    public static String jobSuffix = ".job";
    public static String craftsmanSuffix = ".craftsman";
    public static String siteSuffix = ".site";
    public static String crewSuffix = ".crew";
    public static String reviewSuffix = ".review";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);

        Bundle bundle = new Bundle();
        bundle.putParcelable("key_craftsmen_detail", getIntent().getParcelableExtra("key_craftsmen_detail"));
        bundle.putParcelable("key_crew_review", getIntent().getParcelableExtra("key_crew_review"));
        bundle.putParcelable("key_job_review", getIntent().getParcelableExtra("key_job_review"));
        bundle.putBoolean("key_crew_review_locked", getIntent().getBooleanExtra("key_crew_review_locked", false));
        bundle.putParcelable("key_performance_recipient", getIntent().getParcelableExtra("key_performance_recipient"));
        bundle.putString("from",getIntent().getStringExtra("from"));
        Fragment fragment = new ReviewFragment();

        fragment.setArguments(bundle);

        getSupportFragmentManager().beginTransaction().replace(R.id.review_container, fragment).commit();

    }

}
