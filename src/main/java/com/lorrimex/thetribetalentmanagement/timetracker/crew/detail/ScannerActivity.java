/*
 * Runs a camera QR scanner that signs crew members in or out of the crew named in the launching
 * intent. Each accepted code is parsed as JSON in handleQrContent. Depending on the member, it
 * opens the sign-out dialog, starts the shift confirmation screen or submits a sign-in through
 * TimeEntrySubmitter, whose callbacks come back to onSubmitSuccess and onSubmitFailure. The
 * scanEnabled flag is the shared gate: an accepted scan turns it off, and it turns back on when a
 * dialog, a submit callback, a sign-in/out button or onResume finishes with the current member.
 * Offline, the user picks sign-in or sign-out, and that choice decides what each later scan does.
 */
package com.lorrimex.thetribetalentmanagement.timetracker.crew.detail;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrimex.thetribetalentmanagement.BaseActivity;
import com.lorrimex.thetribetalentmanagement.NotificationConstants;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.timetracker.SignInOrOutDialog;
import com.lorrimex.thetribetalentmanagement.timetracker.SignOutDialog;
import com.lorrimex.thetribetalentmanagement.timetracker.crew.shift.ConfirmShiftActivity;
import com.lorrimex.thetribetalentmanagement.ui.widget.BaseDialog;
import com.lorrimex.thetribetalentmanagement.ui.widget.ConfirmationDialog;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

import app.model.CrewMember2;
import app.model.Shift;
import app.model.TimeEntry;
import app.site.crewdata.TimesheetResponse;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;
public class ScannerActivity extends BaseActivity implements QRCodeReaderView.OnQRCodeReadListener, SignOutDialog.SignOutListener,
        ActivityCompat.OnRequestPermissionsResultCallback, BaseDialog.OnDialogButtonListener, TimeEntrySubmitter.TimeEntryCallback, SignInOrOutDialog.SignInOrOutListener, DoubleSignInDialog.DoubleSignInListener {
    /**
     * Window in which a repeated read of the same code is ignored; it is also the expiry time of
     * the scan cache.
     */
    private static final Long SCAN_COOLDOWN_MS = 10000L;

    @BindView(R.id.qr_code_reader_view_container)
    FrameLayout mCameraContainer;
    @BindView(R.id.iv_scanning_region)
    ImageView mIvScanningRegion;
    @BindView(R.id.iv_scan_complete)
    ImageView mIvScanned;
    @BindView(R.id.status_bar_view)
    View mStatusBarSpace;
    @BindView(R.id.camera_toggle)
    View mCameraToggle;
    @BindView(R.id.btn_sign_in)
    View mSignInButton;
    @BindView(R.id.btn_sign_out)
    View mSignOutButton;
    @BindView(R.id.offline_buttons)
    View mOfflineButtons;
    QRCodeReaderView qrCodeReader;

    /**
     * Gate checked first in onQRCodeRead; it is false while a scanned member is still being
     * handled.
     */
    private Boolean scanEnabled = true;
    private int crewId;
    private Date startTime;
    private Date endTime;
    /**
     * Default used when the intent has no offset extra; the value is passed unchanged to the shift
     * confirmation screen.
     */
    private int timeZoneOffset = -21600;
    /**
     * True until the first successful submission; while true, online scans of members who are not
     * signed in go through the shift confirmation screen first.
     */
    private boolean isFirstSignIn;

    private String apacheId;
    private boolean isSignIn = true;
    /**
     * The member shown in the sign-out dialog; onSignOut reads its id and query fields to build
     * the entry.
     */
    private CrewMember2 pendingEntry;
    /**
     * Last accepted read time for each QR string; the cache is rebuilt on each startCamera and
     * emptied in stopCamera.
     */
    private Cache<String, Long> recentScans;
    private boolean isOffline;
    /**
     * Set when the permission prompt is refused; the error appears on the next onResume rather
     * than from the permission callback.
     */
    private boolean cameraPermissionDenied = false;

    private void showSignOutDialog(CrewMember2 crewMember) {
        pendingEntry = crewMember;
        Bundle params = new Bundle();
        params.putString("profile_image_url", crewMember.getProfileImageUrl());
        // The displayed shift range runs from the member's stored entry timestamp, if there is
        // one, to now.
        TimeEntry edited = getTimeTrackerSettings().findEntry(apacheId, crewId);
        String shiftTimes = AppUtils.formatTimeRange(edited == null ? null : edited.getEntryTimestamp(), new Date());
        params.putString("shift_time", shiftTimes);
        params.putString("name", crewMember.getName());
        // Members not yet synced with the server are shown with a blank id.
        params.putString("id", crewMember.isSyncedWithServer() ? crewMember.getCraftsmanApacheId() : "");

        DialogFragment dialog = SignOutDialog.newInstance(params, this);
        dialog.setCancelable(true);
        dialog.show(getSupportFragmentManager(), "sign_out");
    }

    /**
     * Returns whether camera access is granted, and when request is true it also prompts, with the
     * answer arriving in onRequestPermissionsResult under code 10001. Below Android M, permissions
     * are granted at install, so it always returns true there.
     */
    private boolean checkCameraPermission(boolean request) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                if (request) {
                    ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CAMERA}, 10001);
                }
                return false;
            }
        } else {
            return true;
        }
    }

    private int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status bar dimension by name and returns 0 when that resource is
        // not found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private boolean hasMultipleCameras() {
        return Camera.getNumberOfCameras() > 1;
    }

    private void disableScanning() {
        scanEnabled = false;
    }

    private void enableScanning() {
        scanEnabled = true;
    }

    /**
     * Expects JSON with apache_id, first_name and last_name. A missing key or malformed text
     * throws JSONException, which is logged and re-enables scanning so the next code can be read.
     */
    private void handleQrContent(String qrData) {
        try {
            JSONObject obj = new JSONObject(qrData);

            String apacheId = obj.getString("apache_id");
            String craftsmanName = String.format("%s %s", obj.getString("first_name"), obj.getString("last_name"));

            this.apacheId = apacheId;
            CrewMember2 cm = getTimeTrackerSettings().findOrCreateCraftsman(apacheId, crewId);
            // Today's shift totals feed isEntryAllowed: online, a known member who is assigned and
            // already has an entry on that shift gets the sign-out dialog instead of a new
            // sign-in.
            Shift dayTotals = getTimeTrackerSettings().findDayTotal(crewId, Calendar.getInstance(Locale.getDefault()).getTime());

            // When the first lookup returns null and there is no network, a plain lookup is tried
            // as a fallback.
            if (cm != null || AppUtils.isNetworkAvailable(this)) {
                // found crewmember or connected
            } else {
                cm = getTimeTrackerSettings().findCraftsman(apacheId, crewId);
            }
            // Offline, the user's sign-in or sign-out choice decides the action. A scan of an
            // unknown member submits nothing and scanning resumes.
            if (isOffline) {
                // offline
                if (isSignIn) {
                    // A member with a stored apache id is submitted by id; one without is
                    // submitted by its stored query fields instead.
                    if (cm != null) {
                        if (!TextUtils.isEmpty(cm.getCraftsmanApacheId())) {
                            submitEntryForApacheId(apacheId);
                        } else {
                            submitQueryEntry(cm.getQuery(), cm.getQueryCreatedBy(), cm.getQueryCreatedAt());
                        }
                    } else {
                        enableScanning();
                    }
                } else if (cm != null) {
                    showSignOutDialog(cm);
                } else {
                    enableScanning();
                }
            } else if (cm != null && timeEntrySubmitter.isEntryAllowed(cm, dayTotals)) {
                // is signed in currently
                showSignOutDialog(cm);
            } else if (isFirstSignIn) {
                // First sign-in online: the shift times are confirmed in ConfirmShiftActivity,
                // whose OK result submits through onActivityResult. For an unknown member, the
                // name comes from the QR code and the image URL is empty.
                openConfirmShift(cm == null ? "" : cm.getProfileImageUrl(), cm != null ? cm.getName() : craftsmanName, apacheId, crewId, startTime, endTime);
            } else {
                // Later sign-ins skip confirmation and submit directly, with a progress dialog
                // shown until the callback arrives.
                submitEntryForApacheId(apacheId);
            }
        } catch (JSONException ex) {
            Timber.e(ex, "QR content not recognized");
            enableScanning();
        }
    }

    @Override
    public void onNegativeClick(int request) {
        // 10002 is the code of the camera permission error dialog, so declining that dialog closes
        // the scanner.
        if (request == 10002) {
            finish();
        }
    }

    @Override
    public void onDoubleSignInCancelled() {
        // Declining the double sign-in drops the entry and lets the next code be read.
        enableScanning();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the shift confirmation screen submits. The extra key, trailing
        // space included, is the same string openConfirmShift writes, so both must change
        // together.
        if (requestCode == 10004 && resultCode == RESULT_OK) {
            submitEntryForApacheId(data.getStringExtra("KEY_CREW_MEMBER_APACHE_ID "));
        }
    }

    private void showCameraPermissionError() {
        ConfirmationDialog dialog = ConfirmationDialog.newInstanceWithCode("", "Camera permission is missing", false, 10002);
        dialog.show(getSupportFragmentManager(), "error");
    }

    private void submitEntryForApacheId(String apacheId) {
        // The progress dialog is kept in a field so the submit callbacks can dismiss it.
        progressDialog = ProgressDialog.show(this, "", getString(R.string.please_wait));
        // Sends entry type 0 as a badged entry with no query fields.
        timeEntrySubmitter.submitEntry(apacheId, null, null, null, crewId, 0, true);
    }

    @Override
    public void onCancel() {
        // Cancelling the sign-out dialog abandons pendingEntry and resumes scanning.
        enableScanning();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scanner);
        ButterKnife.bind(this);

        new Handler();

        // -1 marks a crew id missing from the intent.
        crewId = getIntent().getIntExtra("crew_id", -1);
        startTime = (Date) getIntent().getSerializableExtra("KEY_CREW_START_TIME");
        endTime = (Date) getIntent().getSerializableExtra("KEY_CREW_END_TIME");

        if (getIntent().hasExtra("KEY_CREW_TIME_ZONE_OFFSET")) {
            timeZoneOffset = getIntent().getIntExtra("KEY_CREW_TIME_ZONE_OFFSET", -21600);
        }

        isFirstSignIn = getIntent().getBooleanExtra("is_first_sign_in", false);

        timeEntrySubmitter = new TimeEntrySubmitter(getUserService(), this, getTimeTrackerSettings());

        // The spacer is sized to the status bar height, so the content starts below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mStatusBarSpace.requestLayout();
            mStatusBarSpace.getLayoutParams().height = getStatusBarHeight();
        }

        // Asks for the camera at startup. On a grant the camera starts from the permission
        // callback, and onResume starts it on later resumes.
        checkCameraPermission(true);

        // Network state is sampled only here, so the offline layout and the sign-in/out mode last
        // for the whole activity even if the connection returns.
        isOffline = !AppUtils.isNetworkAvailable(this);
        if (isOffline) {
            disableScanning();
            // Non-cancellable, so the user has to pick sign-in or sign-out; this activity
            // implements the matching onSignInSelected and onSignOutSelected.
            SignInOrOutDialog dialog = new SignInOrOutDialog();
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), "question");
            mOfflineButtons.setVisibility(View.VISIBLE);
            ((FrameLayout.LayoutParams) mCameraToggle.getLayoutParams()).gravity = Gravity.END;
            // Highlights the default sign-in choice.
            updateSignButtons();
        } else {
            mOfflineButtons.setVisibility(View.GONE);
            ((FrameLayout.LayoutParams) mCameraToggle.getLayoutParams()).gravity = Gravity.CENTER;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The camera is stopped only when permission is held, which is the only case in which it
        // could have started.
        if (checkCameraPermission(false)) {
            stopCamera();
        }
    }

    @Override
    public void onQRCodeRead(String qrContent, PointF[] points)
    {
        if (!scanEnabled)
            // disabled
            return;

        // verify timer
        Long lastScan = recentScans.getIfPresent(qrContent);
        // Debounce example: a code accepted at 1000 ms and read again at 5000 ms is dropped
        // because 5000 < 1000 + 10000. Read again at 12000 ms, its stale entry is removed and the
        // read goes ahead, though the cache's own expiry usually removes it first.
        Long now = new Date().getTime();
        if (lastScan != null) {
            if (now < lastScan + SCAN_COOLDOWN_MS)
                // duplicate
                return;

            // not duplicate
            recentScans.invalidate(qrContent);
        }

        // make sure it's within recognized box
        Rect rect = new Rect();
        // The first three detected points must all lie inside the scanning region's hit rectangle;
        // otherwise nothing changes and a later frame is tried.
        mIvScanningRegion.getHitRect(rect);
        RectF recognizedBox = new RectF(rect);
        if (recognizedBox.contains(points [0].x, points [0].y) &&
                recognizedBox.contains(points [1].x, points [1].y) &&
                recognizedBox.contains(points [2].x, points [2].y)) {

            // Scanning is closed and the read time recorded before the animation starts, so frames
            // that arrive during it are ignored.
            disableScanning();
            recentScans.put(qrContent, now);

            // scanned! vibrate phone
            AppUtils.vibrate(500, this);

            // display check-mark image and animate it
            mIvScanned.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(
                    getApplicationContext(), R.anim.scan_complete_animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // when done, hide check-mark and process the scanned content
                    mIvScanned.setVisibility(View.GONE);
                    // Processing of the code waits until the check-mark animation ends.
                    handleQrContent(qrContent);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mIvScanned.startAnimation(animation);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 10001) {
            // An empty result array counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCamera();
            } else {
                cameraPermissionDenied = true;
            }
        }
    }

    private void startCamera() {
        // Any earlier reader view is removed so only one camera preview is attached.
        mCameraContainer.removeAllViews();
        qrCodeReader = new QRCodeReaderView(this);
        mCameraContainer.addView(qrCodeReader);
        qrCodeReader.setOnQRCodeReadListener(this);
        qrCodeReader.setKeepScreenOn(true);
        qrCodeReader.startCamera();
        // Keeps at most 20 recent codes, each expiring 10 s after it was recorded.
        recentScans = CacheBuilder.newBuilder().maximumSize(20L).expireAfterWrite(SCAN_COOLDOWN_MS, TimeUnit.MILLISECONDS).build();
    }

    private void stopCamera() {
        qrCodeReader.stopCamera();
        qrCodeReader.setKeepScreenOn(false);
        // Clearing the cache lets a code scanned before the pause be read again right after
        // resuming.
        recentScans.invalidateAll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the denial once and clears the flag; the dialog's negative button then finishes
        // the activity.
        if (cameraPermissionDenied) {
            showCameraPermissionError();
            cameraPermissionDenied = false;
        } else if (checkCameraPermission(false)) {
            if (!hasMultipleCameras())
                mCameraToggle.setVisibility(View.GONE);

            if (qrCodeReader != null) {
                qrCodeReader.setQRDecodingEnabled(false);
                qrCodeReader.setQRDecodingEnabled(true);
            }
            // Resuming re-opens scanning, including after a return from ConfirmShiftActivity
            // without an OK result.
            enableScanning();
            startCamera();
        }
    }

    @Override
    @OnClick(R.id.btn_sign_in)
    public void onSignInSelected()
    {
        // Each mode choice re-opens scanning and moves the highlight to the chosen button.
        isSignIn = true;
        enableScanning();
        updateSignButtons();
    }

    @Override
    @OnClick(R.id.btn_sign_out)
    public void onSignOutSelected()
    {
        isSignIn = false;
        enableScanning();
        updateSignButtons();
    }

    private void updateSignButtons()
    {
        if (isSignIn) {
            mSignInButton.setSelected(true);
            mSignOutButton.setSelected(false);
        } else {
            mSignInButton.setSelected(false);
            mSignOutButton.setSelected(true);
        }
    }

    @OnClick(R.id.camera_toggle)
    public void toggleCamera()
    {
        if (!hasMultipleCameras() || qrCodeReader == null)
            // only one camera, or no reader yet
            return;

        qrCodeReader.switchCamera();
    }

    private void openConfirmShift(String craftsmanImageUrl, String craftsmanName, String craftsmanApacheId,
                                  int crewId, Date startTime, Date endTime) {
        final Intent intentConfirmShift = new Intent(this, ConfirmShiftActivity.class);
        intentConfirmShift.putExtra("KEY_PROFILE_IMAGE_URL", craftsmanImageUrl);
        intentConfirmShift.putExtra("KEY_CREW_MEMBER_NAME", craftsmanName);
        intentConfirmShift.putExtra("KEY_CREW_MEMBER_APACHE_ID ", craftsmanApacheId);
        intentConfirmShift.putExtra("key_crew_id", crewId);
        intentConfirmShift.putExtra("KEY_CREW_START_TIME", startTime);
        intentConfirmShift.putExtra("KEY_CREW_END_TIME", endTime);
        intentConfirmShift.putExtra("KEY_CREW_TIME_ZONE_OFFSET", timeZoneOffset);
        // Request code 10004 routes the result to onActivityResult.
        startActivityForResult(intentConfirmShift, 10004);
    }

    @OnClick(R.id.iv_close_activity)
    protected void closeScanner() {
        finish();
    }

    private void submitQueryEntry(String query, String queryCreatedBy, Date queryCreatedAt) {
        progressDialog = ProgressDialog.show(this, "", getString(R.string.please_wait));
        // Used offline for members stored without an apache id, whose query fields identify them
        // instead.
        timeEntrySubmitter.submitEntry(null, query, queryCreatedBy, queryCreatedAt, crewId, 0, true);
    }

    @Override
    public void onSignOut(boolean isSignedIn, String notes)
    {
        progressDialog = ProgressDialog.show(this, "", getString(R.string.please_wait));
        // When isSignedIn is true, entry type 1 is submitted without notes; when false, entry type
        // 3 is submitted with the notes typed in the dialog. Both paths read pendingEntry, which
        // showSignOutDialog set.
        if (isSignedIn) {
            timeEntrySubmitter.submitEntry(pendingEntry.getCraftsmanApacheId(), pendingEntry.getQuery(), pendingEntry.getQueryCreatedBy(), pendingEntry.getQueryCreatedAt(), crewId,
                1, true);
        } else {
            timeEntrySubmitter.submitEntryWithNotes(pendingEntry.getCraftsmanApacheId(), pendingEntry.getQuery(), pendingEntry.getQueryCreatedBy(), pendingEntry.getQueryCreatedAt(),
                    crewId, 3, notes, true);
        }
    }

    @Override
    public void onSubmitFailure(Throwable error) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // onNegativeClick does nothing for 10003, so dismissing this error leaves the scanner
        // open.
        ConfirmationDialog dialog = ConfirmationDialog.newInstanceWithCode(null, getString(R.string.time_entry_error), false, 10003);
        dialog.show(getSupportFragmentManager(), "saved");
        // for further data entry
        enableScanning();
    }

    @Override
    public void onAlternateSignOut(EditText etNotes) {
        // Moves focus to the notes field and asks for the soft keyboard.
        etNotes.requestFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(etNotes, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onSubmitSuccess(TimesheetResponse response) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Only the first error whose type matches the double sign-in label, ignoring case, is
        // handled. It shows DoubleSignInDialog and returns early, skipping the rest of this method
        // and leaving scanning disabled until the dialog answers.
        if (response.getErrors() != null && response.getErrors().size() != 0) {
            for (int i = 0; i < response.getErrors().size(); i++) {
                TimesheetResponse.ValidationError error = response.getErrors().get(i);
                if (error.getErrorType().equalsIgnoreCase(NotificationConstants.instance.getDoubleSignInLabel())) {
                    String id = error.getInputModel().getCraftsmanApacheId();
                    int crewId = error.getInputModel().getCrewId();
                    // The member is looked up by the id and crew echoed in the rejected entry;
                    // when there is no match, the name and image are left out.
                    CrewMember2 crewMember = getTimeTrackerSettings().findOrCreateCraftsman(id, crewId);
                    Bundle params = new Bundle();
                    if (crewMember != null) {
                        params.putString("profile_image_url", crewMember.getProfileImageUrl());
                        params.putString("name", crewMember.getName());
                    }
                    params.putString("id", id);
                    params.putString("query", error.getInputModel().getQuery());
                    // The server's message is inserted into the localized template.
                    params.putString("message", String.format(Locale.US, getString(R.string.double_sign_in_message), error.getMessage()));
                    DoubleSignInDialog dialog = DoubleSignInDialog.newInstance(params, this);
                    dialog.show(getSupportFragmentManager(), "sign out");
                    return;
                }
            }
        }

        // After the first success, later scans skip shift confirmation.
        if(isFirstSignIn) {
            isFirstSignIn = false;
        }

        // Marks the activity result OK for whoever started it.
        setResult(RESULT_OK);
        enableScanning();
    }

    @Override
    public void onDoubleSignInConfirmed(String apacheId, String query, String queryCreatedBy, Date queryCreatedAt) {
        // A separate submitter sends the acknowledged entry through submitNewEntry, which flags
        // the double sign-in as accepted; its callbacks still come back to this activity.
        new TimeEntrySubmitter(getUserService(), this, getTimeTrackerSettings())
            .submitNewEntry(apacheId, query, queryCreatedBy, queryCreatedAt, crewId, 0, -1, null, true);
    }

    @Override
    public void onPositiveClick(int request) { }

    /**
     * Created in onCreate and shared by every submission path except onDoubleSignInConfirmed.
     */
    TimeEntrySubmitter timeEntrySubmitter;
    ProgressDialog progressDialog;

}
