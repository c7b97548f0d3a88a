/*
 * Shows a paged, sortable, searchable list of craftsmen to review. onCreate asks ReviewViewModel
 * for the first page, and every Success result rebuilds the adapter and reapplies the search text.
 * Later pages come from scroll events that pass canLoadMore and isNearBottom; these call
 * userService directly and append to both the craftsmen list and the adapter. The loading and
 * allLoaded flags are shared by that scroll path and by the reset paths (sort change, or RESULT_OK
 * back from a review), which clear allLoaded and reload from offset 0. All Rx subscriptions go
 * into one CompositeDisposable that is disposed in onDestroy.
 */
package com.lorrimex.thetribetalentmanagement.dashboard.reviews.mycraftsmen

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.Craftsman
import app.site.crewdata.GetCraftsmenReviewResponse
import com.lorrimex.thetribetalentmanagement.AnalyticsTracker
import com.lorrimex.thetribetalentmanagement.BaseActionbarActivity
import com.lorrimex.thetribetalentmanagement.NotificationConstants
import com.lorrimex.thetribetalentmanagement.R
import com.lorrimex.thetribetalentmanagement.databinding.ActivityMyCraftsmenBinding
import com.lorrimex.thetribetalentmanagement.utilities.Result
import com.lorrimex.thetribetalentmanagement.utilities.ViewModelFactory
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.appcompat.queryTextChanges
import com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent
import com.jakewharton.rxbinding3.recyclerview.scrollEvents
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.util.concurrent.TimeUnit

class MyCraftsmenActivity : BaseActionbarActivity(), MyCraftsmenAdapter.OnCraftsmanClickListener, MyCraftsmenAdapter.EmptyStateListener {
    private lateinit var binding: ActivityMyCraftsmenBinding
    private lateinit var craftsmenAdapter: MyCraftsmenAdapter
    private lateinit var viewModel : ReviewViewModel
    /**
     * Null until the first Success from the view model, and the sort listener does nothing while
     * it is null; scroll loads append their pages to it.
     */
    private var craftsmen: MutableList<Craftsman>? = null
    private var searchView: SearchView? = null
    private val disposables = CompositeDisposable()
    /**
     * True from the start of a scroll-triggered page request until its response or error, so
     * canLoadMore rejects scroll events in between.
     */
    private var loading = false
    private var allLoaded = false
    /**
     * Sent with every request; the default is the value applySortOrder maps spinner position 0 to.
     */
    private var sortOrder = "LastReviewDateAsc"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyCraftsmenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this, ViewModelFactory(userService)).get(ReviewViewModel::class.java)
        setupActionBar()
        // The first page is requested at offset 0 with an empty query; observeCraftsmen still
        // receives it because LiveData hands its latest value to an observer once it becomes
        // active.
        viewModel.search("", sortOrder, 0, NotificationConstants.instance.maxRetryCount)
        observeCraftsmen()
        // Selections that arrive before the first page has built the adapter are skipped by the
        // guard in this spinner's listener.
        setupSortSpinner()

        // Passes true only when the launching intent carries "from" equal to ".craftsmenList"; a
        // missing extra gives false.
        AnalyticsTracker.instance.trackCraftsmenListNavigation(intent?.getStringExtra("from") == ".craftsmenList")

        // Both filters must pass, in order: the flag check in canLoadMore, then the position check
        // in isNearBottom.
        disposables.add(
                binding.rvCraftsmen.scrollEvents()
                        .filter(Predicate<RecyclerViewScrollEvent> { scrollEvent -> canLoadMore(scrollEvent) })
                        .filter(Predicate<RecyclerViewScrollEvent> { scrollEvent -> isNearBottom(scrollEvent) })
                        .subscribe(Consumer<RecyclerViewScrollEvent> { scrollEvent: RecyclerViewScrollEvent -> loadCraftsmen(scrollEvent) })
        )
    }

    /**
     * Requests the next page with the adapter's current item count as the offset, so a list
     * showing 20 items asks for items from 20 onward.
     */
    private fun loadCraftsmen(scrollEvent: RecyclerViewScrollEvent) {
        loading = true

        binding.progressBar.setVisibility(View.VISIBLE)

        disposables.add(userService.searchCraftsmenForReview("", sortOrder, craftsmenAdapter.itemCount, NotificationConstants.instance.maxRetryCount)
                .subscribe(Consumer<GetCraftsmenReviewResponse> { response ->
                    loading = false
                    binding.progressBar.setVisibility(View.GONE)
                    // A response with no craftsmen list adds nothing, but allLoaded is still
                    // recomputed below.
                    response.craftsmen?.let {
                        craftsmen?.addAll(it)
                        craftsmenAdapter.addCraftsmen(it)
                    }
                    // The value from craftsmenAdapter.itemCount is used both as the paging offset and as
                    // the count compared with craftsmanCount. For example, with a craftsmanCount
                    // of 45, paging stops once that value reaches 45.
                    allLoaded = response.craftsmanCount == craftsmenAdapter.itemCount
                }, Consumer<Throwable> {
                    // Clearing the flag on error lets a later scroll retry the same offset;
                    // allLoaded is left as it was.
                    loading = false
                    binding.progressBar.setVisibility(View.GONE)
                    Snackbar.make(binding.rvCraftsmen, R.string.couldnot_load_craftsmen, Snackbar.LENGTH_LONG).show()
                }))
    }

    private fun observeCraftsmen() {
        viewModel.result.observe(this, Observer<Result<GetCraftsmenReviewResponse>> { result ->
            when (result) {
                is Result.Loading -> {
                    binding.progressBar.visibility = View.VISIBLE
                }
                is Result.Success<GetCraftsmenReviewResponse> -> {
                    binding.progressBar.visibility = View.GONE
                    // Replaces the whole list with this response, so items appended earlier by
                    // scroll loads are dropped here.
                    craftsmen = result.data.craftsmen as MutableList<Craftsman>?
                    setupRecyclerView()
                    reapplySearchQuery()
                }
                is Result.Error -> {
                    binding.progressBar.visibility = View.GONE
                    Snackbar.make(binding.rvCraftsmen, R.string.couldnot_load_craftsmen, Snackbar.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * Creates a new adapter and layout manager on every call; isNearBottom reads the layoutManager
     * field, so it must be the same object attached to the RecyclerView below.
     */
    private fun setupRecyclerView() {
        craftsmenAdapter = MyCraftsmenAdapter(this)
        layoutManager = androidx.recyclerview.widget.LinearLayoutManager(applicationContext)

        binding.rvCraftsmen.run {
            layoutManager = this@MyCraftsmenActivity.layoutManager
            itemAnimator = DefaultItemAnimator()
            adapter = craftsmenAdapter
        }

        craftsmenAdapter.run {
            addCraftsmen(this@MyCraftsmenActivity.craftsmen)
            listener = this@MyCraftsmenActivity
            emptyListener = this@MyCraftsmenActivity
        }
    }

    private fun setupSortSpinner() {
        val adapter = ArrayAdapter(this,
                android.R.layout.simple_spinner_dropdown_item,
                resources.getStringArray(R.array.filter_mycraftsmen_review))
        binding.spinnerAlphabetical.adapter = adapter

        binding.spinnerAlphabetical.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                // Both exist only after the first Success has run setupRecyclerView.
                if (this@MyCraftsmenActivity::craftsmenAdapter.isInitialized && craftsmen != null) {
                    // This clears the adapter and starts a new search; the next two lines then
                    // refill the adapter with the current list, which stays on screen until the
                    // new Success rebuilds it.
                    applySortOrder(position)
                    craftsmenAdapter.clearCraftsmen()
                    craftsmenAdapter.addCraftsmen(craftsmen)
                    binding.rvCraftsmen.scrollToPosition(0)
                    reapplySearchQuery()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Do nothing.
            }
        }
    }


    private lateinit var layoutManager : LinearLayoutManager

    private fun setupActionBar() {
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(true)
            setTitle(getString(R.string.my_craftsmen))
        }
    }

    private fun applySortOrder(position: Int) {
        craftsmen?.let {
            // Spinner positions map to server sort keys, e.g. position 2 sends "NameAsc"; any
            // other position keeps the current order.
            sortOrder = when (position) {
                0 -> "LastReviewDateAsc"
                1 -> "LastReviewDateDesc"
                2 -> "NameAsc"
                3 -> "NameDesc"
                else -> sortOrder
            }
            // Cleared so paging can resume under the new order.
            allLoaded = false
            craftsmenAdapter.clearCraftsmen()
            viewModel.search("", sortOrder, 0, NotificationConstants.instance.maxRetryCount)
        }
    }

    private fun filterCraftsmen(query: String) {
        if (::craftsmenAdapter.isInitialized) {
            craftsmenAdapter.filter.filter(query)
        }
    }

    private fun reapplySearchQuery() {
        searchView?.run {
            // Filters again only when the search view is expanded and holds text; a collapsed or
            // empty search leaves the adapter unfiltered.
            if (!isIconified && !TextUtils.isEmpty(searchView?.query)) {
                filterCraftsmen(query.toString())
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1010 is the request code used in onCraftsmanClick; a RESULT_OK return reloads from
        // offset 0 and shows progress before the view model reports Loading.
        if (requestCode == 1010 && resultCode == Activity.RESULT_OK) {
            if (::craftsmenAdapter.isInitialized) craftsmenAdapter.clearCraftsmen()
            binding.progressBar.visibility = View.VISIBLE
            allLoaded = false
            viewModel.search("", sortOrder, 0, NotificationConstants.instance.maxRetryCount)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_crew_search, menu)

        menu.findItem(R.id.action_search).actionView.performClick()
        val searchItem = menu.findItem(R.id.action_search)
        searchView = androidx.core.view.MenuItemCompat.getActionView(searchItem) as SearchView
        searchView?.run {
            queryHint = getString(R.string.search)
            // Debounced on the main thread, so the filter runs once typing pauses for 500 ms:
            // typing "ann" quickly produces a single filter call with "ann".
            disposables.add(queryTextChanges()
                    .debounce(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .map(Function<CharSequence, String> { it.toString() })
                    .subscribe(Consumer<String> { searchString: String ->
                        filterCraftsmen(searchString)
                    }))
        }

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Disposing the composite ends the scroll, page-load and search subscriptions together.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Called by the adapter through emptyListener; exactly one of the list and the empty-state
     * text is visible at a time.
     */
    override fun onEmptyChanged(empty: Boolean) {
        if (empty) {
            binding.rvCraftsmen.visibility = View.GONE
            binding.tvNoCraftsman.visibility = View.VISIBLE
        } else {
            binding.rvCraftsmen.visibility = View.VISIBLE
            binding.tvNoCraftsman.visibility = View.GONE
        }
    }

    /**
     * True when the visible children plus the first visible index reach the total item count: with
     * 20 items, the first visible at 12 and 8 on screen, 8 + 12 = 20 triggers a load.
     */
    private fun isNearBottom(scrollEvent: RecyclerViewScrollEvent) = layoutManager.run {
        childCount + findFirstVisibleItemPosition() >= itemCount
    }

    /**
     * Starts the review with request code 1010 so onActivityResult can reload the list when the
     * review returns RESULT_OK.
     */
    override fun onCraftsmanClick(craftsman: Craftsman) {
        val intent = Intent(this, ReviewActivity::class.java).apply {
            putExtra("key_craftsmen_detail", craftsman)
            putExtra("from", ReviewActivity.craftsmanSuffix)
        }
        startActivityForResult(intent, 1010)
        // The "from" extra is read back from the intent just built, so the tracked name is
        // craftsmanSuffix + ".craftsmenList" + reviewSuffix.
        AnalyticsTracker.instance.trackNavigation(intent.getStringExtra("from")!! + ".craftsmenList" + ReviewActivity.reviewSuffix)
    }

    /**
     * Errors passed here are dropped without any message, unlike the Snackbar shown for a failed
     * initial load.
     */
    private object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            // Intentionally ignored.
        }
    }

    /**
     * Both flags must be clear: no request may be in flight, and the last response must not have
     * reported the full count. No page is loaded while a search query filters the list.
     */
    private fun canLoadMore(scrollEvent: RecyclerViewScrollEvent) = !loading && !allLoaded && TextUtils.isEmpty(searchView?.query)

    companion object {

    }
}
