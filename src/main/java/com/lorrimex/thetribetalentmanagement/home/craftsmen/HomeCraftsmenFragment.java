/*
 * Shows a craftsman's home screen: a ticker of total hours worked, trophy and job counts, and a
 * two-page pager of today's and this week's hours, with taps on two header sections sent to a
 * navigation listener. onCreateView inflates the binding and asks the view model to load stats;
 * onActivityCreated then sets up the ticker, a pager of zero-hour placeholder pages, click
 * listeners and the observer. On success the stats are kept in a field and a fresh pager adapter
 * rebuilds both pages from them. A menu item that starts ClockInActivity appears only when the
 * permission check allows it.
 */
package com.lorrimex.thetribetalentmanagement.home.craftsmen;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.site.crewdata.CraftsmanStatsResponse;
import app.site.crewdata.TimeDetails;

import com.lorrimex.thetribetalentmanagement.ApacheFragment;
import com.lorrimex.thetribetalentmanagement.NavigationDrawerAdapter;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.databinding.FragmentCraftsmenHomeBinding;
import com.lorrimex.thetribetalentmanagement.home.CraftsmanHoursWorkedFragment;
import com.lorrimex.thetribetalentmanagement.home.clocktime.ClockInActivity;
import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler;
import com.lorrimex.thetribetalentmanagement.utilities.DataState;
import com.lorrimex.thetribetalentmanagement.utilities.ViewModelFactory;
import com.robinhood.ticker.TickerView;
import com.viewpagerindicator.CirclePageIndicator;

import kotlin.LazyKt;
import kotlin.jvm.internal.Lambda;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;

public final class HomeCraftsmenFragment extends ApacheFragment {

    static {
        new Companion(null);
    }

    private HashMap viewCache;
    /**
     * Holds the view model until first read; getViewModel forces it, which first happens in
     * onCreateView.
     */
    private final kotlin.Lazy viewModelDelegate;
    private NavigationListener navigationListener;

    /**
     * Null until the first successful load; while null the pager shows zero hours.
     */
    private CraftsmanStatsResponse stats;
    /**
     * Counts successful loads so that each load gives the pager pages new ids.
     */
    private int statsLoadCount;
    /**
     * Set in onCreateView; every method that touches views depends on that having run first, which
     * the fragment lifecycle ensures for onActivityCreated and the observer.
     */
    private FragmentCraftsmenHomeBinding binding;

    /**
     * getCount() always returns 2. getItem gives page 0 the today figures and every other index the
     * current-week figures.
     */
    private final class CraftsmenPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        @Override
        public Fragment getItem(int i) {
            Fragment craftsmanHoursWorkedFragment;
            boolean isToday = true;
            if (HomeCraftsmenFragment.this.stats != null) {
                // With stats present, page 0 is built from today's hours and minutes and any other
                // page from the current week's, passing true or false to mark which.
                if (i == 0) {
                    CraftsmanStatsResponse craftsmanStatsResponse = HomeCraftsmenFragment.this.stats;
                    TimeDetails hoursWorkedToday = craftsmanStatsResponse.getHoursWorkedToday();
                    craftsmanHoursWorkedFragment = CraftsmanHoursWorkedFragment.newInstance(hoursWorkedToday.getHours(), hoursWorkedToday.getMinutes(), true);
                } else {
                    CraftsmanStatsResponse craftsmanStatsResponse = HomeCraftsmenFragment.this.stats;
                    TimeDetails hoursWorkedCurrentWeek = craftsmanStatsResponse.getHoursWorkedCurrentWeek();
                    craftsmanHoursWorkedFragment = CraftsmanHoursWorkedFragment.newInstance(hoursWorkedCurrentWeek.getHours(), hoursWorkedCurrentWeek.getMinutes(), false);
                }
                return craftsmanHoursWorkedFragment;
            }
            // Without stats, both pages are zero-hour placeholders that still carry the today or
            // week flag.
            if (i != 0) {
                isToday = false;
            }
            return CraftsmanHoursWorkedFragment.newInstance(0, 0, isToday);
        }

        @Override
        public int getCount() {
            return 2;
        }

        // Pages made with the stats take other ids (fragment tags) than the placeholders and than
        // pages from earlier loads, so the fragment manager does not hand older pages back.
        @Override
        public long getItemId(int position) {
            // For example, before any load the ids are 0 and 1; after the first success they are 2
            // and 3, after the second 4 and 5.
            return HomeCraftsmenFragment.this.stats != null ? position + 2L * HomeCraftsmenFragment.this.statsLoadCount : position;
        }

        public CraftsmenPagerAdapter(FragmentManager fm) {

            super(fm);
        }
    }

    public interface NavigationListener extends Serializable {
        void navigateTo(NavigationDrawerAdapter.DrawerItem drawerItem);
    }

    /**
     * Both listeners read the navigation listener at tap time, so setNavigationListener must have
     * been called before the user taps either section, or the call on it fails.
     */
    private final void setUpClickListeners() {
        FragmentCraftsmenHomeBinding craftsmenHomeFragmentBinding = this.binding;
        craftsmenHomeFragmentBinding.rightSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NavigationListener navigationListener = HomeCraftsmenFragment.this.getNavigationListener();
                navigationListener.navigateTo(NavigationDrawerAdapter.DrawerItem.PROFILE);
            }
        });
        craftsmenHomeFragmentBinding = this.binding;
        craftsmenHomeFragmentBinding.centerSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NavigationListener navigationListener = HomeCraftsmenFragment.this.getNavigationListener();
                navigationListener.navigateTo(NavigationDrawerAdapter.DrawerItem.JOBS);
            }
        });
    }

    private final void observeViewModel() {
        // Observing with the view lifecycle owner ties the observer to this view; a recreated view
        // observes again and, being LiveData, receives the last state at once.
        getViewModel().getDataState().observe(getViewLifecycleOwner(), new Observer<DataState<CraftsmanStatsResponse>>() {
            @Override
            public void onChanged(DataState<CraftsmanStatsResponse> dataState) {
                // Loading only shows the spinner, and Error only hides it, leaving the content and
                // any earlier figures as they were.
                if (dataState instanceof DataState.Loading) {
                    binding.progress.setVisibility(View.VISIBLE);
                } else if (dataState instanceof DataState.Success) {
                    binding.progress.setVisibility(View.GONE);
                    binding.homeFragmentContent.setVisibility(View.VISIBLE);
                    stats = (CraftsmanStatsResponse) ((DataState.Success) dataState).getData();
                    // The count must rise before the new adapter is set so that its getItemId
                    // values differ from those of the pages already held by the child fragment
                    // manager.
                    statsLoadCount++;
                    binding.homeCraftsmanPager.setAdapter(new CraftsmenPagerAdapter(getChildFragmentManager()));
                    // Numbers are grouped in US style, so 12345 shows as "12,345" whatever the
                    // device locale.
                    binding.tvHoursWorked.setText(NumberFormat.getNumberInstance(Locale.US).format(stats.getHoursWorkedAtApache()));
                    binding.tvTrophyCount.setText(NumberFormat.getNumberInstance(Locale.US).format(stats.getNumberOfTrophies()));
                    binding.tvJobCount.setText(NumberFormat.getNumberInstance(Locale.US).format(stats.getNumberOfJobsCompleted()));
                } else if (dataState instanceof DataState.Error) {
                    binding.progress.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public String getTitle() {
        return "";
    }

    public static final class Companion {
        private Companion() {
        }


        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Needed for onCreateOptionsMenu to be called at all.
        setHasOptionsMenu(true);
        FragmentCraftsmenHomeBinding craftsmenHomeFragmentBinding = this.binding;
        craftsmenHomeFragmentBinding.headerText.setText(R.string.hours_worked_at_apache);
        TickerView tickerView = craftsmenHomeFragmentBinding.tvHoursWorked;
        tickerView.setTypeface(Typeface.SANS_SERIF);
        tickerView.setAnimationDuration(1000);
        tickerView.setAnimationInterpolator(new DecelerateInterpolator());
        tickerView.setCharacterLists(com.robinhood.ticker.TickerUtils.provideNumberList());
        // The ticker starts at the zero string resource, and later setText calls from the observer
        // animate over the 1000 ms duration set above.
        tickerView.setText(getString(R.string._0));
        ViewPager viewPager = craftsmenHomeFragmentBinding.homeCraftsmanPager;
        // This first adapter has no stats, so the pager shows the placeholder pages until a load
        // succeeds.
        viewPager.setAdapter(new CraftsmenPagerAdapter(getChildFragmentManager()));
        CirclePageIndicator circlePageIndicator = craftsmenHomeFragmentBinding.pageIndicator;
        circlePageIndicator.setViewPager(viewPager);
        setUpClickListeners();
        observeViewModel();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // The time tracker item exists only when this permission check passes, so
        // onOptionsItemSelected only sees it then.
        if (PermissionHandler.Companion.getInstance().getCanViewQrOrSelfTracking()) {
            menuInflater.inflate(R.menu.menu_home_craftsman_fragment, menu);
        }
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = FragmentCraftsmenHomeBinding.inflate(getLayoutInflater());
        // Each new view starts a fresh request, so returning to this screen reloads the stats.
        getViewModel().loadHomeStats();
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Items other than the time tracker go to the superclass; returning true for it marks the
        // selection as handled.
        if (menuItem.getItemId() != R.id.action_timetracker) {
            return super.onOptionsItemSelected(menuItem);
        }
        startActivity(new Intent(getActivity(), ClockInActivity.class));
        return true;
    }

    public final NavigationListener getNavigationListener() {
        return this.navigationListener;
    }

    public final void setNavigationListener(NavigationListener navigationListener) {
        this.navigationListener = navigationListener;
    }

    /**
     * The first call builds the view model through a ViewModelProvider scoped to this fragment,
     * with a factory given the user service; later calls return the same instance.
     */
    private final HomeCraftsmenViewModel getViewModel() {
        kotlin.Lazy delegate = this.viewModelDelegate;
        return (HomeCraftsmenViewModel) delegate.getValue();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public HomeCraftsmenFragment() {
        // Lazily creates the view model on first access
        final class ViewModelInitializer extends Lambda<HomeCraftsmenViewModel> implements kotlin.jvm.functions.Function0<HomeCraftsmenViewModel> {
            @Override
            public final HomeCraftsmenViewModel invoke() {
                // getUserService is read here, at first access, not when the fragment is
                // constructed.
                return new ViewModelProvider(HomeCraftsmenFragment.this, new ViewModelFactory(HomeCraftsmenFragment.this.getUserService())).get(HomeCraftsmenViewModel.class);
            }

            ViewModelInitializer() {
                super(0);
            }
        }
        this.viewModelDelegate = LazyKt.lazy(new ViewModelInitializer());
    }

}
