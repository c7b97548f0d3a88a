/*
 * Edits a job's target craftsmen count and saves it to the server. onCreate reads the job id, job
 * number and current targets from the intent extras that CrewMixFragment sets, and fills in the
 * fields when those targets are positive. The done action shows a progress dialog and sends a
 * JobTargetCount of job id and craftsmen count through the user service. It then either finishes
 * with RESULT_OK or shows a snackbar with the server status or an error message.
 */
package com.lorrimex.thetribetalentmanagement.jobs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.BaseActionbarActivity;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.errors.ApiErrorMessages;
import com.lorrimex.thetribetalentmanagement.utilities.DecimalInputFilter;
import com.google.android.material.snackbar.Snackbar;

import app.model.request.JobTargetCount;
import app.site.crewdata.BaseResponse;

/**
 * Activity for editing the crew mix of a specific job.
 * This handles every thing from taking inputs and making api calls and showing results
 */

public class EditCrewMixActivity extends BaseActionbarActivity {
    /**
     * Created for each save and dismissed by whichever result handler runs.
     */
    ProgressDialog progressDialog;
    @BindView(R.id.et_average_wage)
    EditText mAverageWage;
    @BindView(R.id.et_craftsmen)
    EditText mCraftsmen;
    /**
     * Set to -1 when the intent has no job_id extra.
     */
    private int jobId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_crew_mix);
        ButterKnife.bind(this);
        if (getSupportActionBar() == null)
            throw new RuntimeException("ActionBar cannot be null for JobDetailsActivity.");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mAverageWage.setFilters(new InputFilter[]{new DecimalInputFilter(5,2)});
        jobId = getIntent().getIntExtra("job_id", -1);
        String jobNumber = getIntent().getStringExtra("job_number");
        setTitle(String.format(getString(R.string.title_edit_crew_mix), jobNumber));

        int targetCraftsmen = getIntent().getIntExtra("target_craftsmen", -1);
        // target_wage must be put as a float extra; a value of any other type reads as the default
        // of -1.
        float targetWage = getIntent().getFloatExtra("target_wage", -1f);

        // Zero or missing targets leave the fields empty rather than showing 0 or -1.
        if (targetCraftsmen > 0) {
            mCraftsmen.setText(String.valueOf(targetCraftsmen));
        }
        if (targetWage > 0) {
            mAverageWage.setText(String.valueOf(targetWage));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_crew_mix, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            hideKeyboard();
            progressDialog = ProgressDialog.show(EditCrewMixActivity.this, "", this.getString(R.string.saving));
            // An empty craftsmen field sends 0. Text that parseInt cannot read throws
            // NumberFormatException.
            int target_craftsmen = TextUtils.isEmpty(mCraftsmen.getText()) ? 0 : Integer.parseInt(String.valueOf(mCraftsmen.getText()));
            // Both the success and error callbacks dismiss the progress dialog before reporting
            // the outcome.
            getUserService().saveJobTargets(new JobTargetCount(jobId, target_craftsmen)).subscribe(response -> {
                handleResult(response);
            }, error -> {
                handleError(error);
            });
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void handleResult(BaseResponse response) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // On success, RESULT_OK goes back to the activity that started this screen, and this
        // screen closes. On failure it stays open and shows the server's status text.
        if (response.isWasSuccessful()) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            Snackbar.make(mCraftsmen, response.getStatus(), Snackbar.LENGTH_SHORT).show();
        }
    }

    private void handleError(Throwable error) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        String message = getString(R.string.crew_edit_error);
        // Uses the crew_edit_error string as a fallback when ApiErrorMessages has no message for
        // this error.
        if (ApiErrorMessages.fromThrowable(error) != null) {
            message = ApiErrorMessages.fromThrowable(error);
        }
        Snackbar.make(mAverageWage, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Hides the soft keyboard using the craftsmen field's window token before the progress dialog
     * appears.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mCraftsmen.getWindowToken(), 0);
    }
}
