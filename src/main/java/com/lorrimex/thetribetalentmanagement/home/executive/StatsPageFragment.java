/*
 * Shows one page of executive stats for a single grouping as a list, with an icon for the grouping
 * and an empty view in place of the list when there are no rows. showStats can run before the
 * views exist, when it only stores its arguments, or after, when it refills the adapter.
 * onActivityCreated builds the adapter from whatever was stored. Each time the page becomes
 * visible it reloads the stats for its grouping and user type from the session manager. Grouping,
 * user type and the arrow flag are kept in the saved-state bundle, but the stat list is not.
 */
package com.lorrimex.thetribetalentmanagement.home.executive;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.BaseFragment;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.home.JobsForLocationActivity;
import com.lorrimex.thetribetalentmanagement.jobs.CraftsmenListActivity;

import app.model.StatValue;
import app.model.request.AttendanceReportRequest;

import java.util.List;

public class StatsPageFragment extends BaseFragment implements HomeStatsAdapter.OnStatClickListener {

    @BindView(R.id.stats_grid)
    RecyclerView mListView;
    @BindView(R.id.icon_group_by)
    ImageView mGroupByIcon;
    @BindView(android.R.id.empty)
    View mEmpty;

    /**
     * Created in onActivityCreated and null until then. showStats uses that null to tell that the
     * views are not ready yet.
     */
    HomeStatsAdapter adapter;

    private List<StatValue> statsList;
    private AttendanceReportRequest.GroupByType groupBy;
    private AttendanceReportRequest.StatusType userType;
    private boolean showArrows = false;

    /**
     * These tags are sent as the "from" extra when a tapped row opens a detail screen.
     */
    private String craftFromTag = ".craftStats";
    private String skillFromTag = ".skillStats";
    private String locationFromTag = ".locationStats";

    public void showStats(boolean showArrows, AttendanceReportRequest.GroupByType gb, List<StatValue> statsList, AttendanceReportRequest.StatusType userType) {
        this.statsList = statsList;
        this.userType = userType;
        this.groupBy = gb;
        this.showArrows = showArrows;
        // Before onActivityCreated only the fields above are stored, and onActivityCreated later
        // copies them into the new adapter.
        if (adapter != null) {
            // The listener is set here but never removed, so once arrows are on for this adapter
            // they stay on.
            if (showArrows) {
                adapter.setListener(this);
            }
            adapter.clear();
            for (StatValue stat : statsList) {
                adapter.addStat(stat);
            }
            // This call is needed because clear and addStat change the list without telling the
            // RecyclerView.
            adapter.notifyDataSetChanged();
            if (adapter.getItemCount() == 0) {
                mEmpty.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
            } else {
                mEmpty.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
            }

            mGroupByIcon.setImageResource(getGroupByIcon(gb));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only grouping, user type and the arrow flag come back from the bundle. The stat list
        // stays null until setUserVisibleHint reloads it.
        if (savedInstanceState != null) {
            groupBy = (AttendanceReportRequest.GroupByType) savedInstanceState.getSerializable("stats_group_by");
            userType = (AttendanceReportRequest.StatusType) savedInstanceState.getSerializable("stats_user_type");
            showArrows = savedInstanceState.getBoolean("stats_show_arrows", false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("stats_group_by", groupBy);
        outState.putSerializable("stats_user_type", userType);
        outState.putBoolean("stats_show_arrows", showArrows);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // groupBy here is either the value passed to showStats or the one restored in onCreate.
        adapter = new HomeStatsAdapter(groupBy);
        if (showArrows) {
            adapter.setListener(this);
        }
        if (statsList != null) {
            for (StatValue stat : statsList) {
                adapter.addStat(stat);
            }

            // The icon is set only when a list was supplied; otherwise it is left as the layout
            // has it.
            mGroupByIcon.setImageResource(getGroupByIcon(groupBy));
        }
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mListView.setAdapter(adapter);
        if (adapter.getItemCount() == 0) {
            mEmpty.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            mEmpty.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_stats, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive while no activity is attached; the check skips the reload in that
        // case.
        if (isVisibleToUser && (getActivity() != null)) {
            showStats(showArrows, groupBy, ApacheApp.getSessionManager().getExecutiveStats(groupBy, userType), userType);
        }
    }

    private int getGroupByIcon(AttendanceReportRequest.GroupByType groupBy) {
        // groupBy must be non-null here, because switching on a null enum throws a
        // NullPointerException.
        switch (groupBy) {
            case CRAFT:
                return R.drawable.ic_craft;
            case LOCATION:
                return R.drawable.ic_location;
            case SKILL_LEVEL:
                return R.drawable.ic_skilllevel;
            // TIME_STATS and any other grouping not matched above get the time stats icon.
            default:
                return R.drawable.ic_timestats;
        }
    }

    @Override
    public void onStatClick(int position, AttendanceReportRequest.GroupByType gb) {
        Intent intent = null;
        // position comes from the row's tag, so it indexes the adapter's current list. For a craft
        // row, that stat's id and name become the craft_id and title extras.
        switch (gb) {
            case CRAFT:
                intent = new Intent(getActivity(), CraftsmenListActivity.class);
                intent.putExtra("type", CraftsmenListActivity.ListType.craft);
                intent.putExtra("craft_id", adapter.getStat(position).getStatId());
                intent.putExtra("title", adapter.getStat(position).getName());
                intent.putExtra("from", craftFromTag);
                break;
            case SKILL_LEVEL:
                intent = new Intent(getActivity(), CraftsmenListActivity.class);
                intent.putExtra("type", CraftsmenListActivity.ListType.skillLevel);
                intent.putExtra("skill_level_id", adapter.getStat(position).getStatId());
                intent.putExtra("from", skillFromTag);
                break;
            case LOCATION:
                intent = new Intent(getActivity(), JobsForLocationActivity.class);
                intent.putExtra("location", adapter.getStat(position).getName());
                intent.putExtra("from", locationFromTag);
                break;
            // For time stats, the craftsmen list is opened with no extras.
            case TIME_STATS:
                intent = new Intent(getActivity(), CraftsmenListActivity.class);
                break;
        }
        startActivity(intent);
    }
}
