/*
 * Drives a right-hand drawer for one crew shift: it shows or hides the edit and adjustment entries
 * based on the bound Shift and the app's permissions, marks outstanding adjustments, and turns
 * sort and status-filter choices into calls on the host CrewSignInActivity. bindCrew is the entry
 * point for data and must be called after the views are bound in onCreateView, since it touches
 * bound views. The edit and adjustment screens are started for a result, and an OK result is
 * passed back through a static RefreshListener shared by every instance. Analytics event names are
 * built from the fragment's "from" argument.
 */
package com.lorrimex.thetribetalentmanagement.timetracker.crew.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.lorrimex.thetribetalentmanagement.BaseFragment;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.AnalyticsTracker;
import com.lorrimex.thetribetalentmanagement.settings.AppConfig;
import com.lorrimex.thetribetalentmanagement.timetracker.EditCrewActivity;
import com.lorrimex.thetribetalentmanagement.timetracker.adjustment.AdjustmentActivity;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;

import app.model.Shift;
import app.model.request.CrewIdRequest;
import app.site.crewdata.OutstandingAdjustmentsResponse;

import java.util.ArrayList;
import java.util.List;

public class CrewSignInRightNavigationDrawerFragment extends BaseFragment {

    /**
     * Request codes that onActivityResult uses to tell which screen returned.
     */
    private static final int EDIT_REQUEST_CODE = 10002;

    private static final int ADJUSTMENT_REQUEST_CODE = 10007;

    @BindView(R.id.edit_crew_tv)
    View mEditItem;

    @BindView(R.id.nav_drawer_adjustments)
    View mAdjustmentsItem;

    @BindView(R.id.sort_order_group)
    RadioGroup mSortGroup;

    @BindView(R.id.checkbox_filter_signed_out)
    CheckBox mSignedOutFilter;

    @BindView(R.id.checkbox_filter_signed_in)
    CheckBox mSignedInFilter;

    @BindView(R.id.checkbox_filter_dismissed)
    CheckBox mDismissedFilter;

    @BindView(R.id.checkbox_filter_excused_absence)
    CheckBox mExcusedAbsenceFilter;

    @BindView(R.id.checkbox_filter_no_show)
    CheckBox mNoShowFilter;

    @BindView(R.id.checkbox_filter_riffed)
    CheckBox mRiffedFilter;

    @BindView(R.id.checkbox_filter_quit)
    CheckBox mQuitFilter;

    @BindView(R.id.checkbox_filter_late)
    CheckBox mLateFilter;

    @BindView(R.id.checkbox_filter_early)
    CheckBox mEarlyFilter;

    @BindView(R.id.make_adjustments_tv)
    TextView mAdjustmentsTv;

    /**
     * The shift last passed to bindCrew; it is null until then, and canAdjust, canEdit, isEditable
     * and isAdjustable treat null as not allowed.
     */
    private Shift crew;

    /**
     * Suffixes appended to the "from" argument to form analytics navigation names; for example, a
     * "from" of "home" gives "home.makeAdjustments".
     */
    private String makeAdjustmentsEvent = ".makeAdjustments";

    private String editCrewEvent = ".editCrew";


    public CrewSignInRightNavigationDrawerFragment() {
    }

    /**
     * The listener is static, so the last one set serves all instances and outlives any single
     * fragment; it must be set before an edit or adjustment screen returns OK, since
     * onActivityResult calls it directly.
     */
    public static void setListener(RefreshListener listener) {
        CrewSignInRightNavigationDrawerFragment.listener = listener;
    }

    private static RefreshListener listener;

    public interface RefreshListener {
        void refresh();
    }

    /**
     * Both the shift's own flag and the user's permission from AppConfig must hold.
     */
    private boolean canAdjust() {
        return isAdjustable() && AppConfig.getInstance().hasAdjustmentPermission();
    }

    private boolean canEdit() {
        return isEditable() && AppConfig.getInstance().hasEditCrewPermission();
    }

    private boolean isEditable() {
        return crew != null && crew.isEditable();
    }

    /**
     * Requires a non-null crew; it is only called from bindCrew after crew is set. It returns true
     * only when nobody has signed in today, the signed-in count is zero and the shift is
     * completed; if anyone signed in today, the result is false whatever the other two say.
     */
    private boolean isCrewUnsignedAndCompleted() {
        return crew.hasAnyOneSignedInToday() ? false :
                ((crew.getSignedInCount() == 0) && crew.hasShiftCompleted());
    }

    private boolean isAdjustable() {
        return crew != null && crew.isAdjustable();
    }


    /**
     * Refreshes the drawer for a shift; a null shift is ignored and the previous binding stays in
     * place.
     */
    public void bindCrew( Shift crew)
    {
        if(crew == null)
            return;

        // Computed before crew is replaced, so the outstanding-adjustment query runs only on the
        // first bind or when the id changes. For example, binding id 7 twice queries once, and
        // then binding id 9 queries again.
        boolean refreshAdjustmentIndicator = (this.crew == null || this.crew.getId() != crew.getId());

        this.crew = crew;

        if(canAdjust())
        {
            mAdjustmentsItem.setVisibility(View.VISIBLE);

            // The icon first reflects the flag carried on the shift; the server reply handled in
            // updateAdjustmentIndicator may later overwrite it.
            if(this.crew.isHasOutstandingAdjustments())
               mAdjustmentsTv.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.icn_outstanding_adj,0);
            else
                mAdjustmentsTv.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }
        else
        {
            mAdjustmentsItem.setVisibility(View.GONE);
        }

        // Here the edit entry depends on the unsigned-and-completed test plus edit permission, not
        // on canEdit, which setEditItemVisible uses instead.
        if(isCrewUnsignedAndCompleted() && AppConfig.getInstance().hasEditCrewPermission())
        {
            mEditItem.setVisibility(View.VISIBLE);
        }
        else
        {
            mEditItem.setVisibility(View.GONE);
        }


        if(refreshAdjustmentIndicator)
        {
            CrewIdRequest mCrewIdRequest = new CrewIdRequest();
            mCrewIdRequest.setCrewId(crew.getId());

            // On failure the reply goes to onLoadError, and the icon keeps the value set above.
            getUserService().getOutstandingAdjustmentsDates(mCrewIdRequest)
                    .subscribe(this::updateAdjustmentIndicator, this::onLoadError);
        }

    }

    /**
     * Handles both drawer entries; the clicked view's id picks the branch, and nothing happens
     * until a shift is bound.
     */
    @OnClick({R.id.edit_crew_tv, R.id.make_adjustments_tv})
    public void editCrew( View view)
    {
        switch (view.getId())
        {
            case R.id.edit_crew_tv:
                if (crew != null) {
                    Intent intent = new Intent(getActivity(), EditCrewActivity.class);
                    intent.putExtra("crew_data",crew.getId());
                    // getArguments() must be non-null; a missing "from" key is concatenated as the
                    // text null.
                    AnalyticsTracker.instance.trackNavigation(getArguments().getString("from") + editCrewEvent);
                    startActivityForResult(intent, EDIT_REQUEST_CODE);
                }
                break;

            case R.id.make_adjustments_tv:
                if (crew != null)
                {
                    // Adjustments open only when a network connection is available; otherwise a
                    // dialog built from layout_adjustment_no_network is shown, and its dismiss
                    // button closes it.
                    if(AppUtils.isNetworkAvailable(getActivity()))
                    {
                        Intent intentAdjust = new Intent(getActivity(), AdjustmentActivity.class);
                        AnalyticsTracker.instance.trackNavigation( getArguments().getString("from") + makeAdjustmentsEvent);
                        intentAdjust.putExtra("crew_data", crew.getId());
                        startActivityForResult(intentAdjust, ADJUSTMENT_REQUEST_CODE);
                    }else
                        {
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
                        View noNetworkView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_adjustment_no_network,null);
                        dialogBuilder.setView(noNetworkView);
                        AlertDialog noNetworkDialog = dialogBuilder.create();
                        View btn_dismiss =  noNetworkView.findViewById(R.id.btn_dismiss);
                        btn_dismiss.setOnClickListener((view1)->noNetworkDialog.dismiss());
                        noNetworkDialog.show();
                    }

                }
                break;

        }

    }

    /**
     * Showing still requires canEdit, so passing true can give GONE when no shift is bound or
     * permission is missing; passing false always hides the entry.
     */
    public void setEditItemVisible(boolean visible) {
        if (visible)
            mEditItem.setVisibility(canEdit() ? View.VISIBLE : View.GONE);
        else
            mEditItem.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Assumes the host activity is a CrewSignInActivity; any radio choice other than the
        // activity sort selects alphabetical order.
        mSortGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            if (checkedId == R.id.sort_order_activity)
                ((CrewSignInActivity) getActivity()).setCrewSummary(CrewCraftsmenAdapter.SortType.ACTIVITY);
            else
                ((CrewSignInActivity) getActivity()).setCrewSummary(CrewCraftsmenAdapter.SortType.ALPHABETICAL);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For the edit screen, OK asks the listener to refresh, and result code 10001 closes the
        // host activity.
        if (requestCode == EDIT_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                listener.refresh();
            } else if (resultCode == 10001) {
                getActivity().finish();
            }
        }
        // OK from either the edit screen or the adjustment screen triggers a refresh.
        if (requestCode == EDIT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            listener.refresh();
        }
        else if (requestCode == ADJUSTMENT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            listener.refresh();
        }


        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Binding happens here, so bound fields are null until onCreateView has run.
        View rootView = inflater.inflate(R.layout.fragment_right_navigation_drawer, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Runs on any change to the nine boxes and rebuilds the whole filter from their current
     * states, not just from the box that changed.
     */
    @OnCheckedChanged({R.id.checkbox_filter_signed_out, R.id.checkbox_filter_signed_in, R.id.checkbox_filter_dismissed,
            R.id.checkbox_filter_excused_absence, R.id.checkbox_filter_no_show, R.id.checkbox_filter_riffed, R.id.checkbox_filter_quit,
            R.id.checkbox_filter_late, R.id.checkbox_filter_early})
    public void onFilterApplied() {
        // Statuses are added in this fixed order; for example, checking Late and then Signed in
        // passes [SIGNED_IN, LATE]. With no box checked, an empty array is passed.
        List<CrewCraftsmenAdapter.AttendanceStatus> statusFilter = new ArrayList<>();
        if (mSignedInFilter.isChecked())
            statusFilter.add(CrewCraftsmenAdapter.AttendanceStatus.SIGNED_IN);
        if (mSignedOutFilter.isChecked())
            statusFilter.add(CrewCraftsmenAdapter.AttendanceStatus.SIGNED_OUT);
        if (mDismissedFilter.isChecked())
            statusFilter.add(CrewCraftsmenAdapter.AttendanceStatus.DISMISSED);
        if (mRiffedFilter.isChecked())
            statusFilter.add(CrewCraftsmenAdapter.AttendanceStatus.RIFFED);
        if (mNoShowFilter.isChecked())
            statusFilter.add(CrewCraftsmenAdapter.AttendanceStatus.NO_SHOW);
        if (mExcusedAbsenceFilter.isChecked())
            statusFilter.add(CrewCraftsmenAdapter.AttendanceStatus.EXCUSED_ABSENCE);
        if (mQuitFilter.isChecked())
            statusFilter.add(CrewCraftsmenAdapter.AttendanceStatus.QUIT);
        if (mLateFilter.isChecked())
            statusFilter.add(CrewCraftsmenAdapter.AttendanceStatus.LATE);
        if (mEarlyFilter.isChecked())
            statusFilter.add(CrewCraftsmenAdapter.AttendanceStatus.EARLY);
        ((CrewSignInActivity) getActivity()).showCrewEntries(statusFilter.toArray(new CrewCraftsmenAdapter.AttendanceStatus[0]));
    }



    private void updateAdjustmentIndicator(OutstandingAdjustmentsResponse outstandingAdjustmentsResponse)
    {
        // A null or empty list clears the end icon, while one or more entries shows it; resource
        // id 0 means no drawable.
        if(outstandingAdjustmentsResponse.getOutstandingAdjustments() != null && outstandingAdjustmentsResponse.getOutstandingAdjustments().size() > 0)
        {
            mAdjustmentsTv.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.icn_outstanding_adj,0);
        }
        else
        {
            mAdjustmentsTv.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }
    }

    private void onLoadError(Throwable t) {

    }

}
