/*
 * Shows one day's craftsman adjustments and lets the user batch-set hours, reset, pick another
 * date, submit, resync and open sync errors, acting as the passive view of AdjustmentPresenter.
 * onCreate binds the views and starts the presenter, which then drives the screen through the
 * AdjustmentView callbacks, while clicks and dialog results go back to it. Rows live in an
 * AdjustmentCrewAdapter that only clearCraftsmanList creates, so adapter calls rely on it having
 * run. The floating menu, the empty text and the sync header are shown and hidden in matching
 * pairs, and every activity result is handed to the presenter.
 */
package com.lorrimex.thetribetalentmanagement.timetracker.adjustment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.BaseActionbarActivity;
import com.lorrimex.thetribetalentmanagement.NotificationConstants;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.timetracker.DatePickerDialog;
import com.lorrimex.thetribetalentmanagement.timetracker.ErrorResolvingActivity;
import com.lorrimex.thetribetalentmanagement.timetracker.SyncErrorDialog;
import com.lorrimex.thetribetalentmanagement.ui.widget.ConfirmationDialog;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.snackbar.Snackbar;

import app.model.CraftsmanAdjustment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * This screen displays the adjustments that need to be made
 */
public class AdjustmentActivity extends BaseActionbarActivity implements AdjustmentView,
        AdjustmentCrewAdapter.Listener, SyncErrorDialog.SyncErrorListener, DatePickerDialog.DateSetListener {
    /**
     * Shows which day is being adjusted
     */
    @BindView(R.id.tv_selected_day)
    TextView mSelectedDayTv;
    /**
     * Shows when the database was last synced
     */
    @BindView(R.id.tv_last_synced_time)
    TextView mLastSyncedTimeTv;
    /**
     * Container for the errors
     */
    @BindView(R.id.rl_errors_container)
    View mErrorsContainer;
    /**
     * Container for last synced
     */
    @BindView(R.id.rl_last_sync_container)
    View mLastSyncContainer;
    /**
     * Shows how many errors have been detected
     */
    @BindView(R.id.tv_errors)
    TextView mErrorsTv;
    /**
     * a list of people where each Adjustment is made
     */
    @BindView(R.id.rv_adjustment_list)
    RecyclerView mAdjustmentListRv;

    /**
     * Moved into floatingActionMenu the first time onAdjusted or hideSaveButton runs, and enabled
     * or disabled through setSubmitEnabled.
     */
    @BindView(R.id.reset_adjustment_floating_action_button)
    FloatingActionButton resetAdjustmentFloatingActionButton;

    @BindView(R.id.make_adjustment_floating_action_button)
    FloatingActionButton makeAdjustmentFloatingActionButton;

    /**
     * Shows text when an error occurs or when the list is empty
     */
    @BindView(android.R.id.empty)
    TextView mEmpty;
    /**
     * A spinner to indicate when the list is sycning
     */
    @BindView(R.id.iv_sync)
    ImageView mSyncIv;
    /**
     * Shows the label that the list is syncing
     */
    @BindView(R.id.tv_last_synced_label)
    TextView mSyncLabel;

    /**
     * Hidden by lockEditing and showMessage and shown again only by unlockEditing; it also
     * receives the reset button.
     */
    @BindView(R.id.adjustment_floating_actions_menu)
    FloatingActionMenu floatingActionMenu;

    /**
     * Shows the shift start and end time of the selected day
     */
    @BindView(R.id.tv_shift_time)
    TextView mShiftTimeTv;

    /**
     * An list adapter for adjustments
     */
    private AdjustmentCrewAdapter crewAdapter;
    /**
     * The presenter instance for adjustment
     */
    private AdjustmentPresenter presenter;

    /**
     * {@inheritDoc}
     */
    @Override
    public void showErrors() {
        // showErrors and hideErrors only toggle the error container; the count text is set
        // separately by showErrorCount.
        mErrorsContainer.setVisibility(View.VISIBLE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clearAdjustments() {
        crewAdapter.clear();
        crewAdapter.notifyDataSetChanged();

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void resetListState() {
        // Invalidating the options menu makes onPrepareOptionsMenu run again, which re-checks
        // whether the previous-adjustments item should show.
        supportInvalidateOptionsMenu();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void lockEditing() {
        floatingActionMenu.setVisibility(View.GONE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAdjusted() {
        // The layout holds the reset button outside the menu; it joins the menu once.
        if (resetAdjustmentFloatingActionButton.getParent() != floatingActionMenu) {
            ((ViewGroup) resetAdjustmentFloatingActionButton.getParent()).removeView(resetAdjustmentFloatingActionButton);
            // Appended at the end of the menu, whereas hideSaveButton inserts it at index 0.
            floatingActionMenu.addMenuButton(resetAdjustmentFloatingActionButton);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showEmptyState() {
        // Sets the day label to the today string only; the list is not touched.
        mSelectedDayTv.setText(R.string.today);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isRefreshing() {
        // Reports true whenever the activity has a support action bar, whatever the refresh state.
        return getSupportActionBar() != null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void stopRefreshing() {
        // Turns on the up arrow and hides the title.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clearSelection() {
        // Only turns off the presenter's editable state; the adapter rows are left as they are.
        presenter.setEditable(false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void enableSave() {
        mEmpty.setVisibility(View.GONE);
        mAdjustmentListRv.setVisibility(View.VISIBLE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void hideList() {
        // Clears the adapter data without the notifyDataSetChanged call that clearAdjustments
        // adds.
        crewAdapter.clear();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDateSet(int year, int month, int day) {
        presenter.onDateSelected(year, month, day);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setNote(String name) {
        crewAdapter.setNotes(name);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showAdjustments(List<CraftsmanAdjustment> adjustments) {
        crewAdapter.addCrew(adjustments);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showLastSync(String lastSyncedTime) {
        mLastSyncedTimeTv.setText(lastSyncedTime);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void hideErrors() {
        mErrorsContainer.setVisibility(View.GONE);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void showMessage(int messageId) {
        // This also hides the list and the action menu. enableSave and hideSave bring back only the list;
        // unlockEditing is needed for the menu.
        mEmpty.setText(getString(messageId));
        mEmpty.setVisibility(View.VISIBLE);
        mAdjustmentListRv.setVisibility(View.GONE);
        floatingActionMenu.setVisibility(View.GONE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void hideProgress() {
        dismissProgress();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showProgress(int messageId) {
        showProgress(getString(messageId), false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showSelectedDate(String day) {
        mSelectedDayTv.setText(day);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void onRetryRequested() {
        Intent intent = new Intent(this, ErrorResolvingActivity.class);
        // The presenter's adjustment IDs travel under the error-ID key, and request code 10003
        // brings the result back through onActivityResult.
        intent.putExtra(NotificationConstants.instance.getErrorIdsKey(), presenter.getAdjustmentIds());
        startActivityForResult(intent, 10003);
        // Editing is switched off as soon as the error screen opens.
        presenter.setEditable(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, whatever its request code, goes straight to the presenter, and super is
        // not called.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("InflateParams")
    @OnClick(R.id.floating_edit_adjustment)
    public void onAdjustmentClicked(View view) {
        floatingActionMenu.close(true);
        // Batch hours are refused while the adapter reports a craftsman query; the warning dialog
        // carries code 10002.
        if (crewAdapter.hasCraftsmanQuery()) {
            ConfirmationDialog.newInstanceWithCode(null, getString(R.string.please_resolve_errors_before_making_adjustments), false, 10002).show(getSupportFragmentManager(), "Error");
        } else {
            // The layout is inflated with no parent because the dialog supplies its own container.
            View adjustmentView = LayoutInflater.from(this).inflate(R.layout.layout_batch_adjustment_dialog, null, false);
            EditText hoursEt = (EditText) adjustmentView.findViewById(R.id.et_hours);
            TextView cancelTv = (TextView) adjustmentView.findViewById(R.id.cancel);
            TextView adjustTv = (TextView) adjustmentView.findViewById(R.id.adjust);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("");
            builder.setView(adjustmentView);
            AlertDialog dialog = builder.create();
            // Both buttons hide the keyboard before dismissing, since the dialog opens with the
            // keyboard forced visible.
            cancelTv.setOnClickListener(v -> {
                hideKeyboard(hoursEt);
                dialog.dismiss();
            });
            adjustTv.setOnClickListener(v -> {
                // Empty input shows a required-field snackbar and keeps the dialog open.
                if (!hoursEt.getText().toString().equalsIgnoreCase("")) {
                    String hours = hoursEt.getText().toString().trim();
                    // A bare leading or trailing dot is padded with a zero, so '.5' becomes '0.5'
                    // and '3.' becomes '3.0'.
                    if (hours.startsWith(".")) {
                        hours = "0" + hours;
                    }
                    if (hours.endsWith(".")) {
                        hours = hours + "0";
                    }
                    float hoursNum;
                    if (hours.contains(".")) {
                        // Only quarter hours are accepted as fractions
                        int decimalNum = Integer.valueOf(hours.split("\\.")[1]);
                        if (decimalNum != 0) {
                            // Trailing zeros are stripped, so '2.50' and '2.5' both give 5 and
                            // '2.250' gives 25.
                            while (decimalNum % 10 == 0) {
                                decimalNum /= 10;
                            }
                        }

                        // A zero fraction passes, as in '3.0'. Otherwise the digits must not start
                        // with 0 and must reduce to 25, 5 or 75. So '2.75' passes, '2.05' reduces
                        // to 5 but is rejected for its leading 0, and '2.3' gives 3 and is
                        // rejected.
                        if (decimalNum == 0 || (!hours.split("\\.")[1].startsWith("0")
                                && (decimalNum == 25 || decimalNum == 5 || decimalNum == 75))) {
                            hoursNum = Float.valueOf(hours);
                        } else {
                            ConfirmationDialog.newInstance("", getString(R.string.use_whole_number_alert), false).show(getSupportFragmentManager(), "warning");
                            // Returning here leaves the dialog open so the value can be corrected.
                            return;
                        }
                    } else {
                        hoursNum = Float.valueOf(hours);
                    }
                    // The presenter is marked editable before the adapter receives the hours and
                    // redraws.
                    presenter.setEditable(true);
                    crewAdapter.applyStandardTime(hoursNum);
                    crewAdapter.notifyDataSetChanged();
                    hideKeyboard(hoursEt);
                    dialog.dismiss();
                } else {
                    Snackbar.make(hoursEt, R.string.validation_error_required, Snackbar.LENGTH_SHORT).show();
                }
            });
            // The window can be null, so the forced-visible keyboard mode is set only when a
            // window exists.
            if (dialog.getWindow() != null) {
                dialog.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
            dialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving by back or by the up arrow always reports RESULT_OK to the caller.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_adjustment);

        // Binding has to happen before presenter.onStart, because the view methods the presenter
        // may call use bound fields.
        ButterKnife.bind(this);

        // The presenter gets this activity as its view, along with the user service, the launching
        // intent, the session manager and timeTracker.
        presenter = new AdjustmentPresenter(this, getUserService(), getIntent(), ApacheApp.getSessionManager(), timeTracker);
        presenter.onStart();
    }

    /**
     * {@inheritDoc}
     */

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_adjustment_activity, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.dispose();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            setResult(Activity.RESULT_OK);
            finish();
            return true;
        } else if (item.getItemId() == R.id.action_previous_adjustment) {
            // The outstanding dates go as a raw ArrayList extra under 'outstanding_dates', with
            // 10001 as the request code whose result reaches the presenter.
            startActivityForResult(new Intent(this,
                            PreviousAdjustmentActivity.class)
                            .putExtra("outstanding_dates", (ArrayList) presenter.getDates()),
                    10001);
        }
        // Items other than home fall through to super, including the previous-adjustment item
        // after its activity starts.
        return super.onOptionsItemSelected(item);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onPause() {
        super.onPause();

        // setListening stays false from onPause until onResume sets it back to true.
        presenter.setListening(false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_previous_adjustment);

        if (item != null) {
            // The previous-adjustments item shows only when the presenter reports outstanding
            // adjustments.
            if (presenter.isNoOutstanding()) {
                item.setVisible(false);
            } else {
                item.setVisible(true);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @OnClick(R.id.floating_reset_adjustment)
    public void onResetClicked(View view) {
        floatingActionMenu.close(true);
        // Reset restores the adapter's original values, redraws and drops the presenter's editable
        // state, the reverse of the batch adjust path.
        crewAdapter.restoreOriginal();
        crewAdapter.notifyDataSetChanged();
        presenter.setEditable(false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.setListening(true);
    }

    @OnClick(R.id.floating_select_date)
    public void openDatePicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(presenter.getSelectedDate());

        // Calendar.MONTH is zero-based and is passed as is. The argument order is month, day,
        // year, then the creation time in millis.
        DatePickerDialog dialog = DatePickerDialog.newInstance(calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), calendar.get(Calendar.YEAR), presenter.getCreatedOnMillis(), this);
        dialog.show(getSupportFragmentManager(), "date");
    }

    @OnClick(R.id.rl_errors_container)
    protected void openErrorDialog() {
        // The dialog reports back to this activity through SyncErrorListener.
        SyncErrorDialog dialog = SyncErrorDialog.newInstance(presenter.getCrewId(), this);
        dialog.show(getSupportFragmentManager(), "Error Dialog");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<CraftsmanAdjustment> getAdjustments() {
        return crewAdapter.getCrewList();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clearTimeRange() {
        getSupportActionBar().setTitle(R.string.no_outstanding_adjustment);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clearCraftsmanList() {
        LinearLayoutManager lm = new LinearLayoutManager(this);
        mAdjustmentListRv.setLayoutManager(lm);
        // Each call builds a fresh adapter and layout manager, dropping the rows held by the
        // previous adapter; this is the only place crewAdapter is assigned.
        crewAdapter = new AdjustmentCrewAdapter(this, this);
        mAdjustmentListRv.setAdapter(crewAdapter);
    }

    @OnClick(R.id.rl_last_sync_container)
    public void syncRequested() {

        // Tapping the last-sync row asks the presenter to reload.
        presenter.reload();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void unlockEditing() {
        // Restores the menu hidden by lockEditing or showMessage.
        floatingActionMenu.setVisibility(View.VISIBLE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSubmitAdjustments() {
        // Submission is blocked while the adapter reports a craftsman query, using the same code
        // 10002 dialog as batch adjustment.
        if (crewAdapter.hasCraftsmanQuery()) {
            ConfirmationDialog.newInstanceWithCode(null, getString(R.string.please_resolve_errors_before_submitting_adjustments), false, 10002).show(getSupportFragmentManager(), "Error");
        } else {
            // Pay adjustments are built for the presenter's selected date and saved together with
            // the adapter's notes.
            presenter.saveAdjustments(crewAdapter.buildPayAdjustments(presenter.getSelectedDate()), crewAdapter.getNotes());
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void hideSaveButton() {
        if (resetAdjustmentFloatingActionButton.getParent() != floatingActionMenu) {
            ((ViewGroup) resetAdjustmentFloatingActionButton.getParent()).removeView(resetAdjustmentFloatingActionButton);
            // Index 0 places the reset button first in the menu, unlike onAdjusted, which appends
            // it.
            floatingActionMenu.addMenuButton(resetAdjustmentFloatingActionButton, 0);
        }
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void clearSummary() {
        floatingActionMenu.setIconAnimated(false);
        floatingActionMenu.setClosedOnTouchOutside(true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setSubmitEnabled(boolean enabled) {
        // The flag enables or disables the reset button.
        resetAdjustmentFloatingActionButton.setEnabled(enabled);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showSaveError(int messageId) {
        Snackbar.make(mAdjustmentListRv, messageId, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setEditing(boolean enabled) {
        crewAdapter.setSubmitted(enabled);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void hideSave() {
        mEmpty.setVisibility(View.GONE);
        mAdjustmentListRv.setVisibility(View.VISIBLE);
    }

    private void hideKeyboard(View view) {
        // Skips views that are null or not attached to a window, since there is then no token to
        // hide the keyboard from.
        if (view != null && view.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clearList() {
        // Spins the sync icon around its centre once every 1.2 seconds, repeating until
        // clearErrors clears it.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1200);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        mSyncIv.startAnimation(rotate);
        // The activated state on the icon and label is what clearErrors resets.
        mSyncIv.setActivated(true);
        mSyncLabel.setActivated(true);
        mSyncLabel.setText(R.string.syncing);
        // The last-synced time is hidden while syncing, and clearErrors shows it again.
        mLastSyncedTimeTv.setVisibility(View.GONE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showErrorCount(int messageId, int errorCount) {
        // Formatting uses Locale.US, so a pattern like '%d errors' with 3 gives '3 errors' in
        // Western digits on any device locale.
        mErrorsTv.setText(String.format(Locale.US, getString(messageId), errorCount));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showShiftRange(String start, String end) {
        // For example, '08:00' and '16:30' give '08:00 - 16:30'.
        mShiftTimeTv.setText(String.format("%s - %s", start, end));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clearErrors() {
        // Undoes clearList: stops the spin, deactivates the icon and label, restores the
        // last-synced label and shows the time again.
        mSyncIv.clearAnimation();
        mSyncIv.setActivated(false);
        mSyncLabel.setActivated(false);
        mSyncLabel.setText(R.string.last_synced);
        mLastSyncedTimeTv.setVisibility(View.VISIBLE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showDate(String title) {

        // The title is the given day text followed by a space and the adjustments string.
        getSupportActionBar().setTitle(title + " " + getString(R.string.adjustments));
    }
}
