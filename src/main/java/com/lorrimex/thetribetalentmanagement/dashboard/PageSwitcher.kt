/*
 * A Runnable that, once posted, selects the dashboard pager page at the fragment's pendingCount,
 * which is the time tracker tab.
 */
package com.lorrimex.thetribetalentmanagement.dashboard

import androidx.viewpager.widget.ViewPager

import com.lorrimex.thetribetalentmanagement.TabPagerAdapter

internal class PageSwitcher(pager: ViewPager, private val fragment: DashboardFragment, adapter: TabPagerAdapter) : Runnable {

    override fun run() {
        fragment.binding.pager!!.currentItem = fragment.pendingCount
    }
}
