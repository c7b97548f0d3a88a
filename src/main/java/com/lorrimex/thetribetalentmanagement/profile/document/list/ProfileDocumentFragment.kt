/*
 * Shows an employee's documents in a RecyclerView and lets the user open or add one in
 * DocumentDetailActivity. DocumentListPresenter loads the data and calls back through the
 * DocumentListView methods here, which switch between the progress container, the empty-text
 * message and the list. The owner must call setUser and setCurrentUser before onCreateView,
 * because the presenter is built with the user and the scroll listener and add button are set up
 * from currentUser at that point. Loading starts in onResume and again on pull-to-refresh, and the
 * adapter is only created when the first result arrives in showDocumentLists.
 */
package com.lorrimex.thetribetalentmanagement.profile.document.list

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.Document
import app.model.Employee
import com.lorrimex.thetribetalentmanagement.AnalyticsTracker
import com.lorrimex.thetribetalentmanagement.BaseFragment
import com.lorrimex.thetribetalentmanagement.R
import com.lorrimex.thetribetalentmanagement.databinding.FragmentProfileDocumentBinding
import com.lorrimex.thetribetalentmanagement.profile.InfoDialogFragment
import com.lorrimex.thetribetalentmanagement.profile.RecyclerItemClickListener
import com.lorrimex.thetribetalentmanagement.profile.document.detail.DocumentDetailActivity
import com.lorrimex.thetribetalentmanagement.profile.documents.DocumentAdapter

class ProfileDocumentFragment : BaseFragment(), RecyclerItemClickListener.OnItemClickListener, DocumentListView {
    private var user: Employee? = null
    private var documentAdapter: DocumentAdapter? = null
    private var presenter: DocumentListPresenter? = null
    private lateinit var binding: FragmentProfileDocumentBinding
    /**
     * Defaults to true. setupRecyclerView reads it only once, but onItemClick reads it at click
     * time.
     */
    private var currentUser: Boolean = true

    companion object

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.documentsList.layoutManager = layoutManager
        // Sends taps back to onItemClick and onItemLongClick on this fragment.
        binding.documentsList.addOnItemTouchListener(RecyclerItemClickListener(activity, this))
        if (currentUser) {
            binding.documentsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // With 10 items, a last visible position of 9 and a first visible position of
                    // 3 hide the button. If the first visible position is 0, the whole list fits
                    // on screen and the button stays shown.
                    if (documentAdapter!!.itemCount > 0) {
                        // Hide the add button once the end of a scrollable list is reached
                        if ((recyclerView.layoutManager as LinearLayoutManager?)!!.findLastVisibleItemPosition() == recyclerView.adapter!!.itemCount - 1
                                && (recyclerView.layoutManager as LinearLayoutManager?)!!.findFirstVisibleItemPosition() != 0)
                            binding.addDocumentFab.hide()
                        else
                            binding.addDocumentFab.show()
                    } else {
                        binding.addDocumentFab.show()
                    }
                }
            })
        } else {
            // The add button is hidden for anyone who is not the current user and never gets a
            // scroll listener.
            binding.addDocumentFab.hide()
        }
        binding.refreshLayout.setOnRefreshListener {
            // Runs the same load that onResume starts.
            presenter!!.loadPossibleDocuments()
        }
        // This is needed so that onCreateOptionsMenu runs and the contact-info item appears.
        setHasOptionsMenu(true)
    }

    private fun setupAddButton() {
        binding.addDocumentFab.setOnClickListener {
            val intent = Intent(activity, DocumentDetailActivity::class.java)
            // Always true here, while onItemClick passes currentUser. No document_details extra is
            // sent, so the detail screen opens without an existing document.
            intent.putExtra("is_current_user", true)
            intent.putExtra("user", getUser())
            startActivity(intent)
        }
    }

    private fun showInfoDialog() {
        val fragmentManager = activity!!.supportFragmentManager
        // Opens the info dialog with the document title through the activity's fragment manager.
        InfoDialogFragment
                .newInstance(getString(R.string.document_title), "", false)
                .show(fragmentManager, "Info")
    }

    override fun clearErrors() {
        binding.emptyText.visibility = View.GONE
        binding.progressContainer.visibility = View.VISIBLE
        // INVISIBLE keeps the list's layout space while the progress container is shown.
        binding.documentsList.visibility = View.INVISIBLE
    }

    override fun showError() {
        binding.documentsList.visibility = View.GONE
        binding.emptyText.setText(R.string.could_not_get_documents)
        binding.emptyText.visibility = View.VISIBLE
    }

    override fun showDocuments() {
        binding.documentsList.visibility = View.GONE
        binding.emptyText.setText(R.string.no_documents_found)
        binding.emptyText.visibility = View.VISIBLE
        binding.addDocumentFab.bringToFront()
    }

    override fun hasUserDocuments(): Boolean {
        // Returns true only when the adapter is empty. The adapter must already exist from
        // showDocumentLists, or the !! throws.
        return documentAdapter!!.itemCount == 0
    }

    override fun showAddDocuments() {
        binding.documentsList.visibility = View.VISIBLE
        binding.emptyText.visibility = View.GONE
    }

    fun setCurrentUser(value: Boolean) {
        currentUser = value
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_documents, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This inflates with the fragment's own layoutInflater, not the inflater parameter.
        binding = FragmentProfileDocumentBinding.inflate(layoutInflater, container, false)

        // The presenter keeps the user passed in here, so a later setUser call does not reach it.
        // userService comes from BaseFragment.
        presenter = DocumentListPresenter(this, userService, user)
        setupRecyclerView()
        setupAddButton()

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_contact_info -> {
                showInfoDialog()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so coming back from DocumentDetailActivity refreshes the list.
        presenter!!.loadPossibleDocuments()
    }

    fun getUser(): Employee? {
        return user
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // The screen name is built from the "from" argument, for example "profile" becomes
            // "profile.documents". The arguments bundle must be set, or the !! throws.
            AnalyticsTracker.instance.trackNavigation(arguments!!.getString("from") + ".documents")
        }
    }

    override fun showLoading() {
        // Stops the pull-to-refresh spinner.
        binding.refreshLayout.isRefreshing = false
    }

    override fun onItemClick(childView: View, position: Int) {
        // Only rows whose view carries a tag open details, and that tag is cast to a Bundle.
        if (childView.tag != null) {
            val intent = Intent(activity, DocumentDetailActivity::class.java)
            intent.putExtra("document_details", childView.tag as Bundle)
            intent.putExtra("is_current_user", currentUser)
            intent.putExtra("user", user)
            startActivity(intent)
        }
    }

    override fun onItemLongClick(childView: View, position: Int) {
        // No-op
    }

    fun setUser(user: Employee?) {
        this.user = user
    }

    override fun hideLoading() {
        // Ends the loading state that clearErrors started and shows the list again.
        binding.progressContainer.visibility = View.GONE
        binding.documentsList.visibility = View.VISIBLE
    }

    override fun showDocumentLists(possibleDocuments: List<Document>, userDocuments: List<Document>) {
        // Results that arrive after the fragment has detached are dropped, because the adapter
        // needs the activity.
        if (activity != null) {
            // The adapter is created on the first result and reused after that.
            if (this.documentAdapter == null) {
                documentAdapter = DocumentAdapter(activity!!)
                binding.documentsList.adapter = documentAdapter
            }
            documentAdapter!!.setDocuments(possibleDocuments)
            documentAdapter!!.setPossibleDocuments(userDocuments)
            // Items are rebuilt only after both lists are set, then the whole list is redrawn with
            // notifyDataSetChanged.
            documentAdapter!!.rebuildItems()
            documentAdapter!!.notifyDataSetChanged()
            binding.refreshLayout.isRefreshing = false
        }
    }

}
