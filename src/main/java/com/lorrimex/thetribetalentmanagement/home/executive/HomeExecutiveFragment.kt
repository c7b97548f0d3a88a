/*
 * Runs an executive home screen that shows a headline count and a pager of grouped statistics for
 * either employees or candidates, with a radio-group switch placed in the support action bar.
 * fetchData first fills the screen from values held by the session manager, then asks
 * StatsViewModel for fresh header counts, and the observer applies them. A success then starts a
 * chain in which loadGroup asks the current StatsPagerAdapter for the next group and
 * fetchGroupedStats downloads it, one group after another, until the adapter returns null.
 * selectedStatus is shared by every step: it chooses the adapter, the cache keys and the count
 * that is displayed. Failures reset the stored update time and show a retry button when the pager
 * is empty.
 */
package com.lorrimex.thetribetalentmanagement.home.executive

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.TypedArray
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.lorrimex.thetribetalentmanagement.ApacheApp
import com.lorrimex.thetribetalentmanagement.ApacheFragment
import com.lorrimex.thetribetalentmanagement.R
import com.lorrimex.thetribetalentmanagement.databinding.ExecutiveHomeBinding
import com.lorrimex.thetribetalentmanagement.databinding.SegmentedControlActionBarBinding
import com.lorrimex.thetribetalentmanagement.ErrorMessages
import com.lorrimex.thetribetalentmanagement.home.HomeActivity
import com.lorrimex.thetribetalentmanagement.home.HomeSearchActivity
import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler
import com.lorrimex.thetribetalentmanagement.ui.widget.ConfirmationDialog
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils
import com.lorrimex.thetribetalentmanagement.utilities.Result
import com.lorrimex.thetribetalentmanagement.utilities.ViewModelFactory
import app.model.HeaderCount
import app.model.StatValue
import app.model.request.AttendanceReportRequest
import java.text.NumberFormat
import java.util.Date
import java.util.Random

/**
 * Also acts as the pull-to-refresh listener, so onRefresh below is called by binding.swipeRefresh.
 */
class HomeExecutiveFragment : ApacheFragment(), SwipeRefreshLayout.OnRefreshListener {

    private lateinit var binding: ExecutiveHomeBinding
    /**
     * Created in onCreateView and observed there for the lifetime of the view.
     */
    private lateinit var viewModel: StatsViewModel

    /**
     * Stays null when the host activity has no support action bar, and setLoadingState checks for
     * that case.
     */
    private var statusSegmentedControl: RadioGroup? = null

    /**
     * Two adapters are kept, one per status, so each keeps its own pages; updatePagerAndCounts
     * swaps the right one into the pager.
     */
    private var employeePagerAdapter: StatsPagerAdapter? = null
    private var candidatePagerAdapter: StatsPagerAdapter? = null

    /**
     * Both counts are kept so that switching status can show the other figure at once from
     * applyStats' last values.
     */
    private var applicantsCount = 0
    private var activeEmployeesCount = 0

    /**
     * Decides which adapter, cache entries and count are used, and is sent to the search screen as
     * its name.
     */
    private var selectedStatus: AttendanceReportRequest.StatusType = AttendanceReportRequest.StatusType.EMPLOYEE

    override val title: String get() {
        return ""
    }

    /**
     * Runs after onViewCreated, so the action-bar switch already exists when fetchData first sets
     * the loading state.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val typedArray: TypedArray = resources.obtainTypedArray(R.array.home_bgs)
        // Picks a random entry of the background array, falling back to apache_home_bg if the
        // entry holds no resource.
        val res = typedArray.getResourceId(Random().nextInt(typedArray.length()), R.drawable.apache_home_bg)
        typedArray.recycle()

        // Posted so the background is set on the layout's message queue rather than during this
        // callback.
        binding.contentLayout.post {
            binding.contentLayout.setBackgroundResource(res)
        }

        binding.swipeRefresh.setOnRefreshListener(this)
        // The two adapters differ only in the boolean passed here: true for the employee adapter,
        // false for the candidate adapter.
        employeePagerAdapter = StatsPagerAdapter(childFragmentManager, true)
        candidatePagerAdapter = StatsPagerAdapter(childFragmentManager, false)

        val craftsmanPager = binding.craftsmanPager
        craftsmanPager.adapter = employeePagerAdapter
        val pageIndicator = binding.pageIndicator
        pageIndicator.setViewPager(craftsmanPager)
        craftsmanPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // State 0 is ViewPager's idle state, so pull-to-refresh is off while a horizontal
                // swipe is in progress and a drag cannot trigger both.
                binding.swipeRefresh.isEnabled = state == 0
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { /*Not Implemented*/

            }

            override fun onPageSelected(position: Int) {
                /*Not Implemented*/

            }

        })
        // Not forced, so the network is only used when AppUtils reports the stored data for this
        // status as expired.
        fetchData(false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The search menu appears only for users allowed to search employees and candidates.
        if (PermissionHandler.getInstance().canSearchEmployeeCandidates) {
            inflater.inflate(R.menu.menu_home_exec_fragment, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ExecutiveHomeBinding.inflate(inflater, container, false)
        // The factory receives userService, which fetchGroupedStats also calls directly for
        // grouped stats.
        viewModel = ViewModelProvider(this, ViewModelFactory(userService)).get(StatsViewModel::class.java)

        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true)

        observeViewModel()
        setupRetryButton()

        return binding.root
    }

    /**
     * The custom action bar view belongs to the shared activity, so it is removed here to give
     * other screens their title back.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        resetActionBar()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_search) {
            val intent = Intent(activity, HomeSearchActivity::class.java)
            // The search screen is told it came from home and which status is selected, passed as
            // the enum name, e.g. "EMPLOYEE".
            intent.putExtra("from", HomeActivity.SOURCE_HOME)
            intent.putExtra("status", selectedStatus.name)
            startActivity(intent)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupActionBarSelector()
    }

    /**
     * Called from both the ViewModel error path and the grouped-stats error path.
     */
    private fun showError(throwable: Throwable) {
        setLoadingState(false)
        // A dialog opens only when ErrorMessages yields a non-empty text; otherwise the error is
        // not shown to the user.
        if (ErrorMessages.fromThrowable(throwable)?.isNotEmpty() == true) {
            ConfirmationDialog.newInstance(
                    null,
                    ErrorMessages.fromThrowable(throwable),
                    false
            ).show(childFragmentManager, "Error")
        }

        // Stores the epoch as the last update time for the current status, replacing any time
        // cacheGroup saved.
        ApacheApp.getSessionManager().saveExecutiveStatsUpdatedAt(Date(0), selectedStatus)

        val pagerAdapter: StatsPagerAdapter? = if (selectedStatus == AttendanceReportRequest.StatusType.EMPLOYEE) {
            employeePagerAdapter
        } else {
            candidatePagerAdapter
        }
        // The retry controls appear only when the current adapter has no pages. If some cached
        // groups are still showing, they stay visible and no retry button appears.
        if (pagerAdapter?.count == 0) {
            binding.jobCountText.visibility = View.VISIBLE
            binding.actionButton.visibility = View.VISIBLE
            binding.hoursText.visibility = View.GONE
            binding.hoursText.visibility = View.GONE
        }
    }

    private fun setupRetryButton() {
        // The view is refreshed before the forced fetch so the count and label match
        // selectedStatus while loading.
        binding.actionButton.setOnClickListener {
            updatePagerAndCounts()
            fetchData(true)
        }
    }

    private fun applyStats(counts: HeaderCount) {
        activeEmployeesCount = counts.countActiveEmployees
        applicantsCount = counts.countApplicants
        updatePagerAndCounts()
    }

    /**
     * Bound to viewLifecycleOwner, so updates stop when the view is destroyed.
     */
    private fun observeViewModel() {
        viewModel.getState().observe(viewLifecycleOwner, Observer {
            when (it) {
                is Result.Loading -> {
                    setLoadingState(true)
                }
                is Result.Success -> {
                    setLoadingState(false)
                    // New header counts are applied only when none were cached for this status;
                    // otherwise the values fetchData applied from the cache stay on screen until
                    // the next fetchData.
                    if (ApacheApp.getSessionManager().getExecutiveHeaderStats(selectedStatus) == null) {
                        applyStats(it.data)
                    }
                    setLoadingState(false)
                    ApacheApp.getSessionManager().saveExecutiveHeaderStats(it.data, selectedStatus)
                    // Starts the grouped-stats chain from the first group and always forced, so
                    // each group is downloaded after a successful header load.
                    loadGroup(null, true)
                }
                is Result.Error -> {
                    setLoadingState(false)

                    showError(it.exception)
                }
            }
        })
    }

    /**
     * Called on every status switch, retry and refresh, and after header counts are applied.
     */
    private fun updatePagerAndCounts() {
        val employeeSelected = selectedStatus == AttendanceReportRequest.StatusType.EMPLOYEE
        val pagerAdapter = if (employeeSelected) employeePagerAdapter else candidatePagerAdapter
        val currIndex = binding.craftsmanPager.currentItem
        // Replacing the adapter only when it differs avoids resetting the pager on every call. The
        // old page index is restored only if the new adapter has that many pages; for example,
        // index 2 is kept for a 3-page adapter but not for a 2-page one.
        if (binding.craftsmanPager.adapter != pagerAdapter && pagerAdapter != null) {
            binding.craftsmanPager.adapter = pagerAdapter
            if (currIndex < binding.craftsmanPager.adapter!!.count) {
                binding.craftsmanPager.currentItem = currIndex
            }
        }
        binding.hoursText.visibility = View.VISIBLE
        binding.hoursText.visibility = View.VISIBLE

        // Picks activeEmployeesCount for EMPLOYEE and applicantsCount for CANDIDATE.
        val showCount = if (selectedStatus == AttendanceReportRequest.StatusType.EMPLOYEE) activeEmployeesCount else applicantsCount

        // Uses the default locale's grouping, so 12345 appears as "12,345" in an English locale.
        binding.hoursText.text = NumberFormat.getInstance().format(showCount)
        if (employeeSelected) {
            binding.nameText.text = getString(R.string.craftsmen_from_last_pay_day)
        } else {
            binding.nameText.text = getString(R.string.total_candidates_available)
        }
        // The indicator is re-synced 100 ms later so it reads the pager's page and count after any
        // adapter swap above.
        binding.pageIndicator.postDelayed({
            binding.pageIndicator.setCurrentItem(binding.craftsmanPager.currentItem)
            binding.pageIndicator.notifyDataSetChanged()
        }, 100)
    }

    private fun setupActionBarSelector() {
        // Needs the host to be an AppCompatActivity because of the cast below.
        val segmentedControlActionBarBinding = SegmentedControlActionBarBinding.inflate(layoutInflater)

        val appCompatActivity = activity as AppCompatActivity
        val actionBar = appCompatActivity.supportActionBar
        if (actionBar != null) {
            val layoutParams = ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT)
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL
            actionBar.setCustomView(segmentedControlActionBarBinding.root, layoutParams)
            actionBar.setDisplayShowTitleEnabled(false)
            actionBar.setDisplayShowCustomEnabled(true)
            statusSegmentedControl = segmentedControlActionBarBinding.radioGroup
            // This listener is the only place selectedStatus changes after start-up.
            segmentedControlActionBarBinding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
                // Ignore if already checked.
                if (checkedId == R.id.employee_rb && selectedStatus == AttendanceReportRequest.StatusType.EMPLOYEE)
                    // A check that matches the current status returns early, so no extra forced
                    // fetch happens.
                    return@setOnCheckedChangeListener
                if (checkedId == R.id.candidate_rb && selectedStatus == AttendanceReportRequest.StatusType.CANDIDATE)
                    return@setOnCheckedChangeListener

                // Any id other than employee_rb counts as CANDIDATE.
                selectedStatus = if (checkedId == R.id.employee_rb) AttendanceReportRequest.StatusType.EMPLOYEE else AttendanceReportRequest.StatusType.CANDIDATE
                updatePagerAndCounts()
                fetchData(true)
            }
        }
    }

    private fun resetActionBar() {
        (activity as AppCompatActivity?)?.let { appCompatActivity ->
            val actionBar = appCompatActivity.supportActionBar
            actionBar?.let { actionBar ->
                actionBar.setCustomView(null as View?)
                actionBar.setDisplayShowTitleEnabled(true)
                actionBar.setDisplayShowCustomEnabled(false)
            }
        }
    }

    /**
     * The status switch is dimmed to half opacity and its buttons are disabled while loading, so
     * the status cannot change mid-fetch. This assumes every child of the group is a RadioButton.
     */
    private fun setLoadingState(loading: Boolean) {
        binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        if (statusSegmentedControl != null) {
            statusSegmentedControl!!.alpha = if (loading) 0.5f else 1f
            for (i in 0 until statusSegmentedControl!!.childCount) {
                (statusSegmentedControl!!.getChildAt(i) as RadioButton).isEnabled = !loading
            }
        }
    }

    /**
     * The Disposable from subscribe is not kept, which is what this lint suppression covers.
     */
    @SuppressLint("CheckResult")
    private fun fetchGroupedStats(status: AttendanceReportRequest.StatusType, groupByType: AttendanceReportRequest.GroupByType?, forceRefresh: Boolean) {
        // A null group means loadGroup found nothing left to fetch.
        if (groupByType == null) {
            return
        }
        // Expiry is checked for selectedStatus, not for the status argument, though every caller
        // passes selectedStatus.
        if (AppUtils.isSessionExpired(selectedStatus) || forceRefresh) {
            val request = AttendanceReportRequest()
            request.status = status
            request.groupBy = groupByType

            setLoadingState(true)

            userService.getStatsByType(request)
                    .subscribe({
                        // Downloaded stats go into the adapter only when this group had no cached
                        // value; otherwise the pages built from the cache stay until the next
                        // fetchData.
                        if (ApacheApp.getSessionManager().getExecutiveStats(groupByType, selectedStatus) == null) {
                            cacheGroup(it, groupByType, false)
                        }

                        setLoadingState(false)
                        ApacheApp.getSessionManager().saveExecutiveStats(it, groupByType, status)
                        // Moves to the next group after this one, carrying the same forceRefresh
                        // flag.
                        loadGroup(groupByType, forceRefresh)
                    }, {
                        showError(it)
                    })
        }
    }

    /**
     * Passing null asks the adapter for the group that starts the chain; a null answer ends it.
     */
    private fun loadGroup(groupToProcess: AttendanceReportRequest.GroupByType?, forceRefresh: Boolean) {
        val pagerAdapter = if (selectedStatus == AttendanceReportRequest.StatusType.EMPLOYEE) employeePagerAdapter else candidatePagerAdapter
        // Requires onActivityCreated to have built the adapters first, because of the !! operator.
        val groupToLoad = pagerAdapter!!.nextGroup(groupToProcess)
        if (groupToLoad != null) {
            fetchGroupedStats(selectedStatus, groupToLoad, forceRefresh)
        }
    }

    /**
     * forceRefresh here only controls the timestamp, not whether data is stored.
     */
    private fun cacheGroup(stats: List<StatValue>?, groupToProcess: AttendanceReportRequest.GroupByType?, forceRefresh: Boolean) {
        val pagerAdapter = if (selectedStatus == AttendanceReportRequest.StatusType.EMPLOYEE) employeePagerAdapter else candidatePagerAdapter
        pagerAdapter!!.putStats(groupToProcess, stats)
        pagerAdapter.notifyDataSetChanged()
        // The update time is saved only after the adapter's last group has been stored from a
        // download (fetchGroupedStats passes false). Loading from the cache passes true and leaves
        // the time unchanged.
        if (pagerAdapter.nextGroup(groupToProcess) == null && !forceRefresh) {
            ApacheApp.getSessionManager().saveExecutiveStatsUpdatedAt(Date(), selectedStatus)
        }
    }

    /**
     * Header counts come from viewModel.loadStats(), whose result arrives through the observer in
     * observeViewModel.
     */
    private fun fetchStatus(status: AttendanceReportRequest.StatusType, forceRefresh: Boolean) {
        if (AppUtils.isSessionExpired(selectedStatus) || forceRefresh) {
            val request = AttendanceReportRequest()
            request.status = status
            viewModel.loadStats()
        }
    }

    /**
     * Cached values are shown before any network check, so the screen has content even when
     * offline.
     */
    private fun fetchData(forceRefresh: Boolean) {
        if (ApacheApp.getSessionManager().getExecutiveHeaderStats(selectedStatus) != null) {
            ApacheApp.getSessionManager().getExecutiveHeaderStats(selectedStatus)?.let {
                applyStats(it)
            }
        }
        // Every GroupByType is tried, and each cached group becomes a page in the current status's
        // adapter.
        for (groupByType in AttendanceReportRequest.GroupByType.values()) {
            if (ApacheApp.getSessionManager().getExecutiveStats(groupByType, selectedStatus) != null) {
                ApacheApp.getSessionManager().getExecutiveStats(groupByType, selectedStatus)?.let {
                    cacheGroup(it, groupByType, true)
                }
            }
        }

        // The retry controls are hidden at the start of each fetch; showError shows them again if
        // it fails with an empty pager.
        binding.jobCountText.visibility = View.GONE
        binding.actionButton.visibility = View.GONE
        // With no network, a dialog is shown and nothing is requested, so the loading state is
        // never turned on.
        if (!AppUtils.isNetworkAvailable(context)) {
            ConfirmationDialog
                    .newInstance(null, getString(R.string.connect_to_internet), false)
                    .show(childFragmentManager, "Error")
            return
        }
        fetchStatus(selectedStatus, forceRefresh)
    }

    /**
     * The swipe spinner is cleared at once because progressBar shows the loading state instead. A
     * pull during a load is ignored, so two fetches cannot run at the same time.
     */
    override fun onRefresh() {
        binding.swipeRefresh.isRefreshing = false
        if (binding.progressBar.visibility != View.VISIBLE) {
            updatePagerAndCounts()
            fetchData(true)
        }
    }
}
