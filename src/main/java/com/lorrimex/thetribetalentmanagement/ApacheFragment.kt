/*
 * Base for fragments that name the host activity's action bar: onAttach shows the subclass's
 * title, and setActionBarTitle can replace it later.
 */
package com.lorrimex.thetribetalentmanagement

import android.app.Activity
import android.content.Context

import androidx.appcompat.app.AppCompatActivity

abstract class ApacheFragment : BaseFragment() {

    abstract val title: String?

    fun setActionBarTitle(title: String, activity: Activity) {
        val appCompatActivity = activity as AppCompatActivity
        val actionBar = appCompatActivity.supportActionBar
        actionBar?.title = title

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // update the action bar title of the host activity
        val appCompatActivity = context as AppCompatActivity
        val actionBar = appCompatActivity.supportActionBar
        // A null title or a missing action bar leaves the current title as it is.
        if (actionBar != null && title != null) {
            actionBar.title = title
        }
    }
}
