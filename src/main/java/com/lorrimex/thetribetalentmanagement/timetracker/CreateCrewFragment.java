/*
 * Creates a crew for a job: the user types a task name, picks a time zone and optionally a shift,
 * then the crew is saved and, if a shift was chosen, its times are sent in a second request.
 * onCreate reads the job from the arguments, onCreateView binds the views, and onActivityCreated
 * wires the child time picker and starts the time zone loader, whose result preselects the zone
 * closest to the device's. The create button is hidden while the name is empty and disabled by
 * onShiftChanged for unusable shifts. createCrew sends the first request, and onCrewLoaded,
 * updateCrew and onCrewSaved chain the rest until the activity finishes with RESULT_OK.
 */
package com.lorrimex.thetribetalentmanagement.timetracker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.BaseFragment;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.ErrorMessages;
import com.lorrimex.thetribetalentmanagement.loaders.AllRecordsLoader;
import com.lorrimex.thetribetalentmanagement.ui.widget.CrewTimePickerFragment;
import com.lorrimex.thetribetalentmanagement.utilities.AppHelper;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.google.android.material.snackbar.Snackbar;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.model.Job;
import app.model.Job2;
import app.model.TimeZoneInfo;
import app.model.request.ShiftTemplateRequest;
import app.model.request.CrewShiftTimeRequest;
import app.site.crewdata.BaseResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CreateCrewFragment extends BaseFragment implements CrewTimePickerFragment.OnShiftChangedListener {

    @BindView(R.id.input_crew_task)
    EditText mTaskInput;

    @BindView(R.id.create_crew_timezone_picker)
    Spinner mTimezonePicker;

    @BindView(R.id.create_crew)
    Button btnCreateCrew;


    AppHelper appHelper;


    private Job job;

    /**
     * Null until the first save succeeds; once set, createCrew skips the create call and only
     * resends the shift times for this crew.
     */
    private Job2 crew;
    private ArrayAdapter<TimeZoneInfo> timezoneAdapter;
    private CrewTimePickerFragment timePicker;
    private AwesomeValidation validator;

    /**
     * Loads the full time zone list for loader id 0; the result fills the spinner and picks a
     * default entry.
     */
    private LoaderManager.LoaderCallbacks<List<TimeZoneInfo>> loaderCallbacks
            = new LoaderManager.LoaderCallbacks<List<TimeZoneInfo>>() {
        @Override
        public Loader<List<TimeZoneInfo>> onCreateLoader(int id, Bundle args) {
            return new AllRecordsLoader(getActivity(), getUserService());
        }

        @Override
        public void onLoadFinished(Loader<List<TimeZoneInfo>> loader, List<TimeZoneInfo> data) {
            dismissProgress();
            // A null result leaves the adapter's previous contents in place and only reports the
            // failure.
            if (data == null) {
                Snackbar.make(mTaskInput, R.string.internet_error, Snackbar.LENGTH_SHORT).show();
                return;
            }

            timezoneAdapter.clear();
            timezoneAdapter.addAll(data);
            timezoneAdapter.notifyDataSetChanged();

            // getRawOffset is in milliseconds and ignores daylight saving, so a device at UTC-5
            // gives -18000 here in any season; entries' getTimeOffset values must match this
            // number exactly.
            final int defaultOff = TimeZone.getDefault().getRawOffset() / 1000;
            // Long display name in the default locale, such as "Eastern Standard Time", used below
            // to rank same-offset entries by edit distance.
            final String defaultName = TimeZone.getDefault().getDisplayName();

            List<IndexedRank> indexedRankList = new ArrayList< >();

            // Only entries at exactly the device offset are ranked; each keeps its list position
            // and its edit distance from the device zone name.
            for (int i = 0; i < data.size(); i ++) {
                if (data.get(i).getTimeOffset() == defaultOff) {
                    indexedRankList.add(new IndexedRank(i,
                            levenshteinDistance(data.get(i).getStandardName(), defaultName)));
                }
            }

            // The selection changes only when at least one entry matched the device offset. Then
            // the matching entry whose name is closest to the device zone's name is selected;
            // otherwise the spinner keeps its current item.
            if (indexedRankList.size() > 0) {
                // Collections.sort is stable, so among equal distances the entry that came first
                // in the list wins.
                Collections.sort(indexedRankList);
                mTimezonePicker.setSelection(indexedRankList.get(0).index);
            }

            // Update the time picker's time zone
            // With no entry selected yet (an empty list, or no entry at the device offset) the
            // picker keeps its zone.
            TimeZoneInfo selected = (TimeZoneInfo) mTimezonePicker.getSelectedItem();
            if (selected == null) {
                return;
            }
            // The picker's zone is derived from the selected entry's offset, not from its name.
            int offset = selected.getTimeOffset();
            TimeZone selectedTz = AppUtils.getTimeZoneForOffset(offset);
            timePicker.setTimeZone(selectedTz);

        }

        @Override
        public void onLoaderReset(Loader<List<TimeZoneInfo>> loader) {

        }
    };

    /**
     * Used when the create call fails; it shows a fixed save-failed message.
     */
    private void onSaveFailed(Throwable err) {
        dismissProgress();
        hideKeyboard(getView());
        Snackbar.make(mTaskInput, R.string.save_crew_failed, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Used when the shift time update fails; a message appears only if ErrorMessages produces one,
     * but the progress dialog is dismissed either way.
     */
    private void onLoadFailed(Throwable err) {
        String msg = ErrorMessages.fromThrowable(err);
        if (msg != null) {
            Snackbar.make(mTaskInput, msg, Snackbar.LENGTH_LONG).show();
        }
        dismissProgress();
    }

    /**
     * Sends the picker's start and end dates for an existing crew; onCrewSaved closes the screen
     * only if the response reports success.
     */
    @SuppressLint("CheckResult")
    private void updateCrew(int crewId) {
        CrewShiftTimeRequest request = new CrewShiftTimeRequest();
        request.setStart(timePicker.getShiftStartDate());
        request.setEnd(timePicker.getShiftEndDate());

        getUserService().updateCrewShiftTime(crewId, request)
                .subscribe(this::onCrewSaved, this::onLoadFailed);
    }

    private void addTextWatcher() {
        mTaskInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied field hides the button with a fade-out, so an unnamed crew cannot be
                // submitted from here.
                if (s.length() == 0) {
                    btnCreateCrew.setVisibility(View.GONE);
                    Animation animation = AnimationUtils
                            .loadAnimation(getActivity(), R.anim.fade_out);
                    animation.setInterpolator(new AccelerateInterpolator());
                    btnCreateCrew.startAnimation(animation);
                } else {
                    // The fade-in runs only when the button was hidden, so further keystrokes
                    // leave it alone.
                    if (btnCreateCrew.getVisibility() == View.GONE) {
                        btnCreateCrew.setVisibility(View.VISIBLE);
                        Animation animation = AnimationUtils.loadAnimation(getActivity(),
                                android.R.anim.fade_in);
                        btnCreateCrew.startAnimation(animation);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setupValidation() {
        validator = new AwesomeValidation(ValidationStyle.BASIC);
        // The lookahead passes only when the text has at least one non-whitespace character, so "
        // " fails while " a" passes.
        validator.addValidation(mTaskInput, "^(?=\\s*\\S).*$",
                getString(R.string.validation_error_required));
    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.create_crew)
    public void createCrew() {
        // Clearing first removes error marks from an earlier attempt before validating again.
        validator.clear();
        if (validator.validate()) {
            ShiftTemplateRequest request = new ShiftTemplateRequest();
            request.setJobId(job.getId());
            // A crew id of zero marks the request as a new crew.
            request.setCrewId(0);
            request.setName(mTaskInput.getText().toString());
            // The spinner has no selection when the time zone list never loaded, so the request is
            // stopped instead of being sent without a zone.
            if (mTimezonePicker.getSelectedItem() == null) {
                Snackbar.make(mTaskInput, R.string.internet_error, Snackbar.LENGTH_SHORT).show();
                return;
            }
            // The zone id comes from the adapter entry at the selected position, which is the
            // entry shown in the spinner.
            request.setTimeZone(timezoneAdapter
                    .getItem(mTimezonePicker.getSelectedItemPosition()).getId());

            // Each path from here reaches dismissProgress: onSaveFailed, onCrewLoaded's finish
            // branch, onCrewSaved and onLoadFailed all call it.
            showProgress(getString(R.string.please_wait), false);
            // A later tap after a failed shift update reuses the saved crew and retries only the
            // update.
            if (crew == null) {
                getUserService().saveCrewDetails(request)
                        .subscribe(this::onCrewLoaded, this::onSaveFailed);
            } else {
                updateCrew(crew.getId());
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so the bound task input already exists for the validator.
        setupValidation();

        // Set the actionbar title with the Job Number
        getActivity().setTitle(String.format(
                Locale.getDefault(), getString(R.string.create_crew_title), job.getNumber()
        ));

        // Set up the time picker
        timePicker = (CrewTimePickerFragment) getChildFragmentManager()
                .findFragmentById(R.id.create_crew_time_picker);
        timePicker.setUse24Hour(
                false
        );
        timePicker.setListener(this);
        // A fixed starting zone, replaced in onLoadFinished once a spinner entry is selected.
        timePicker.setTimeZone(AppUtils.getTimeZoneForOffset(-21600));

        // Set up the timezone combo box
        timezoneAdapter = new TimezoneAdapter(getActivity(), R.layout.list_item_timezone);
        // The adapter has to exist before the loader delivers data, because onLoadFinished clears
        // and fills it.
        mTimezonePicker.setAdapter(timezoneAdapter);

        // Now load the timezone list
        showProgress(getString(R.string.please_wait), false);
        // initLoader reuses an existing loader with id 0, for example after a configuration
        // change, instead of starting a new load.
        getLoaderManager().initLoader(0, null, loaderCallbacks);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* Dependency injection */
        ApacheApp.getInstance().getAppComponent().injectCreateCrewFragment(this);

        // Use the job object passed by the activity
        Bundle args = getArguments();
        if (args != null) {
            // job stays null when no "job" argument was passed; onActivityCreated and createCrew
            // both read it.
            job = (Job) args.getSerializable("job");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_create_crew, container, false);
        // Binding has to come before addTextWatcher, which uses the bound input and button.
        ButterKnife.bind(this, view);
        addTextWatcher();
        return view;
    }


    /**
     * Edit distance kept in two rolling rows of length lhs+1 instead of a full table; for example
     * "Pacific" against "Pacifix" gives 1, and "abc" against "" skips the outer loop and returns
     * 3.
     */
    private static int levenshteinDistance(CharSequence lhs, CharSequence rhs) {
        int len0 = lhs.length() + 1;
        int len1 = rhs.length() + 1;

        // the array of distances
        int[] cost = new int[len0];
        int[] newcost = new int[len0];

        // initial cost of skipping prefix in lhs
        for (int i = 0; i < len0; i++) {
            cost[i] = i;
        }

        // dynamically computing the array of distances

        // transformation cost for each letter in rhs
        for (int j = 1; j < len1; j++) {
            // initial cost of skipping prefix in rhs
            newcost[0] = j;

            // transformation cost for each letter in lhs
            for (int i = 1; i < len0; i++) {
                // matching current letters in both strings
                int match = (lhs.charAt(i - 1) == rhs.charAt(j - 1)) ? 0 : 1;

                // computing cost for each transformation
                int cost_replace = cost[i - 1] + match;
                // cost holds the previous row, so cost[i] is the same lhs prefix against an rhs
                // prefix one character shorter.
                int cost_insert = cost[i] + 1;
                // newcost[i - 1] is the current row's value for an lhs prefix one character
                // shorter.
                int cost_delete = newcost[i - 1] + 1;

                // keep minimum cost
                newcost[i] = Math.min(Math.min(cost_insert, cost_delete), cost_replace);
            }

            // swap cost/newcost arrays
            int[] swap = cost; cost = newcost; newcost = swap;
        }

        // the distance is the cost for transforming all letters in both strings
        return cost[len0 - 1];
    }

    /**
     * Compares only the rank, so sorting puts the smallest rank first. The index is the entry's
     * position in the list.
     */
    private class IndexedRank implements Comparable<IndexedRank> {

        /**
         * Position in the time zone list, passed to setSelection.
         */
        private int index;
        /**
         * Edit distance; a smaller value means a closer name.
         */
        private int rank;
        IndexedRank(int index, int rank) {
            this.index = index;
            this.rank = rank;
        }

        @Override
        public int compareTo(IndexedRank o) {
            // Same ordering as Integer.compare, and it cannot overflow the way subtracting ranks
            // could.
            return (rank < o.rank) ? -1 : ((rank == o.rank) ? 0 : 1);
        }
    }

    /**
     * Only the dropdown rows use a custom layout; the closed spinner uses ArrayAdapter's default
     * view built from the constructor's layout.
     */
    private class TimezoneAdapter extends ArrayAdapter<TimeZoneInfo> {
        TimezoneAdapter(Context context, int itemId) {
            super(context, itemId);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused and only their text is replaced.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                convertView = inflater.inflate(R.layout.list_item_timezone_dropdown, parent, false);
            }

            ((TextView) convertView.findViewById(R.id.text)).setText(
                    getItem(position).toString());
            return convertView;
        }
    }

    /**
     * Handles the crew returned by the create call; the name field is locked so a retry cannot
     * rename it.
     */
    private void onCrewLoaded(Job2 result) {
        crew = result;
        mTaskInput.setEnabled(false);
        // With no shift chosen there is nothing more to send, so the screen closes now; otherwise
        // the shift times are posted for the new crew id.
        if (timePicker.getShiftStartDate() == null && timePicker.getShiftEndDate() == null) {
            dismissProgress();
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            updateCrew(result.getId());
        }
    }

    private void onCrewSaved(BaseResponse result) {
        // A response that reports failure keeps the screen open so the user can tap create again.
        if (result.isWasSuccessful()) {
            dismissProgress();
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            dismissProgress();
            Snackbar.make(mTaskInput, R.string.save_crew_failed, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void onShiftChanged(Date startDate, Date endDate) {
        if (startDate == null && endDate == null) {
            btnCreateCrew.setEnabled(true);
        } else if (startDate != null && endDate != null) {
            float shiftHours = AppUtils.hoursBetween(startDate, endDate);
            btnCreateCrew.setEnabled(shiftHours >= 2 && shiftHours <= 18);
        } else {
            btnCreateCrew.setEnabled(false);
        }
    }
}
