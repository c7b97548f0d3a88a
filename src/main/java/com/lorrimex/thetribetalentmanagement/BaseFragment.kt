/*
 * Base fragment that injects shared dependencies and offers progress-dialog and keyboard helpers
 * to subclasses. Injection runs before super.onCreate, so the lateinit fields are set before any
 * subclass code that runs after its super call. One progress dialog is created and reused. It is
 * shown only while a host activity exists and is not finishing, and it is dismissed when the
 * fragment is destroyed.
 */
package com.lorrimex.thetribetalentmanagement

import android.app.Activity
import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment

import app.api.ApiRepository
import com.lorrimex.thetribetalentmanagement.timetracker.crewstore.TimeEntryStore
import com.lorrimex.thetribetalentmanagement.utilities.AppHelper
import com.squareup.otto.Bus
import javax.inject.Inject

open class BaseFragment : Fragment() {

    @Inject
    lateinit var bus: Bus
    @Inject
    lateinit var userService: ApiRepository
    @Inject
    lateinit var utils: AppHelper
    @Inject
    lateinit var timeTracker: TimeEntryStore

    private var progressDialog: ProgressDialog? = null

    fun showProgress(message: String?, cancelable: Boolean) {
        if (progressDialog == null) progressDialog = ProgressDialog(activity)

        val activity = activity
        // Nothing is shown when the fragment is detached or the activity is finishing. A dialog
        // that is already showing is left alone, so it keeps its earlier message and cancelable
        // setting.
        if (activity != null && !progressDialog!!.isShowing && !activity.isFinishing) {
            progressDialog?.let {
                it.setMessage(message)
                it.setCancelable(cancelable)
                it.show()
            }
        }
    }

    protected fun hideKeyboard(view: View) {
        // The fragment must be attached here, because activity!! throws when there is no host.
        val inputManager = activity!!.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    open fun dismissProgress() {
        progressDialog?.takeIf { it.isShowing }?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ApacheApp.getInstance().getAppComponent().injectBaseFragment(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        progressDialog?.takeIf { it.isShowing }?.dismiss()
        super.onDestroy()
    }

    /**
     * Subclasses that keep a cache of looked-up views clear it here (they call it from
     * onDestroyView); this base class keeps no such cache.
     */
    open fun clearViewCache() {
    }
}
