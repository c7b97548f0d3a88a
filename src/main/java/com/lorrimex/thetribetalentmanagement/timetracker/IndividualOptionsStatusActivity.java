/*
 * Lets the user pick a status for one crew member and submit it with notes. onCreate reads the
 * member and crew details from intent extras and builds a radio button for each entry of the
 * status_list string array except the last two. The done action reads the checked button's tag as
 * the option index and hands everything to a TimeEntrySubmitter. That submitter reports back
 * through onSubmitSuccess, which closes the screen, or onSubmitFailure, which keeps it open with
 * an error message.
 */
package com.lorrimex.thetribetalentmanagement.timetracker;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.BaseActionbarActivity;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.timetracker.crew.detail.TimeEntrySubmitter;
import com.google.android.material.snackbar.Snackbar;

import app.site.crewdata.TimesheetResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class IndividualOptionsStatusActivity extends BaseActionbarActivity
        implements TimeEntrySubmitter.TimeEntryCallback {

    @BindView(R.id.status_options_radio_group)
    RadioGroup mStatusOptionsRadioGroup;
    @BindView(R.id.status_notes)
    EditText mNotesEt;
    @BindView(R.id.exempted_warning_view)
    View exemptedWarningView;
    
    /**
     * -1 when the intent lacks "crew_id".
     */
    private int crewId;
    private String memberApacheId;
    /**
     * The full string array, including the two trailing entries that get no button.
     */
    private ArrayList<String> statusOptions;
    private String memberQuery;
    private String memberQueryCreatedBy;
    private Date memberQueryCreatedAt;
    /**
     * When true, a warning view is shown above the options; the set of offered options stays the
     * same.
     */
    private boolean exempted;

    private void saveStatus() {
        // With nothing checked, getCheckedRadioButtonId returns -1 and findViewById finds no view,
        // so the null branch prompts the user to choose.
        View selectedRadioButton = findViewById(mStatusOptionsRadioGroup
                .getCheckedRadioButtonId());
        if (selectedRadioButton != null) {
            // A checked view without a tag is handled like no selection.
            if (selectedRadioButton.getTag() != null) {
                showProgress(getString(R.string.please_wait), false);
                // The tag holds the Integer set in populateStatusOptions, which is the option's
                // position in statusOptions.
                int selectedStatusOptionIndex = (int) selectedRadioButton.getTag();
                // A new submitter is made for each save; the progress dialog shown just before is
                // dismissed by whichever callback it triggers.
                TimeEntrySubmitter timeEntrySubmitter = new
                        TimeEntrySubmitter(getUserService(), this, timeTracker);
                timeEntrySubmitter.sendEntries(
                        memberApacheId,
                        memberQuery,
                        memberQueryCreatedBy,
                        memberQueryCreatedAt,
                        crewId,
                        2,
                        selectedStatusOptionIndex,
                        mNotesEt.getText().toString(),
                        false);
            }
            else {
                Snackbar.make(mNotesEt, R.string.please_select_an_option,
                        Snackbar.LENGTH_LONG)
                        .show();
            }
        }
        else {
            Snackbar.make(mNotesEt, R.string.please_select_an_option,
                    Snackbar.LENGTH_LONG)
                    .show();
        }
    }

    private void populateStatusOptions() {
        if (exempted) {
            exemptedWarningView.setVisibility(View.VISIBLE);
        }
        // count matches the list position, because buttons are added in order starting from index
        // 0.
        int count = 0;
        // Example: with five options, buttons are made for indices 0 to 2, and at index 3 the
        // check 3 >= 5 - 2 ends the loop. indexOf returns the first match, so a repeated string is
        // judged by its earlier position.
        for (String option : statusOptions) {
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The last two options are not offered here
            if (statusOptions.indexOf(option) >= statusOptions.size() - 2) {
                return;
            }
            RadioButton radioButton = new RadioButton(this);
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.default_margin);
            radioButton.setLayoutParams(params);
            radioButton.setText(option);
            radioButton.setTextSize(getResources().getInteger(R.integer.text_size_normal));
            radioButton.setTag(count);
            // RadioGroup.addView(View, int) takes an index, and MATCH_PARENT is -1, which appends
            // the button at the end; its size comes from the params set on the button.
            mStatusOptionsRadioGroup.addView(radioButton,
                    RadioGroup.LayoutParams.MATCH_PARENT);
            count++;
        }
    }

    @Override
    public void onSubmitSuccess(TimesheetResponse response) {
        dismissProgress();
        finish();
    }

    /**
     * Progress is closed and the screen stays open, so the user can try again.
     */
    @Override
    public void onSubmitFailure(Throwable error) {
        dismissProgress();
        Snackbar.make(mNotesEt, R.string.could_not_save_status, Snackbar.LENGTH_LONG).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_individual_options_status);
        ButterKnife.bind(this);
        memberApacheId = getIntent().getStringExtra("member_apache_id");
        memberQuery = getIntent().getStringExtra("member_query");
        memberQueryCreatedBy = getIntent().getStringExtra("member_query_created_by");
        // getSerializableExtra returns null when the extra is absent, so memberQueryCreatedAt may
        // be null.
        memberQueryCreatedAt = (Date) getIntent().getSerializableExtra("member_query_created_at");
        crewId = getIntent().getIntExtra("crew_id", -1);
        exempted = getIntent().getBooleanExtra("is_exempted_key", false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(String.format(
                getString(R.string.individual_status_actionbar_text),
                getIntent().getStringExtra("name")));
        getSupportActionBar().setElevation(getResources().getDimension(R.dimen.actionbar_elevation));
        statusOptions = new ArrayList<>(
                Arrays.asList(getResources().getStringArray(R.array.status_list)));
        populateStatusOptions();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_individual_options_status, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_done:
                saveStatus();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
