/*
 * Lets a user adjust and confirm one crew member's shift start and end times, then sends the
 * change to the server. onCreate binds views and wires the embedded time picker fragment, then
 * loadExtras fills the picker's time zone and dates and the member's name, id and photo from the
 * launching intent. Each picker change arrives in onShiftChanged, which shows the duration and
 * allows confirming only for spans of 2 to 18 hours. onConfirm posts the picker's dates, and a
 * successful response returns RESULT_OK to the caller.
 */
package com.lorrimex.thetribetalentmanagement.timetracker.crew.shift;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrimex.thetribetalentmanagement.BaseActionbarActivity;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.errors.ApiErrorMessages;
import com.lorrimex.thetribetalentmanagement.ui.widget.ChaiOneImageView;
import com.lorrimex.thetribetalentmanagement.ui.widget.CrewTimePickerFragment;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import app.model.request.CrewShiftTimeRequest;
import app.site.crewdata.BaseResponse;

import java.util.Date;
import java.util.Locale;

public class ConfirmShiftActivity extends BaseActionbarActivity implements CrewTimePickerFragment.OnShiftChangedListener {


    @BindView(R.id.craftsmen_profile_image)
    ChaiOneImageView ivMemberProfileImage;

    @BindView(R.id.craftsmen_name)
    TextView tvCraftsmanName;

    @BindView(R.id.craftsmen_id)
    TextView tvCraftsmanApacheId;

    @BindView(R.id.tv_shift_duration)
    TextView tvShiftDuration;

    @BindView(R.id.btn_confirm)
    TextView btnConfirm;

    /**
     * Found in the layout in onCreate before loadExtras configures it; its dates are read again on
     * confirm.
     */
    private CrewTimePickerFragment timePicker;
    /**
     * Read from the "key_crew_id" extra, 0 when absent, and sent as the target of the shift
     * update.
     */
    private int crewId;
    /**
     * Used for the picker's time zone when the intent carries no offset extra.
     */
    private int timeZoneOffset = -21600;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_confirm_shift);

        ButterKnife.bind(this);


        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setElevation(getResources().getDimension(R.dimen.actionbar_elevation));
            getSupportActionBar().setTitle(R.string.clock_in);
        }

        timePicker = (CrewTimePickerFragment) getSupportFragmentManager().findFragmentById(R.id.time_picker);
        timePicker.setUse24Hour(false);
        timePicker.setListener(this);
        loadExtras(getIntent());
    }

    private void loadExtras(Intent intent) {

        crewId = intent.getIntExtra("key_crew_id", 0);
        // The time zone is applied even without the extra, so the picker always has one before any
        // dates are set.
        if (intent.hasExtra("KEY_CREW_TIME_ZONE_OFFSET")) {
            timeZoneOffset = intent.getIntExtra("KEY_CREW_TIME_ZONE_OFFSET", -21600);
        }
        timePicker.setTimeZone(AppUtils.getTimeZoneForOffset(timeZoneOffset));

        Date crew_start_time = (Date) intent.getSerializableExtra("KEY_CREW_START_TIME");
        if (crew_start_time != null) {
            timePicker.setStartDate(crew_start_time);
        }
        Date crew_end_time = (Date) intent.getSerializableExtra("KEY_CREW_END_TIME");
        if (crew_end_time != null) {
            timePicker.setEndDate(crew_end_time);
        }

        String image_url = intent.getStringExtra("KEY_PROFILE_IMAGE_URL");
        // Blank or whitespace-only URLs fall through to the placeholder instead of a network load.
        if (image_url != null && !image_url.trim().equalsIgnoreCase("")) {
            // The placeholder shows while loading and again if the load fails.
            Picasso.get().load(AppUtils.addWidthParam(image_url, (float) ivMemberProfileImage.getWidth()))
                    .placeholder(R.drawable.icon_profilephotoplaceholder).error(R.drawable.icon_profilephotoplaceholder)
                    .into(ivMemberProfileImage);
        } else {
            Picasso.get().load(R.drawable.icon_profilephotoplaceholder).into(ivMemberProfileImage);
        }


        String apache_name = intent.getStringExtra("KEY_CREW_MEMBER_NAME");
        tvCraftsmanName.setText(apache_name);
        String apache_id = intent.getStringExtra("KEY_CREW_MEMBER_APACHE_ID ");
        tvCraftsmanApacheId.setText(apache_id);
    }

    /**
     * The value returned by subscribe is not kept, which this suppression permits.
     */
    @SuppressLint("CheckResult")
    @OnClick(R.id.btn_confirm)
    protected void onConfirm() {

        CrewShiftTimeRequest shiftRequest = new CrewShiftTimeRequest();
        shiftRequest.setStart(timePicker.getShiftStartDate());
        shiftRequest.setEnd(timePicker.getShiftEndDate());

        showProgress(getString(R.string.please_wait), false);

        // Both callbacks dismiss the progress shown above.
        getUserService().updateCrewShiftTime(crewId, shiftRequest)


                .subscribe(this::handleResult, this::showError);
    }

    /**
     * The status text shows for every response, but only a successful one ends the screen,
     * returning RESULT_OK with the launching intent so the caller gets its own extras back. On
     * failure the screen stays open for another try.
     */
    private void handleResult(final BaseResponse result) {
        dismissProgress();
        Snackbar.make(tvCraftsmanName, result.getStatus(), Snackbar.LENGTH_SHORT).show();
        if (result.isWasSuccessful()) {
            setResult(Activity.RESULT_OK, getIntent());
            finish();
        }
    }

    /**
     * Errors that ApiErrorMessages maps to null still dismiss the progress but show no message.
     */
    private void showError(Throwable throwable) {

        dismissProgress();
        String error = ApiErrorMessages.fromThrowable(throwable);
        if (error != null) {
            Snackbar.make(tvCraftsmanName, error, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes the screen, but the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onShiftChanged(Date shiftStartDate, Date shiftEndDate) {

        // Without both ends there is no span, so the label shows 0 hours and confirming is
        // blocked.
        if (shiftStartDate == null || shiftEndDate == null) {
            tvShiftDuration.setText(String.format(Locale.getDefault(), getString(R.string.hr_shift_duration), 0f));
            btnConfirm.setEnabled(false);
            return;
        }
        float duration = AppUtils.hoursBetween(shiftStartDate, shiftEndDate);
        // Both bounds are inclusive: 8.5 hours enables the button, while 1.5 or 18.5 disables it.
        btnConfirm.setEnabled(duration >= 2 && duration <= 18);
        tvShiftDuration.setText(String.format(Locale.getDefault(), getString(R.string.hr_shift_duration), duration));
    }
}
