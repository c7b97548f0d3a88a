/*
 * Dashboard screen that builds a tabbed pager whose tabs depend on the user's permissions.
 * onViewCreated reads an optional notification category from the arguments, and then setupPager
 * builds the tabs. An executive home gets customer and site tabs, any other user gets job and
 * review tabs, and a time tracker tab comes last when it is permitted. The tabs ahead of the time
 * tracker are counted in pendingCount. For an extended sign-in notification, a delayed
 * PageSwitcher moves the pager to that index. Activity results are passed on to every child
 * fragment.
 */
package com.lorrimex.thetribetalentmanagement.dashboard

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.lorrimex.thetribetalentmanagement.AnalyticsTracker
import com.lorrimex.thetribetalentmanagement.ApacheFragment
import com.lorrimex.thetribetalentmanagement.NotificationConstants
import com.lorrimex.thetribetalentmanagement.R
import com.lorrimex.thetribetalentmanagement.TabPagerAdapter
import com.lorrimex.thetribetalentmanagement.dashboard.reviews.ReviewsFragment
import com.lorrimex.thetribetalentmanagement.databinding.ManagerDashboardBinding
import com.lorrimex.thetribetalentmanagement.jobs.JobsFragment
import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler
import com.lorrimex.thetribetalentmanagement.timetracker.crew.list.TimetrackerFragment

import java.util.Locale

class DashboardFragment : ApacheFragment() {

    internal lateinit var binding: ManagerDashboardBinding
    /**
     * Counts the tabs ahead of the time tracker during setupPager, which resets it to 0 before counting.
     * PageSwitcher selects the tab at this index: the time tracker, which comes after them.
     */
    internal var pendingCount = 0

    /**
     * Shared permission flags that decide which tabs are created.
     */
    private val permissions = PermissionHandler.getInstance()
    /**
     * Stays null unless the arguments carry a category.
     */
    private var notificationType: NotificationConstants.NotificationCategory? = null

    /**
     * Sent to analytics both as the navigation name and as the source of each tab fragment.
     */
    private val fragmentTag: String = ".dashboard"

    private fun setupPager() {
        // The child fragment manager nests the tab fragments inside this fragment's lifecycle.
        val listAdapter = TabPagerAdapter(childFragmentManager)
        pendingCount = 0

        // Example: a non-executive user with jobs, reviews and time tracking gets the jobs,
        // reviews and time tracker tabs, and pendingCount ends at 2, which is the time tracker's
        // index.
        if (permissions.isExecutiveHome) {

            if (permissions.canSearchCustomers) {
                //The tab titles come from the adapter as well.
                val customersFragment = CustomerListFragment()
                AnalyticsTracker.instance.setFragmentSource(customersFragment, fragmentTag)
                listAdapter.addFragment(customersFragment, context!!.getString(R.string.customers))
                pendingCount++
            }

            if (permissions.canSearchSites) {
                val siteListFragment = SitesListFragment()
                AnalyticsTracker.instance.setFragmentSource(siteListFragment, fragmentTag)
                listAdapter.addFragment(siteListFragment, context!!.getString(R.string.sites))
                pendingCount++
            }
        } else {
            if (permissions.canViewJobs) {
                //The tab titles come from the adapter as well.
                val jobsFragment = JobsFragment()
                AnalyticsTracker.instance.setFragmentSource(jobsFragment, fragmentTag)
                listAdapter.addFragment(jobsFragment, context!!.getString(R.string.my_jobs).uppercase(Locale.getDefault()))
                pendingCount++
            }

            if (permissions.canViewReviews) {
                val reviewsFragment = ReviewsFragment()
                AnalyticsTracker.instance.setFragmentSource(reviewsFragment, fragmentTag)
                listAdapter.addFragment(reviewsFragment, context!!.getString(R.string.reviews))
                pendingCount++
            }
        }

        // Added last, so its index equals pendingCount.
        if (permissions.canViewCrewTimeTracking) {
            val timetrackerFragment = TimetrackerFragment()
            AnalyticsTracker.instance.setFragmentSource(timetrackerFragment, fragmentTag)
            listAdapter.addFragment(timetrackerFragment, context!!.getString(R.string.timetracker).uppercase(Locale.getDefault()))
        }

        binding.pager!!.adapter = listAdapter
        // Keeps up to three pages on each side alive, so with the at most three tabs built here,
        // none is destroyed while swiping.
        binding.pager!!.offscreenPageLimit = 3

        // Must follow setting the adapter, because the tab strip builds its tabs from the pager's
        // current adapter.
        binding.tabs!!.setupWithViewPager(binding.pager!!)

        //This is required if there is a notification triggered and we should switch to the desired screen
        if (notificationType === NotificationConstants.NotificationCategory.EXTENDED_SIGN_IN) {
            // Runs 100 ms later on the pager's thread, after setupPager has finished.
            binding.pager!!.postDelayed(PageSwitcher(binding.pager!!, this, listAdapter), 100)
        }
        listAdapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Each result goes to every child fragment whatever the request code, and null entries in
        // the list are skipped.
        val fragments = childFragmentManager.fragments

        for (fragment in fragments) {
            fragment?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard_manager, container, false)

        AnalyticsTracker.instance.trackNavigation(fragmentTag)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bundle = arguments

        if (bundle != null) {
            // A missing key yields null and leaves notificationType unchanged.
            val notificationTypeTemp = bundle.getSerializable(NotificationConstants.instance.notificationTypeLabel) as NotificationConstants.NotificationCategory?
            if (notificationTypeTemp != null) {
                notificationType = notificationTypeTemp
            }
        }

        setupPager()
    }

    /**
     * Read by ApacheFragment.onAttach; getString needs the fragment to be attached to a context.
     */
    override val title: String
        get() = getString(R.string.nav_drawer_dashboard)
}
