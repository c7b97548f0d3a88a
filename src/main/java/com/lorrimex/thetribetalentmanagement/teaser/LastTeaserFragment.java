/*
 * Inflates the last teaser page and binds its views with ButterKnife. onClick clears the
 * first-time flag in the session, opens login and finishes the hosting activity, so back does not
 * return to the teaser. The binding is undone in onDestroyView.
 */
package com.lorrimex.thetribetalentmanagement.teaser;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.login.LoginActivity;

/**
 * Last onboarding page: its continue button ends the teaser and opens the login screen.
 */
public class LastTeaserFragment extends Fragment {

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_last_teaser, container, false);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The teaser has been seen, so the splash screen goes straight on from now on.
     */
    void onClick() {
        ApacheApp.getSessionManager().setFirstTimeUser(false);
        startActivity(new Intent(getActivity(), LoginActivity.class));
        // getActivity is checked because a detached fragment has no activity to finish.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
