/*
 * Lists a user's trophies in a profile tab. onCreateView sets up the adapter and starts one
 * request for all of the user's trophies, and showTrophies sorts the response into the adapter's
 * work-hour, merit and special sections. Work-hour trophies are added in response order with the
 * next-level trophy last, and special trophies are grouped by trophy id and added together at the
 * end. The callbacks check the binding because the request is disposed and the binding dropped
 * when the view goes away.
 */
package com.lorrimex.thetribetalentmanagement.profile.trophy;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.lorrimex.thetribetalentmanagement.BaseFragment;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.databinding.TrophyRoomFragmentBinding;

import app.model.Employee;
import app.model.ScoreTypeResolver;
import app.model.UserTrophy;
import app.model.enums.TrophyType;
import app.model.request.GetAllTrophyRequest;
import app.site.crewdata.UserTrophiesResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Profile tab listing the user's trophies in three sections (work hours, special, merit). A tap on
 * a trophy opens its detail screen.
 */
public class TrophyRoomFragment extends BaseFragment implements TrophyAdapter.TrophyClickListener {

    /**
     * True when the profile shown is the signed-in user's own.
     */
    public boolean ownProfile;
    /**
     * The user whose trophies are listed; set before the fragment is shown.
     */
    public Employee user;

    private TrophyRoomFragmentBinding binding;
    private TrophyAdapter adapter;
    /**
     * The pending trophy request, disposed in onDestroyView so that no callback works on a
     * destroyed view.
     */
    private Disposable request;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TrophyRoomFragmentBinding.inflate(inflater, container, false);
        adapter = new TrophyAdapter(getContext());
        // Taps on a row reach onTrophyClick.
        adapter.listener = this;
        binding.rvTrophy.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvTrophy.setAdapter(adapter);
        // The empty message stays hidden until a response shows there are no trophies.
        binding.noTrophy.setVisibility(View.GONE);
        loadTrophies();
        return binding.getRoot();
    }

    private void loadTrophies() {
        // Without a user there is nothing to ask for.
        if (user == null) return;
        binding.progressBar.setVisibility(View.VISIBLE);
        // Asks by the user's getApacheId value, and the result is handled on the main thread.
        request = getUserService().getAllUserTrophies(new GetAllTrophyRequest(user.getApacheId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showTrophies, this::showLoadError);
    }

    private void showTrophies(UserTrophiesResponse response) {
        // A response that arrives after the view was destroyed is dropped.
        if (binding == null) return;
        binding.progressBar.setVisibility(View.GONE);
        // The adapter is emptied first, so a repeated load does not add rows twice.
        adapter.clearTrophies();

        List<UserTrophy> trophies = response.getUserTrophies();
        if (trophies == null || trophies.isEmpty()) {
            binding.noTrophy.setVisibility(View.VISIBLE);
            return;
        }
        binding.noTrophy.setVisibility(View.GONE);

        UserTrophy nextHours = null;
        // Special trophies of the same kind are shown once, with how many times it was awarded.
        Map<Integer, UserTrophy> specials = new LinkedHashMap<>();
        for (UserTrophy userTrophy : trophies) {
            // Entries without trophy data are skipped because the type is read from that data, and
            // types other than the five handled below are ignored.
            if (userTrophy.getTrophy() == null) continue;
            TrophyType type = ScoreTypeResolver.INSTANCE.getType(userTrophy.getTrophy().getTrophyType());
            if (type == TrophyType.WORK_HOURS) {
                adapter.addWorkHourTrophy(userTrophy);
            } else if (type == TrophyType.HOURS_NEXT) {
                // Only the last next-level trophy in the response is kept.
                nextHours = userTrophy;
            } else if (type == TrophyType.SPECIAL) {
                // For example, three awards of trophy id 7 give one row with count 3, and the
                // first award seen is the one shown.
                UserTrophy held = specials.get(userTrophy.getTrophyId());
                if (held == null) {
                    userTrophy.setSpecialTrophyCount(1);
                    specials.put(userTrophy.getTrophyId(), userTrophy);
                } else {
                    held.setSpecialTrophyCount(held.getSpecialTrophyCount() + 1);
                }
            } else if (type == TrophyType.MERIT_GENERAL || type == TrophyType.MERIT_SAFETY) {
                adapter.addMeritTrophy(userTrophy);
            }
        }
        // The next work-hour level closes the work-hour section.
        if (nextHours != null) {
            adapter.addWorkHourTrophy(nextHours);
        }
        // The LinkedHashMap keeps the order in which each special trophy first appeared.
        adapter.addSpecialTrophies(new ArrayList<>(specials.values()));
    }

    private void showLoadError(Throwable throwable) {
        if (binding == null) return;
        binding.progressBar.setVisibility(View.GONE);
        Snackbar.make(binding.rvTrophy, R.string.could_not_load_trophies, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onTrophyClick(UserTrophy trophy) {
        Intent intent = new Intent(getActivity(), TrophyDetailActivity.class);
        // The whole user trophy goes in the extra named "trophy_id".
        intent.putExtra("trophy_id", trophy);
        // Work-hour trophies also tell the hours of the next level, once it has been shown.
        if (ScoreTypeResolver.INSTANCE.getType(trophy.getTrophy().getTrophyType()) == TrophyType.WORK_HOURS
                && adapter.nextHoursValue > 0) {
            // A nextHoursValue of 0 or less adds no "hours_left" extra.
            intent.putExtra("hours_left", adapter.nextHoursValue);
        }
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        if (request != null) request.dispose();
        // The binding is dropped after the request is disposed, which is what the null checks in
        // the callbacks rely on.
        binding = null;
        super.onDestroyView();
    }
}
