/*
 * Shows an employee profile's URLs in a list and handles pull-to-refresh, an optional live-data
 * switch and taps on each URL. onCreateView inflates the binding and gets a ProfileUrlsViewModel.
 * onViewCreated then builds the adapter from the profile's own URL list, shows or hides views
 * based on PermissionHandler flags, and wires the observers and listeners. Refresh and switch
 * events go to the ViewModel. Its urlsResult and updateResult LiveData drive the list, the
 * spinner, the toasts and a reload. The profile must be assigned before the view is created, or
 * none of this setup runs.
 */
package com.lorrimex.thetribetalentmanagement.profile.urls

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.model.Employee
import app.model.WorkdayProfileUrls
import com.lorrimex.thetribetalentmanagement.BaseFragment
import com.lorrimex.thetribetalentmanagement.AnalyticsTracker
import com.lorrimex.thetribetalentmanagement.R
import com.lorrimex.thetribetalentmanagement.databinding.FragmentProfileUrlsBinding
import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler
import com.lorrimex.thetribetalentmanagement.utilities.Result
import com.lorrimex.thetribetalentmanagement.utilities.ViewModelFactory
import com.lorrimex.thetribetalentmanagement.utilities.LiveDataUtilsKt.showLiveDataToast
import com.google.android.material.snackbar.Snackbar

class ProfileDetailsFragment : BaseFragment(), ProfileUrlAdapter.OnUrlClickListener {
    /**
     * Passed to trackAction after a URL opens. profileSuffix is appended to the "from" argument
     * for navigation tracking.
     */
    private val workDaySuffix = ".workDay"
    private val profileSuffix = ".profile"
    private lateinit var binding: FragmentProfileUrlsBinding
    private var viewModel: ProfileUrlsViewModel? = null
    /**
     * Set by the caller before onViewCreated runs. If it is still null then, the list, observers
     * and listeners are never set up.
     */
    var profile: Employee? = null
    private var urlAdapter: ProfileUrlAdapter? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_urls, container, false)
        // The provider is scoped to this fragment, so the same ViewModel is returned when the view
        // is recreated.
        viewModel = ViewModelProvider(this, ViewModelFactory(userService)).get(ProfileUrlsViewModel::class.java)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (profile != null) {
            // A profile with no URL list gets an empty list, which shows the empty-URL message on
            // the next line.
            var urls = this.profile?.workdayProfileUrls ?: ArrayList()
            urlAdapter = ProfileUrlAdapter(this.context!!, R.layout.profile_url_item, urls, this)
            if (urls.size == 0) binding.txtErrorEmptyUrl.visibility = View.VISIBLE
            if (this::binding.isInitialized) {
                binding.urlListview.adapter = urlAdapter
                if (PermissionHandler.getInstance().isNoDefaultsHomeWithoutJobs) {
                    binding.contactApacheTxt.visibility = View.VISIBLE
                }
                if (PermissionHandler.getInstance().canToggleLiveData) {
                    binding.btnSwitch.visibility = View.VISIBLE
                    binding.txtToggle.visibility = View.VISIBLE
                    binding.txtToggleInstructions.visibility = View.VISIBLE
                    binding.lineView.visibility = View.VISIBLE
                    // The switch starts from PermissionHandler's isLiveFeedOn rather than from any
                    // loaded data.
                    binding.btnSwitch.isChecked = PermissionHandler.getInstance().isLiveFeedOn
                }
                observeViewModel()
                setupListeners()
            }
        }
    }

    private fun setupListeners() {
        binding.refreshUrls.setOnRefreshListener {
            viewModel?.loadUrls(profile?.id)
        }
        binding.btnSwitch.setOnClickListener { v ->
            if (v != null) {
                // The switch's state after the click is passed to updateUrl as true when turned on
                // and false when turned off.
                if ((v as Switch).isChecked) {
                    viewModel?.updateUrl(profile?.id, true)
                } else {
                    viewModel?.updateUrl(profile?.id, false)
                }
            }
        }
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner detaches these observers when the view is destroyed.
        viewModel?.urlsResult?.observe(viewLifecycleOwner, Observer { result ->

            when (result) {
                is Result.Loading -> {
                    binding.refreshUrls.isRefreshing = true
                    binding.txtErrorEmptyUrl.visibility = View.GONE
                }
                is Result.Success -> {
                    // A success replaces the adapter's data and redraws the list.
                    urlAdapter?.setUrls(result.data)
                    urlAdapter?.notifyDataSetChanged()
                    binding.refreshUrls.isRefreshing = false
                    binding.txtErrorEmptyUrl.visibility = View.GONE
                }
                is Result.Error -> {
                    binding.refreshUrls.isRefreshing = false
                    // Show the empty message only when the profile has no URLs at all
                    profile?.let {
                        // A null URL list does not show the message. Either way the adapter keeps
                        // whatever list it already had.
                        if (it.workdayProfileUrls != null && it.workdayProfileUrls.size == 0) {
                            binding.txtErrorEmptyUrl.visibility = View.VISIBLE
                        }
                    }
                }
            }
        })
        viewModel?.updateResult?.observe(viewLifecycleOwner, Observer { result ->
            result?.let {
                // The status is compared to "added" ignoring case. Any other status shows the
                // toast with false.
                if (result.status.equals("added", ignoreCase = true)) context?.let { showLiveDataToast(it, true) }
                else context?.let { showLiveDataToast(it, false) }
                // After each update result, the PermissionHandler instance is cleared and the URLs
                // are reloaded for the same profile id.
                PermissionHandler.clearInstance()
                viewModel?.loadUrls(profile?.id)
            }

        })
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser) {
            // The "!!" throws if the "from" argument is missing. For example, "home" is tracked as
            // "home.profile".
            AnalyticsTracker.instance.trackNavigation(arguments?.getString("from")!! + profileSuffix)
        }
    }

    override fun onUrlClick(url: WorkdayProfileUrls) {
        // An empty value shows a coming-soon snackbar, with no intent and no tracking.
        if (url.configurationValue.isEmpty()) {
            view?.let {
                Snackbar.make(it, getString(R.string.coming_soon), Snackbar.LENGTH_LONG).show()
            }
        } else {
            try {
                // The match is case-sensitive. Email entries use ACTION_SENDTO with the value
                // after "mailto:". All other values are parsed as a URI for ACTION_VIEW.
                if (url.configurationName.contains("Email")) {
                    val intent = Intent(Intent.ACTION_SENDTO)
                    intent.data = Uri.parse("mailto:" + url.configurationValue)
                    startActivity(intent)
                } else {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url.configurationValue)
                    startActivity(intent)
                }
                // Tracking runs only if startActivity returns without throwing. If no app can
                // handle the intent, the exception skips it.
                AnalyticsTracker.instance.trackAction(workDaySuffix)
            } catch (e: Exception) {
                // Failures to open the link are ignored
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
