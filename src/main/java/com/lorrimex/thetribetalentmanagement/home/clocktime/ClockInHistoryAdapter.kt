/*
 * Feeds an expandable list where each group is a date string and its children are the
 * TimesheetEntry items stored under that date in childContent. Group and child lookups both use
 * dates[groupPosition] as the key into the map, so every listed date needs a map entry or the !!
 * lookups throw. Each row is inflated anew on every call. A child row shows the in/out times, the
 * crew, job and site, and the special-status badges.
 */
package com.lorrimex.thetribetalentmanagement.home.clocktime

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import app.model.TimesheetEntry
import com.lorrimex.thetribetalentmanagement.R
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils
import java.util.Locale

/**
 * [BaseExpandableListAdapter] to set the [TimesheetEntry] list adapter for the clock in history.
 *
 * @constructor Create an instance of this adapter.
 *
 * @property dates the dates for each time entry.
 * @property childContent the [HashMap] that contains each group with its time entries.
 */
class ClockInHistoryAdapter(
    private val dates: List<String>,
    private val childContent: HashMap<String, List<TimesheetEntry>>
) : BaseExpandableListAdapter() {

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        // Throws a NullPointerException if the group's date has no entry in childContent, and an
        // IndexOutOfBoundsException if childPosition is past the end of that date's list.
        return childContent[dates[groupPosition]]!![childPosition]
    }

    @SuppressLint("SetTextI18n")
    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val childText = getChild(groupPosition, childPosition) as TimesheetEntry
        // convertView is not reused here, so a fresh row is inflated every time the list binds a
        // child.
        val view: View = LayoutInflater.from(parent?.context).inflate(R.layout.in_out_history_item, null)
        val inOutTimeTextView: TextView = view.findViewById(R.id.tv_in_out_time)
        val inTime = AppUtils.formatTime12h(childText.inEntryTimestamp)
        var outTime: String? = AppUtils.formatTime12h(childText.outEntryTimestamp)
        val nameJobAndLocationTextView: TextView = view.findViewById(R.id.tv_crew_and_jobname)
        nameJobAndLocationTextView.text = "%s | %s | %s".format(
            childText.crewName,
            childText.jobNumber,
            childText.siteName
        )
        val shiftOkTextView: TextView = view.findViewById(R.id.tv_shift_ok)
        val shiftNotOkLateTextView: TextView = view.findViewById(R.id.tv_shift_not_ok_late)
        val shiftNotOkEarlyTextView: TextView = view.findViewById(R.id.tv_shift_not_ok_early)
        // An entry whose out timestamp formats to null or empty is shown as an open shift. The OK
        // badge appears, and outTime becomes "" so the text reads the in time followed by " - "
        // instead of "null".
        if (outTime.isNullOrEmpty()) {
            shiftOkTextView.visibility = View.VISIBLE
            shiftNotOkLateTextView.visibility = View.GONE
            shiftNotOkEarlyTextView.visibility = View.GONE
            outTime = ""
        }
        inOutTimeTextView.text = "%s - %s".format(inTime, outTime)
        // These checks run after the open-shift branch. A non-empty special status therefore shows
        // its badge again even on an open shift. The in status drives the early view, and the out
        // status drives the late view.
        val inEntrySpecialStatusText = childText.inSpecialStatus
        if (inEntrySpecialStatusText.isNullOrEmpty())
            shiftNotOkEarlyTextView.visibility = View.GONE
        else {
            shiftNotOkEarlyTextView.visibility = View.VISIBLE
            shiftNotOkEarlyTextView.text =
                inEntrySpecialStatusText.uppercase(Locale.getDefault())
        }
        val outEntrySpecialStatusText = childText.outSpecialStatus
        if (outEntrySpecialStatusText.isNullOrEmpty())
            shiftNotOkLateTextView.visibility = View.GONE
        else {
            shiftNotOkLateTextView.visibility = View.VISIBLE
            shiftNotOkLateTextView.text =
                outEntrySpecialStatusText.uppercase(Locale.getDefault())
        }
        return view
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // Uses the same key lookup as getChild, so a date that is missing from the map throws here
        // as well.
        return childContent[dates[groupPosition]]!!.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return dates.size
    }

    override fun getGroupCount(): Int {
        return dates.size
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val inflate = LayoutInflater.from(parent?.context)
        val groupDate = dates[groupPosition]
        val view = inflate.inflate(R.layout.clock_in_time_group, null)
        val headerTextView: TextView = view!!.findViewById(R.id.header)
        val buttonTextView: TextView = view.findViewById(R.id.btn_full_history)
        val lineViewView: View = view.findViewById(R.id.line)
        // The "History" group is a sentinel. Instead of the "entries for" header, it shows the
        // full-history button and the divider line.
        if (groupDate == "History") {
            headerTextView.visibility = View.GONE
            buttonTextView.visibility = View.VISIBLE
            lineViewView.visibility = View.VISIBLE
        } else {
            headerTextView.text = "%s %s".format(
                view.context.resources.getString(R.string.entries_for),
                groupDate
            )
        }
        return view
    }

    /**
     * Ids are plain positions within their group, which is why hasStableIds returns false.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
