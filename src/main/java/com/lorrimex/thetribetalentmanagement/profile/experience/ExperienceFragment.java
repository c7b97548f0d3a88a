/*
 * Hosts the experience list and carries out the presenter's display calls. onCreate builds the
 * presenter from the user that setUser stored before it. onCreateView inflates the binding and
 * attaches a new adapter. Each onResume registers with the bus and starts the presenter, which
 * later calls showUser, showContent or showEmpty. A user returned through onActivityResult
 * replaces the user in both the fragment and the presenter and is shown at once. The binding and
 * adapter checks throw when display calls arrive before onCreateView has run.
 */
package com.lorrimex.thetribetalentmanagement.profile.experience;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrimex.thetribetalentmanagement.AnalyticsTracker;
import com.lorrimex.thetribetalentmanagement.BaseFragment;
import com.lorrimex.thetribetalentmanagement.databinding.FragmentProfileExperienceBinding;

import app.model.Employee;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.HashMap;

public final class ExperienceFragment extends BaseFragment implements ExperienceView {

    private HashMap viewCache;
    private FragmentProfileExperienceBinding binding;
    private Employee user;
    private ExperienceAdapter adapter;
    private ExperiencePresenter presenter;

    static {
            new ExperienceFragment.Companion(null);
    }

    /**
     * Called from onCreateView, so each new view hierarchy gets a fresh, empty adapter that fills
     * only on the next showUser.
     */
    private void setupRecyclerView() {
        FragmentProfileExperienceBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        RecyclerView recyclerView = binding.recyclerView;
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "binding.workHistoryRecyclerview");
        // Vertical and not reversed, so rows appear top to bottom in adapter order.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
        this.adapter = new ExperienceAdapter();
        recyclerView = binding.recyclerView;
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "binding.workHistoryRecyclerview");
        ExperienceAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("experienceAdapter");
            throw null;
        }

        recyclerView.setAdapter(adapter);
    }

    /**
     * Called from onDestroyView; it does nothing while no cache map exists.
     */
    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void showContent() {
        FragmentProfileExperienceBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ProgressBar progressBar = binding.progressBar;
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "binding.progress");
        // The progress bar goes away and the list appears.
        progressBar.setVisibility(View.GONE);
        RecyclerView recyclerView = binding.recyclerView;
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "binding.workHistoryRecyclerview");
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the progress bar and reveals the empty text; the list's visibility is not changed
     * here.
     */
    @Override
    public void showEmpty() {
        FragmentProfileExperienceBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ProgressBar progressBar = binding.progressBar;
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "binding.progress");
        progressBar.setVisibility(View.GONE);
        TextView emptyText = binding.emptyText;
        Intrinsics.checkExpressionValueIsNotNull(emptyText, "binding.empty");
        emptyText.setVisibility(View.VISIBLE);
    }

    /**
     * Reloads the adapter and then redraws the whole list. A full refresh fits here because any
     * change in skill count moves every later row.
     */
    @Override
    public void showUser(Employee user) {
        Intrinsics.checkParameterIsNotNull(user, "user");
        ExperienceAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("experienceAdapter");
            throw null;
        }

        adapter.updateExperience(user);
        adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("experienceAdapter");
            throw null;
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Must run before onCreate to reach the presenter. After that it changes only this fragment's
     * field, and onActivityResult is the path that updates the presenter too.
     */
    public final void setUser(Employee user) {
        this.user = user;
    }

    @Override
    @SuppressLint({"VisibleForTests"})
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without an intent are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            Serializable result = data.getSerializableExtra("user_data");
            // The exact class comparison means a subclass of Employee is ignored, even though it
            // would pass an instanceof test.
            if (result != null && Intrinsics.areEqual(result.getClass(), Employee.class)) {
                this.user = (Employee) result;
                ExperiencePresenter presenter = this.presenter;
                if (presenter == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                Employee user = this.user;
                // The presenter's user is updated as well, so the next start shows the returned
                // user and not the one from creation.
                presenter.user = user;
                if (user == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                this.showUser(user);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter constructor calls setupMenu on this fragment right away, which turns on
        // the options menu.
        this.presenter = new ExperiencePresenter(this, this.getUserService(), this.user);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // The binding is built from the fragment's own inflater; the inflater parameter is only
        // checked for null.
        FragmentProfileExperienceBinding inflated = FragmentProfileExperienceBinding.inflate(this.getLayoutInflater(), container, false);
        Intrinsics.checkExpressionValueIsNotNull(inflated, "FragmentProfileExperienc…flater, container, false)");
        this.binding = inflated;
        this.setupRecyclerView();
        FragmentProfileExperienceBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters in onPause to pair with the registration in onResume.
        this.getBus().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume starts the presenter again, which requests both lookup lists anew.
        this.getBus().register(this);
        ExperiencePresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        presenter.start();
    }

    public final void setTabVisible(boolean visible) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Arguments must be present when the tab becomes visible, or this throws. A "from" value
        // of "profile" is tracked as "profile.experience".
        if (isVisibleToUser) {
            AnalyticsTracker instance = AnalyticsTracker.instance;
            Bundle arguments = this.getArguments();
            if (arguments != null) {
                instance.trackNavigation(Intrinsics.stringPlus(arguments.getString("from"), ".experience"));
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    @Override
    public void setupMenu() {
        this.setHasOptionsMenu(true);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
