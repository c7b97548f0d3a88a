/*
 * Shows either the signed-in user's own profile or another user's profile, chosen from the
 * fragment arguments, as a tabbed pager filled once the profile data arrives. onCreateView turns
 * the arguments into fields (own-profile flag, user id, craftsman review, requested start page)
 * and records navigation events. onActivityCreated, and later any RESULT_OK activity result, call
 * loadContent, which asks the view model for data and attaches ProfileDataObserver. On each
 * success the observer builds a new tab adapter whose tabs depend on permissions and on whose
 * profile it is. It remembers where the trophy and score tabs landed so the pager can open on the
 * requested one.
 */
package com.lorrimex.thetribetalentmanagement.profile

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorrimex.thetribetalentmanagement.AnalyticsTracker
import com.lorrimex.thetribetalentmanagement.ApacheApp
import com.lorrimex.thetribetalentmanagement.ApacheFragment
import com.lorrimex.thetribetalentmanagement.R
import com.lorrimex.thetribetalentmanagement.TabPagerAdapter
import com.lorrimex.thetribetalentmanagement.databinding.FragmentProfileBinding
import com.lorrimex.thetribetalentmanagement.profile.apachescore.ApacheScoreFragment
import com.lorrimex.thetribetalentmanagement.profile.document.list.ProfileDocumentFragment
import com.lorrimex.thetribetalentmanagement.profile.experience.ExperienceFragment
import com.lorrimex.thetribetalentmanagement.profile.permissions.ProfilePermissionsFragment
import com.lorrimex.thetribetalentmanagement.profile.trophy.TrophyRoomFragment
import com.lorrimex.thetribetalentmanagement.profile.urls.ProfileDetailsFragment
import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler
import com.lorrimex.thetribetalentmanagement.utilities.Result
import com.lorrimex.thetribetalentmanagement.utilities.ViewModelFactory
import com.bumptech.glide.Glide
import app.model.Craftsman
import app.model.Employee

@Suppress("UNUSED_EXPRESSION")
class ProfileFragment : ApacheFragment() {
    /**
     * Assigned in onCreateView; reading it before then throws because it is lateinit.
     */
    private lateinit var binding: FragmentProfileBinding
    /**
     * Pager positions recorded while the adapter is built; each stays 0 when its tab is not added,
     * so a request for that page opens the first tab.
     */
    private var trophiesPageIndex = 0
    private var apacheScorePageIndex = 0
    /**
     * Decides which tabs are added, whether the header with photo and name is shown, and whether
     * load errors are reported.
     */
    private var isCurrentUser: Boolean = false
    /**
     * Read from the arguments only when viewing someone else, so it stays 0 for the own profile.
     */
    private var userId: Int = 0
    /**
     * Taken from the arguments when given; if still null when the score tab is built, it is
     * created from the loaded employee and then kept.
     */
    private var craftsmanReview: Craftsman? = null
    /**
     * Set only when the arguments hold "initial_page"; compared later with "Trophies_fragment" and
     * "Apache_Score".
     */
    private var initialPage: String? = null
    private var tabAdapter: TabPagerAdapter? = null
    private val permissionHandler = PermissionHandler.getInstance()
    /**
     * Lazy, so the provider is created on the first use in loadContent, after the fragment is
     * attached, with a factory built on the base class's userService.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelFactory(userService)
        ).get(ProfileViewModel::class.java)
    }
    /**
     * Analytics suffixes: selfScreen is ".profile.self" and otherScreen is ".profile.other".
     */
    private val profileScreen: String = ".profile"
    private val selfScreen = "$profileScreen.self"
    private val otherScreen = "$profileScreen.other"
    /**
     * Chosen in onCreateView and passed to every tab as its analytics source.
     */
    private var screenTag = ""

    /**
     * Example: from="home" without initial_page tracks "home.profile", then "home.profile.other".
     * A missing "from" value is joined as the text "null", since a null String? plus a String
     * yields "null…".
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false)

        // activity!! throws if the fragment is not attached to an activity.
        setActionBarTitle(getString(R.string.profile), activity!!)

        if (arguments != null) {
            AnalyticsTracker.instance.trackNavigation(arguments?.getString("from") + profileScreen)

            if (arguments!!.containsKey("initial_page")) {
                // An empty or missing "from" gives ".profile.self"; otherwise it is "from"
                // followed by ".profile".
                screenTag = if (arguments?.getString("from").isNullOrEmpty())
                    selfScreen
                else
                    arguments?.getString("from") + profileScreen

                initialPage = arguments!!.getString("initial_page")
                // A requested start page always means the own profile is shown.
                isCurrentUser = true
            } else {
                screenTag = arguments?.getString("from") + otherScreen

                // If the key is absent, the default is true, so the own profile is shown.
                isCurrentUser = arguments!!.getBoolean("is_current_user", true)
                userId = arguments!!.getInt("user_id")
                arguments!!.getString("craftsman_name")
                craftsmanReview = arguments!!.getParcelable("craftsman_review")
            }
        } else {
            screenTag = selfScreen

            AnalyticsTracker.instance.trackNavigation(profileScreen)

            isCurrentUser = true
        }

        AnalyticsTracker.instance.trackNavigation(screenTag)

        return binding.root
    }

    /**
     * The pager stays hidden behind the progress bar until the observer gets a success. The own
     * profile is fed from the session's user; any other profile is fetched by userId.
     */
    private fun loadContent() {
        binding.profilePager.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE

        if (isCurrentUser)
            viewModel.postUser(ApacheApp.getSessionManager().user)
        else
            viewModel.refresh(userId)

        // Removing earlier observers first stops repeated calls, such as one from
        // onActivityCreated and one after an activity result, from stacking observers that would
        // each rebuild the tabs.
        viewModel.state.removeObservers(this)
        viewModel.state.observe(this, ProfileDataObserver())
    }

    private inner class ProfileDataObserver : Observer<Result<Employee>> {
        override fun onChanged(result: Result<Employee>) {
            if (result is Result.Success) {
                val data = result.data

                // The header with photo, craft and name is shown only for another user's profile;
                // the action bar is hidden instead.
                if (!isCurrentUser) {
                    binding.profileImage.visibility = View.VISIBLE
                    binding.actionBar.visibility = View.GONE

                    Glide.with(context!!).load(data.imageUrl)
                        .placeholder(R.drawable.icon_profilephotoplaceholder)
                        .error(R.drawable.icon_profilephotoplaceholder)
                        .into(binding.profilePhoto)

                    // For example, craft "Carpenter" and level "Senior" show as "Carpenter,
                    // Senior".
                    binding.craftSkills.text = String.format("%s, %s", data.craft, data.primarySkillLevel)

                    if (data.name.isNotEmpty()) {
                        binding.name.text = data.name
                    } else {
                        binding.name.text = String.format("%s", getString(R.string.no_name))
                    }
                }

                // A new adapter is made on every success, so tabs from an earlier load are not
                // kept.
                tabAdapter = TabPagerAdapter(childFragmentManager)

                if (permissionHandler.canGrantPermissions) {
                    val permissionsFragment = ProfilePermissionsFragment()
                    permissionsFragment.user = data

                    AnalyticsTracker.instance.setFragmentSource(permissionsFragment, screenTag)

                    (tabAdapter as TabPagerAdapter).addFragment(
                        permissionsFragment,
                        getString(R.string.role_and_permissions).uppercase()
                    )

                    // The counter holds the position the next added tab will take.
                    nextPageIndex++
                }

                if (isCurrentUser) {
                    val detailsFragment = ProfileDetailsFragment()
                    detailsFragment.profile = data

                    AnalyticsTracker.instance.setFragmentSource(detailsFragment, screenTag)

                    (tabAdapter as TabPagerAdapter).addFragment(
                        detailsFragment,
                        getString(R.string.profile).uppercase()
                    )

                    nextPageIndex++
                }

                // The experience, documents and contact tabs are added in every case.
                val experienceFragment = ExperienceFragment()
                experienceFragment.setTabVisible(isCurrentUser)
                experienceFragment.setUser(data)

                AnalyticsTracker.instance.setFragmentSource(experienceFragment, screenTag)

                (tabAdapter as TabPagerAdapter).addFragment(
                    experienceFragment,
                    getString(R.string.experience).uppercase()
                )

                nextPageIndex++

                val profileDocumentFragment = ProfileDocumentFragment()
                profileDocumentFragment.setCurrentUser(isCurrentUser)
                profileDocumentFragment.setUser(data)

                AnalyticsTracker.instance.setFragmentSource(profileDocumentFragment, screenTag)

                (tabAdapter as TabPagerAdapter).addFragment(
                    profileDocumentFragment,
                    getString(R.string.documents).uppercase()
                )

                nextPageIndex++

                val contactFragment = ContactFragment()
                contactFragment.setPolicyAccepted(isCurrentUser)
                contactFragment.setUser(data)

                AnalyticsTracker.instance.setFragmentSource(contactFragment, screenTag)

                (tabAdapter as TabPagerAdapter).addFragment(
                    contactFragment,
                    getString(R.string.contact).uppercase()
                )

                nextPageIndex++

                if (permissionHandler.isNotExecutiveHome() || !isCurrentUser) {
                    val trophyFragment = TrophyRoomFragment()
                    trophyFragment.ownProfile = isCurrentUser
                    trophyFragment.user = data

                    AnalyticsTracker.instance.setFragmentSource(trophyFragment, screenTag)

                    (tabAdapter as TabPagerAdapter).addFragment(
                        trophyFragment,
                        getString(R.string.trophy_room).uppercase()
                    )

                    trophiesPageIndex = nextPageIndex
                    nextPageIndex++
                }

                // In the example above, this tab takes position 5.
                if (permissionHandler.isNotExecutive() || !isCurrentUser) {
                    val apacheScoreFragment = ApacheScoreFragment()

                    // userId is 0 for the own profile, so this is true when the loaded id matches
                    // the session user or when isCurrentUser is set.
                    apacheScoreFragment.isMine =
                        if (userId == ApacheApp.getSessionManager().user.id) true else isCurrentUser

                    apacheScoreFragment.user = data

                    if (craftsmanReview == null && data != null)
                        craftsmanReview = Craftsman(data)

                    apacheScoreFragment.setCraftsmenReview(craftsmanReview)

                    // The same fragment is titled as the score tab for the own profile and as
                    // reviews for another user.
                    if (isCurrentUser) {
                        AnalyticsTracker.instance.setFragmentSource(apacheScoreFragment, screenTag)

                        (tabAdapter as TabPagerAdapter).addFragment(
                            apacheScoreFragment,
                            getString(R.string.apache_score).uppercase()
                        )
                    } else {
                        AnalyticsTracker.instance.setFragmentSource(apacheScoreFragment, screenTag)

                        (tabAdapter as TabPagerAdapter).addFragment(
                            apacheScoreFragment,
                            getString(R.string.reviews).uppercase()
                        )
                    }

                    apacheScorePageIndex = nextPageIndex
                }

                binding.profilePager.apply {
                    // Keeps up to five pages on each side of the current one alive instead of
                    // recreating them.
                    offscreenPageLimit = 5
                    adapter = tabAdapter
                }

                // The tab titles come from the adapter's page titles.
                binding.tabLayout.setupWithViewPager(binding.profilePager)

                // The selection runs 100 ms later and reads the index field at that moment.
                if (initialPage == "Trophies_fragment") {
                    binding.profilePager.postDelayed({ binding.profilePager.currentItem = trophiesPageIndex }, 100)
                } else if (initialPage == "Apache_Score") {
                    binding.profilePager.postDelayed({ binding.profilePager.currentItem = apacheScorePageIndex }, 100)
                } else if (ApacheApp.getInstance().appVisible) {
                    // The counter is copied first because it is reset below before the posted
                    // lambda runs; without the copy the lambda would read 0.
                    val visiblePageIndex = nextPageIndex
                    binding.profilePager.postDelayed({ binding.profilePager.currentItem = visiblePageIndex }, 100)
                } else {
                    binding.profilePager.currentItem = 0
                }

                // The counter is a companion value shared by all instances, so it must start at 0
                // for the next build.
                nextPageIndex = 0

                tabAdapter!!.notifyDataSetChanged()

                binding.profilePager.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            } else if (result is Result.Error) {
                // Errors are shown only for another user's profile; for the own profile the
                // progress bar stays visible.
                if (!isCurrentUser)
                    showError(result.exception.message)
            }
        }

    }

    /**
     * Pressing OK closes the whole host activity, not just this screen.
     */
    private fun showError(message: String?) {
        AlertDialog.Builder(context)
            .setTitle(resources.getString(R.string.error))
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, DialogInterface.OnClickListener { _, _ ->
                activity?.finish()
            })
            .show()
    }

    /**
     * Only a RESULT_OK result reloads the profile and rebuilds the tabs; other results leave the
     * screen as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK)
            loadContent()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadContent()
    }

    /**
     * A null title is returned here.
     */
    override val title: String?
        get() = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Being in the companion object, the counter is one value for every ProfileFragment.
     */
    companion object {
        // Counts the tabs added so far while the pager is being built
        var nextPageIndex = 0
    }
}
