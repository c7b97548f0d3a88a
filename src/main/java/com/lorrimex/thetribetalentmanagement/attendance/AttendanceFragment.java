/*
 * Shows a profile's attendance either as one day's report or as a week of reports, switched by a
 * radio group. onCreateView binds the views, initViews resets state and builds both adapters, and
 * loadAttendance requests the day and the week for the selected date. Each response replaces the
 * matching adapter's data. Picking a date in the dialog repeats both requests through onDateSet.
 * The share button checks storage permission, downloads an Excel export into a Downloads folder,
 * and then opens a bottom sheet. That sheet calls back shareByEmail, showSavedSnackbar or
 * deleteExportedFile, each of which works on the exportedFile from the last download.
 */
package com.lorrimex.thetribetalentmanagement.attendance;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrimex.thetribetalentmanagement.AnalyticsTracker;
import com.lorrimex.thetribetalentmanagement.BaseFragment;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.profile.RecyclerItemClickListener;
import com.lorrimex.thetribetalentmanagement.timetracker.DatePickerDialog;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.lorrimex.thetribetalentmanagement.utilities.LoadingWrapperAdapter;
import com.google.android.material.snackbar.Snackbar;

import app.model.Job;
import app.review.attendance.AttendanceReport;

import com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent;
import com.jakewharton.rxbinding3.recyclerview.RxRecyclerView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okio.Okio;

import retrofit2.Response;

public class AttendanceFragment extends BaseFragment
        implements DatePickerDialog.DateSetListener,
        RecyclerItemClickListener.OnItemClickListener,
        ShareActionBottomSheetFragment.ShareActionListener{

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.attendace_radio_group_here)
    RadioGroup statusSegmentedControl;

    @BindView(R.id.shift_time)
    TextView shiftTime;

    @BindView(R.id.progress_layout)
    View mProgressLayout;

    @BindView(R.id.fragment_attendance_date_picker)
    View attendanceDatePicker;

    @BindView(R.id.date)
    TextView date;

    @BindView(R.id.attendance_share_button)
    ImageView attendanceShareButton;

    /**
     * Vertical manager; isAtBottom reads its child and item counts.
     */
    LinearLayoutManager layoutManager;

    /**
     * Only one of the two adapters is attached at a time; refresh swaps them when the mode
     * changes.
     */
    AttendanceFragmentAdapter dailyAdapter;
    AttendanceFragmentAdapter weeklyAdapter;

    /**
     * Starts as an empty report and is replaced by each daily response.
     */
    AttendanceReport dailyAttendance;
    List<AttendanceReport> weeklyAttendance;

    private boolean isLoading = false;
    private boolean dailyLoaded = false;
    private boolean weeklyLoaded = false;
    /**
     * True for day mode and false for week mode; it also decides the export type and the header
     * labels.
     */
    boolean isDaily;

    /**
     * Header text for week mode: "This week" when the selected day is today, otherwise a
     * first-to-last date range built in onWeeklyLoaded.
     */
    String weekLabel;

    /**
     * Wraps whichever adapter is current; refresh compares its wrapped adapter with the target
     * adapter to decide whether to swap.
     */
    private LoadingWrapperAdapter loadingHelper;

    String downloadPath;

    public File downloadDirectory;

    /**
     * Set when a download finishes writing, and used by every share callback, so it is null until
     * the first export completes.
     */
    public File exportedFile;

    Calendar selectedDate;
    Calendar todayCalendar;
    private CompositeDisposable disposables;
    private Job profile;
    /**
     * Appended to the "from" argument to form the navigation analytics path.
     */
    private String analyticsSuffix = ".attendance";

    /**
     * The scroll event itself is ignored; the check passes while no load is running and either the
     * daily or the weekly set is not marked loaded.
     */
    private boolean canLoadMore(RecyclerViewScrollEvent event) {
        return !isLoading && (!dailyLoaded || !weeklyLoaded);
    }

    @SuppressLint("CheckResult")
    private void loadAttendance() {

        // The two requests run independently, and whichever callback arrives hides the loading
        // state, so the indicator can disappear before the other response lands.
        isLoading = false;
        loadingHelper.setLoadingDelayed(true);

        // Keeps the first ten characters of the formatted calendar and sends that same string for
        // both the day and the week query.
        String dateString = AppUtils.formatIsoCalendar(selectedDate).substring(0, 10);

        getUserService()
            .getAttendanceForDay(profile.getId(), dateString)
            .subscribe(this::onDailyLoaded, throwable -> {handleLoadError(throwable);});

        getUserService()
            .getAttendanceForWeek(profile.getId(), dateString)
            .subscribe(this::onWeeklyLoaded, throwable -> {handleLoadError(throwable);});
    }

    /**
     * Runs for a failure of either request; it marks the daily report as not loaded and sets the
     * first weekly report's flag to true.
     */
    private void handleLoadError(Throwable throwable) {
        isLoading = false;
        loadingHelper.setLoadingDelayed(false);
        mProgressLayout.setVisibility(View.GONE);
        dailyAttendance.isLoaded = false;
        if (!weeklyAttendance.isEmpty()) {
            weeklyAttendance.get(0).isLoaded = true;
        }
    }

    private void onScrollEvent(RecyclerViewScrollEvent event) {}

    /**
     * True when the visible rows reach the end: with 10 visible rows, the first at position 40 and
     * 50 items in total, 10 + 40 >= 50.
     */
    private Boolean isAtBottom(RecyclerViewScrollEvent event) {
        int visibleItemCount = layoutManager.getChildCount();
        int lastVisibleItem = layoutManager.getItemCount();
        return visibleItemCount + layoutManager.findFirstVisibleItemPosition() >= lastVisibleItem;
    }

    /**
     * onError only logs and hides the progress layout, so the share sheet opens only after a
     * download completes.
     */
    private io.reactivex.Observer<File> createDownloadObserver() {
        return new io.reactivex.Observer<File>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) { }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mProgressLayout.setVisibility(View.GONE);
            }

            @Override
            public void onNext(File file) {
                mProgressLayout.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                mProgressLayout.setVisibility(View.GONE);
                showShareOptions();
            }
        };
    }

    /**
     * Made non-cancelable, so it closes only through one of its actions.
     */
    private void showShareOptions() {
        ShareActionBottomSheetFragment shareActionBottomSheetFragment = new ShareActionBottomSheetFragment();
        shareActionBottomSheetFragment.setListener(this);
        shareActionBottomSheetFragment.show(getChildFragmentManager(), "Options");
        shareActionBottomSheetFragment.setCancelable(false);
    }

    private void onWeeklyLoaded(List<AttendanceReport> attendanceReports) {

        if (attendanceReports != null) {

            // When the selected day is today, the label is "This week" and the header text is not
            // set here.
            if (todayCalendar.get(Calendar.DAY_OF_YEAR) == selectedDate.get(Calendar.DAY_OF_YEAR)
                    && todayCalendar.get(Calendar.YEAR) == selectedDate.get(Calendar.YEAR)) {
                weekLabel = "This week";
            } else if (!attendanceReports.isEmpty()) {

                String firstDay = String.valueOf(attendanceReports.get(0).date);
                String lastDay = attendanceReports.get(attendanceReports.size() - 1).date;

                // Reads month, day and year from fixed positions in each report date and runs them
                // through Integer.valueOf, so leading zeros drop: month "03" and day "09" show as
                // 3/9.
                weekLabel = Integer.valueOf(firstDay.substring(5, 7)) + "/" + Integer.valueOf(firstDay.substring(8, 10)) + "/" + Integer.valueOf(firstDay.substring(0, 4))
                        + " - " + Integer.valueOf(lastDay.substring(5, 7)) + "/" + Integer.valueOf(lastDay.substring(8, 10)) + "/" + Integer.valueOf(lastDay.substring(0, 4));

                // The range is written to the header only in week mode; day mode keeps its own
                // text, and the stored label is used on the next switch to week mode.
                if (!isDaily)
                    shiftTime.setText(weekLabel);

            }
        }

        // A null response becomes an empty list, so the adapter never receives null.
        weeklyAttendance = attendanceReports != null ? attendanceReports : new ArrayList<>();
        if (!weeklyAttendance.isEmpty()) {
            weeklyAttendance.get(0).isLoaded = true;
        }
        loadingHelper.setLoadingDelayed(false);
        mProgressLayout.setVisibility(View.GONE);
        weeklyAdapter.setAttendanceList(weeklyAttendance);
        weeklyAdapter.notifyDataSetChanged();
    }


    private void onDailyLoaded(AttendanceReport attendanceReport) {

        // The response object itself becomes the new daily report and is then handed to the daily
        // adapter.
        dailyAttendance = attendanceReport;
        dailyAttendance.isLoaded = true;
        loadingHelper.setLoadingDelayed(false);
        mProgressLayout.setVisibility(View.GONE);
        dailyAdapter.setDailyRecord(dailyAttendance);
        dailyAdapter.notifyDataSetChanged();
    }

    /**
     * Must run after ButterKnife.bind, because it uses mRecyclerView, and before loadAttendance,
     * which needs the adapters, loadingHelper and selectedDate.
     */
    private void initViews() {

        isLoading = false;
        dailyLoaded = false;
        weeklyLoaded = false;
        isDaily = true;
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);


        dailyAttendance = new AttendanceReport();
        weeklyAttendance = new ArrayList<>();

        dailyAdapter = new AttendanceFragmentAdapter(getActivity(), true, dailyAttendance);
        weeklyAdapter = new AttendanceFragmentAdapter(getActivity(), false, weeklyAttendance);

        loadingHelper = new LoadingWrapperAdapter(dailyAdapter);
        // Day mode is the default, so the daily adapter is attached first.
        mRecyclerView.setAdapter(dailyAdapter);

        disposables = new CompositeDisposable();

        // Scroll events pass canLoadMore and then isAtBottom before they reach onScrollEvent; the
        // subscription is disposed in onDestroyView.
        disposables.add(
            RxRecyclerView.scrollEvents(mRecyclerView)
            .filter(input -> canLoadMore(input))
            .filter(input1 -> isAtBottom(input1))
            .subscribe(input2 -> onScrollEvent(input2))
        );

        //selectedDate is the date picked by the user
        selectedDate = Calendar.getInstance(Locale.getDefault());

        //todayCalendar is the current day that is independent of user changes
        todayCalendar = Calendar.getInstance(Locale.getDefault());
        weekLabel = "This Week";
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.attendance_fragment_recyclerview, container, false);
        ButterKnife.bind(this, view);
        initViews();
        // Requires setProfile to have been called before the view is created, because the requests
        // use profile.getId().
        loadAttendance();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the scroll subscription so it does not outlive the view.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 1010 is the request code used by onClickShareButton for the storage permission.
            case 1010: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    exportAttendance();
                }
                return;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        statusSegmentedControl.setOnCheckedChangeListener((radioGroup, i) -> {

            // Reselecting the mode that is already shown does nothing.
            if (i == R.id.daily_button && isDaily || (i == R.id.weekly_button && !isDaily)) {
                return;
            } else {
                isDaily = i == R.id.daily_button ? true : false;
            }

            // Swaps the adapter before the header labels are updated.
            refresh();

            if (isDaily) {
                // No selected date = Use current date else use selected date
                if (todayCalendar.get(Calendar.DAY_OF_YEAR) == selectedDate.get(Calendar.DAY_OF_YEAR)
                    && todayCalendar.get(Calendar.YEAR) == selectedDate.get(Calendar.YEAR)) {
                    shiftTime.setText(R.string.today);
                } else {
                    // Calendar months are zero-based, so one is added; the result reads
                    // month/day/year.
                    shiftTime.setText(String.valueOf(selectedDate.get(Calendar.MONTH) + 1) + "/"
                        + String.valueOf(selectedDate.get(Calendar.DATE) + "/"
                        + String.valueOf(selectedDate.get((Calendar.YEAR)))));
                }
                date.setText(R.string.date_caps);
            } else {
                shiftTime.setText(weekLabel);
                date.setText(R.string.week_caps);
            }

        });
        // Initial labels match the default day mode and today's date.
        shiftTime.setText(R.string.today);
        date.setText(R.string.date_caps);
    }

    @OnClick(R.id.attendance_share_button)
    public void onClickShareButton() {

        // The first check only reports a missing permission with a snackbar. The second call then
        // requests it, and a grant lands in onRequestPermissionsResult, which starts the export.
        if (checkStoragePermission(false, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1010)) {
            exportAttendance();
        } else {
            checkStoragePermission(true, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1010);
        }
    }

    @OnClick(R.id.fragment_attendance_date_picker)
    public void openDatePicker() {
        DatePickerDialog.newInstance(selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH), selectedDate.get(Calendar.YEAR), 0L, this)
                .show(getChildFragmentManager(), "date");
    }

    /**
     * Builds the file name from the Content-Disposition header. It removes the "attachment;
     * filename=" prefix, turns each run of non-word characters into "_" and restores the
     * extension, so "Report 1.xlsx" becomes "Report_1_xlsx" and then "Report_1.xlsx".
     */
    private Observable<File> createDownloadSource(Response<okhttp3.ResponseBody> response) {

        return Observable.create((io.reactivex.ObservableOnSubscribe<File>) emitter -> {
            try {
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                String fileName = response.headers().get("Content-Disposition").replace("attachment; filename=", "").replaceAll("\\W+", "_").replace("_xlsx", ".xlsx");
                exportedFile = new File(downloadPath, fileName);
                okio.BufferedSink sink = Okio.buffer(Okio.sink(exportedFile));

                // Streams the whole response body into the file, then closes the sink before the
                // file is emitted.
                sink.writeAll(response.body().source());
                sink.close();

                emitter.onNext(exportedFile);
                emitter.onComplete();
            } catch (IOException e) {
                e.printStackTrace();
                emitter.onError(e);
            }
        });
    }

    public void exportAttendance() {

        mProgressLayout.setVisibility(View.VISIBLE);

        // On API levels above 29 the app-specific Downloads folder is used, and below that the
        // shared public Downloads folder.
        if (Build.VERSION.SDK_INT > 29) {
            downloadPath = getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        } else {
            downloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        }

        downloadDirectory = new File(downloadPath);
        // The return value is ignored; the folder usually exists already.
        downloadDirectory.mkdir();
        String dateString = AppUtils.formatIsoCalendar(selectedDate).substring(0, 10);

        // Exports the current mode as "Daily" or "Weekly" for the selected date; flatMap turns the
        // HTTP response into the file-writing Observable.
        getUserService()
        .exportAttendanceExcel(profile.getId(), dateString, isDaily ? "Daily" : "Weekly")
        .flatMap((io.reactivex.functions.Function<Response<okhttp3.ResponseBody>, Observable<File>>) r -> createDownloadSource(r))
        .subscribe(createDownloadObserver());
    }

    /**
     * Swaps only when the mode's adapter differs from the one wrapped now; a new wrapper is built
     * and the adapter is attached directly.
     */
    public void refresh() {
        AttendanceFragmentAdapter adapter;
        if (isDaily)
            adapter = dailyAdapter;
        else
            adapter = weeklyAdapter;

        if (loadingHelper.getWrappedAdapter() != adapter && adapter != null) {
            loadingHelper = new LoadingWrapperAdapter(adapter);
            mRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Needs arguments containing "from", as set by AnalyticsTracker.setFragmentSource; a
            // value "X" gives the navigation path "X.attendance".
            AnalyticsTracker.instance.trackNavigation(getArguments().getString("from") + analyticsSuffix);
        }
    }

    @Override
    public void deleteExportedFile() {
        exportedFile.delete();
    }

    @Override
    public void shareByEmail() {
        // Sends a mailto chooser with the file attached as a file Uri; the subject uses the Date
        // string of the selected day.
        Intent intentEmail = new Intent(Intent.ACTION_SENDTO);
        intentEmail.setData(Uri.parse("mailto:"));
        intentEmail.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(exportedFile));
        intentEmail.putExtra(Intent.EXTRA_SUBJECT, "Attendance information for " + selectedDate.getTime());
        startActivityForResult(Intent.createChooser(intentEmail, "Send email..."), 1);
        // Deletion is deferred until the VM exits, so the file stays on disk for the mail app to
        // read.
        exportedFile.deleteOnExit();
    }

    @Override
    public void showSavedSnackbar() {
        Snackbar snackbar = Snackbar.make(getView(), R.string.saved_in_downloads, Snackbar.LENGTH_LONG);

        View snackbarView = snackbar.getView();
        snackbarView.setClickable(true);
        snackbarView.setFocusable(true);
        snackbar.setAction("Open File", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent target = new Intent(Intent.ACTION_VIEW);
                // Builds a content Uri through the FileProvider authority and grants the viewer
                // read access, instead of exposing a file path.
                target.setDataAndType(FileProvider.getUriForFile(getActivity(), "com.lorrimex.thetribetalentmanagement.fileProvider", exportedFile), "application/vnd.ms-excel");
                target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Checks that some app can handle the Excel type first and shows a toast when none
                // can.
                if (getActivity().getPackageManager().resolveActivity(target, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    startActivity(target);
                } else {
                    Toast.makeText(getActivity(), "Unable to open file, please install an excel file viewer to open.", Toast.LENGTH_LONG).show();
                }
            }
        });
        snackbar.show();
    }

    @Override
    @SuppressLint("CheckResult")
    public void onDateSet(int month, int day, int year) {
        // Refreshes today so the "is today" check below uses the current day, even after midnight
        // has passed since the view was created.
        todayCalendar = Calendar.getInstance(Locale.getDefault());
        // The dialog's month is zero-based like Calendar's, so it is stored as given and increased
        // by one only for display.
        selectedDate.set(year, month, day);

        loadingHelper.setLoadingDelayed(true);
        mProgressLayout.setVisibility(View.VISIBLE);

        String displayMonth = String.valueOf(month + 1);
        shiftTime.setText(displayMonth + "/" + String.valueOf(day) + "/" + String.valueOf(year));

        String dateString = AppUtils.formatIsoCalendar(selectedDate);

        getUserService()
            .getAttendanceForDay(profile.getId(), dateString)
            .subscribe(this::onDailyLoaded, throwable -> {handleLoadError(throwable);});

        getUserService()
            .getAttendanceForWeek(profile.getId(), dateString)
            .subscribe(this::onWeeklyLoaded, throwable -> {handleLoadError(throwable);});


        // When the chosen day is today, the month/day/year text set above is replaced by "today"
        // or "This week" depending on the mode.
        if (todayCalendar.get(Calendar.DAY_OF_YEAR) == selectedDate.get(Calendar.DAY_OF_YEAR)
                && todayCalendar.get(Calendar.YEAR) == selectedDate.get(Calendar.YEAR)) {

            if (isDaily)
                shiftTime.setText(R.string.today);
            else {
                weekLabel = "This week";
                shiftTime.setText(weekLabel);
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * Must be called before the view is created; loading and export both read this profile's id.
     */
    public void setProfile(Job profile) {
        this.profile = profile;
    }

    /**
     * Below API 23 permissions are granted at install, and above API 29 no runtime check is made,
     * so both return true. Otherwise a missing permission is requested when isRequest is true, or
     * reported with a snackbar, and false is returned.
     */
    private boolean checkStoragePermission(boolean isRequest, String permission, int requestCode) {
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        if (currentapiVersion < android.os.Build.VERSION_CODES.M) {
            return true;
        } else if (currentapiVersion > Build.VERSION_CODES.Q) {
            return true;
        } else {
            if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                if (isRequest) {
                    requestPermissions(new String[]{permission}, requestCode);
                } else {
                    Snackbar.make(getView(), R.string.read_write_permission_missing, Snackbar.LENGTH_SHORT).show();
                }
                return false;
            } else {
                return true;
            }
        }
    }

}
