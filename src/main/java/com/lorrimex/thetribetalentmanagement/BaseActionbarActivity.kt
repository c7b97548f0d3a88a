/*
 * Base activity that wraps each subclass layout in a shared shell with a toolbar, and offers
 * progress-dialog and keyboard helpers. onCreate injects the dependencies, installs activity_base
 * and makes its toolbar the support action bar. After that, subclass setContentView calls place
 * their content inside the activity_content FrameLayout instead of replacing the shell. Subclasses
 * must therefore call super.onCreate before setContentView, because the container does not exist
 * until then. One ProgressDialog is created lazily, reused, and dismissed in onDestroy.
 */
package com.lorrimex.thetribetalentmanagement

import android.app.Activity
import android.app.ProgressDialog
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import app.api.ApiRepository
import com.lorrimex.thetribetalentmanagement.timetracker.crewstore.TimeEntryStore
import com.lorrimex.thetribetalentmanagement.utilities.AppHelper
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils
import com.squareup.otto.Bus
import javax.inject.Inject

open class BaseActionbarActivity : AppCompatActivity() {

  @Inject
  lateinit var utils: AppHelper
  @Inject
  lateinit var bus: Bus
  @Inject
  protected lateinit var userService: ApiRepository

    /**
     * Null until the first showProgress call, then reused for every later call.
     */
    private var progressDialog: ProgressDialog? = null
    @Inject lateinit var timeTracker: TimeEntryStore

    protected var toolbar: Toolbar? = null
        private set

    fun showProgress(message: String?, cancelable: Boolean) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this)
        }

        progressDialog?.let {
            it.setMessage(message)
            it.setCancelable(cancelable)
            it.show()
        }
    }

    fun dismissProgress() {
        // Does nothing when no dialog was ever created or it is already hidden.
        progressDialog?.takeIf { it.isShowing }?.dismiss()
    }

    fun hideKeyboardOnTouch(view: View) {

        // Set up touch listener for non-text box views to hide keyboard.
        if (view !is EditText) {
            view.setOnTouchListener(object : View.OnTouchListener {

                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                    currentFocus?.let {
                        inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
                    }
                    // Returning false leaves the event unconsumed, so clicks and scrolling on the
                    // view still work.
                    return false
                }
            })
        }

        //If a layout container, iterate over children and seed recursion.
        (view as? ViewGroup)?.let {
            (0 until it.childCount)
                .map { i -> it.getChildAt(i) }
                .forEach { innerView -> hideKeyboardOnTouch(innerView)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ApacheApp.getInstance().getAppComponent().injectBaseActionbarActivity(this)
        // Calls super directly because the setContentView override below only inflates into the
        // container that this layout provides.
        super.setContentView(R.layout.activity_base)

        toolbar = findViewById<View>(R.id.apache_toolbar) as Toolbar
        setSupportActionBar(toolbar)
    }

    override fun onPause() {
        super.onPause()
        AppUtils.hideKeyboard(this)
    }

    override fun onDestroy() {
        dismissProgress()
        super.onDestroy()
    }

    override fun setContentView(layoutResId: Int) {
        // Inflating with a non-null root attaches the layout to the container, so existing content
        // stays and the new layout is appended after it.
        val contentView = findViewById<View>(R.id.activity_content) as FrameLayout
        layoutInflater.inflate(layoutResId, contentView)
    }

    override fun setContentView(view: View) {
        (findViewById<View>(R.id.activity_content) as FrameLayout).addView(view)
    }
}
