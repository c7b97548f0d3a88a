/*
 * Hosts one child fragment that describes a stored crew-member search error. newInstance puts the
 * error id in the arguments. Once the activity is created, addErrorFragment looks the entry up in
 * timeTracker and places MultipleUserFoundErrorFragment or NotFoundErrorFragment in the
 * error_container view. The error and crew ids are passed to that child under
 * NotificationConstants keys.
 */
package com.lorrimex.thetribetalentmanagement.timetracker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.BaseFragment;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.NotificationConstants;

import app.model.CrewMemberSearchCache;

public class ErrorContainerFragment extends BaseFragment {

    public ErrorContainerFragment() {
        // Required empty public constructor
    }

    /**
     * The id travels in the arguments bundle, which the fragment keeps across recreation, and
     * addErrorFragment reads it from there.
     */
    public static ErrorContainerFragment newInstance(long errorId) {
        ErrorContainerFragment fragment = new ErrorContainerFragment();
        Bundle args = new Bundle();
        args.putLong("error_id", errorId);
        fragment.setArguments(args);
        return fragment;
    }

    private void addErrorFragment() {
        long errorId = getArguments().getLong("error_id");
        Bundle bundle = new Bundle();
        Fragment f;
        CrewMemberSearchCache errorCache = timeTracker.findEntryById(errorId);

        if (errorCache != null) {
            bundle.putLong(NotificationConstants.instance.getErrorIdKey(), errorCache.getId());
            bundle.putInt(NotificationConstants.instance.getCrewIdKey(), errorCache.getCrewId());

            // Any nonzero error type selects the multiple-match fragment; zero selects the
            // not-found one.
            if (errorCache.getErrorType() != 0) {
                f = new MultipleUserFoundErrorFragment();
            }
            else {
                f = new NotFoundErrorFragment();
            }
        }
        else {
            // With no stored entry the not-found fragment still opens, with -1 for both ids.
            bundle.putLong(NotificationConstants.instance.getErrorIdKey(), -1);
            bundle.putInt(NotificationConstants.instance.getCrewIdKey(), -1);
            f = new NotFoundErrorFragment();
        }
        f.setArguments(bundle);
        // replace rather than add, so a repeated call still leaves a single child in the
        // container.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.error_container, f)
                .commit();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the container view exists when the child transaction is
        // committed.
        addErrorFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_error_container,
                container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
