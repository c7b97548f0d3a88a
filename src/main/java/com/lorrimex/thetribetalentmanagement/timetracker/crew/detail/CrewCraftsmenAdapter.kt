/*
 * Backs a RecyclerView list of crew members by keeping every member added, attaching time entries
 * to them, and deriving the filtered, sorted subset that the list shows. Data comes in through
 * addCrewMembers and addEntries. Each of these rebuilds the visible subset from the full list
 * through the status filter, then re-sorts it with the comparator for the current sort type.
 * Attendance state is read from each member's entries, with the last entry taken as the latest, so
 * entries are sorted oldest first when members are added. Each view holder is built with this
 * adapter, and onClick forwards taps to the Listener as typed callbacks.
 */
package com.lorrimex.thetribetalentmanagement.timetracker.crew.detail

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.CrewMember2 as CrewMember
import app.model.TimeEntry
import app.site.crewdata.TimesheetResponse
import com.lorrimex.thetribetalentmanagement.R
import com.lorrimex.thetribetalentmanagement.timetracker.EntryTimestampComparator
import com.lorrimex.thetribetalentmanagement.timetracker.crewstore.TimeEntryStore
import java.util.Date
import java.util.Locale

/**
 * Adapter class for displaying crew members
 */
class CrewCraftsmenAdapter(private val listener: Listener, private val crewDataSource: TimeEntryStore)
    : RecyclerView.Adapter<CrewCraftsmenViewHolder>(), View.OnClickListener {

    /**
     * Chooses the comparator in sortVisibleMembers: ALPHABETICAL by lowercased name, ACTIVITY by
     * latest activity date with the newest first.
     */
    enum class SortType {
        ALPHABETICAL,
        ACTIVITY
    }

    /**
     * index is a position in TimeEntry.specialStatusStrings. SIGNED_IN and SIGNED_OUT have
     * negative values because applyStatusFilter handles them from the latest entry and never reads
     * their index.
     */
    enum class AttendanceStatus constructor(val index: Int) {
        SIGNED_IN(-2),
        SIGNED_OUT(-1),
        NO_SHOW(0),
        EXCUSED_ABSENCE(1),
        RIFFED(2),
        DISMISSED(3),
        QUIT(4),
        LATE(5),
        EARLY(6)
    }

    /**
     * Every member added since the last clear, and the source from which visibleMembers is rebuilt
     * on each filter change.
     */
    private val allMembers = ArrayList<CrewMember>()
    /**
     * Positions in onBindViewHolder and getItemCount refer to this list. It never holds the same
     * member twice because every addition goes through addVisible.
     */
    private val visibleMembers = ArrayList<CrewMember>()
    private var sortType = SortType.ALPHABETICAL
    /**
     * null means no filtering. clear() keeps this value, so later additions are filtered the same
     * way.
     */
    private var statusFilter: Array<AttendanceStatus>? = null
    private var clickable = true
    private var showWeekHours = false

    /**
     * date, showHours and showWeekHours are only passed to bindCraftsman, so a change shows up as
     * rows are next bound.
     */
    private var date = Date()
    private var showHours = true

    /**
     * Add CrewMembers to the list
     */
    fun addCrewMembers(crewMembers: List<CrewMember>) {
        // New members are appended without a duplicate check. addVisible still shows an equal
        // member only once.
        allMembers.addAll(crewMembers)
        // Entries are sorted oldest first so the last entry is the latest. isLatestEntrySignIn and
        // hasSignedOut depend on this.
        val comparator = EntryTimestampComparator(EntryTimestampComparator.SortOrder.ASCENDING)
        // The loop covers every member, not just the new ones, so members added earlier are sorted
        // again as well.
        for (member in allMembers) {
            if (member.entries != null)
                crewDataSource.sortEntries(member, comparator)
        }
        // Filtering must run before sorting, because refreshVisibleMembers clears the visible list
        // and refills it in filter order.
        refreshVisibleMembers()
        sortVisibleMembers()
    }

    /**
     * Add TimeEntries to existing Crew Members
     */
    fun addEntries(entries: List<TimeEntry>?) {
        if (entries == null) return

        for (entry in entries) {
            // An entry with an ApacheId is matched by ApacheId and crew. An entry without one is
            // matched by query text, creator, creation time and crew.
            val id = entry.craftsmanApacheId

            val member: CrewMember? = if (id != null) {
                // members without an ApacheID cannot be looked up this way
                findMemberByApacheId(id, entry.crewId)
            } else {
                findMemberByQuery(entry.query, entry.queryCreatedBy, entry.queryCreatedAt, entry.crewId)
            }

            // Entries with no matching member, or whose member has a null entry list, are dropped.
            // A matched entry is appended at the end, which is where isLatestEntrySignIn and
            // hasSignedOut look for the latest entry.
            if (member != null && member.entries != null) {
                member.entries.add(entry)
            }
        }

        refreshVisibleMembers()
        sortVisibleMembers()
    }

    /**
     * Get CrewMembers by ApacheId
     */
    private fun findMemberByApacheId(apacheId: String, crewId: Int): CrewMember? {
        // Returns the first member whose ApacheId matches ignoring case and whose crewId is equal,
        // so the same ApacheId in two crews resolves to two different members.
        for (member in allMembers) {
            if (member.craftsmanApacheId != null) {
                val isSameApacheId = member.craftsmanApacheId.equals(apacheId, ignoreCase = true)
                val isSameCrew = (crewId == member.crewId)
                if (isSameApacheId && isSameCrew) {
                    return member
                }
            }
        }

        return null
    }

    /**
     * Get CrewMembers by query information
     */
    private fun findMemberByQuery(query: String, queryCreatedBy: String,
                                  queryCreatedAt: Date, crewId: Int): CrewMember? {
        for (member in allMembers) {
            if (member.query != null && member.query.equals(query, ignoreCase = true)) {
                if (member.queryCreatedBy != null && member.queryCreatedBy.equals(queryCreatedBy, ignoreCase = true)) {
                    // In Kotlin, == calls Date.equals, so the creation times must be equal to the
                    // millisecond.
                    if (member.queryCreatedAt != null && member.queryCreatedAt == queryCreatedAt) {
                        if (crewId == member.crewId) {
                            return member
                        }
                    }
                }
            }
        }

        return null
    }

    /**
     * Auxiliary class for comparing CrewMembers alphabetically
     */
    private class AlphabeticalComparator : Comparator<CrewMember> {
        /**
         * Members without an ApacheId sort first, ordered by query among themselves, and then the
         * rest sort by lowercased name. An empty name sorts after the other member. Example: names
         * "bob" and "Alice" become "alice" < "bob", so Alice comes first.
         */
        override fun compare(lhs: CrewMember, rhs: CrewMember): Int {
            if (lhs.craftsmanApacheId == null && rhs.craftsmanApacheId == null) {
                // members without an ApacheId are compared by their query
                return lhs.query.compareTo(rhs.query)
            }

            if (lhs.craftsmanApacheId == null) return -1
            if (rhs.craftsmanApacheId == null) return 1

            val lhsName = lhs.name
            if (TextUtils.isEmpty(lhsName)) return 1

            val rhsName = rhs.name
            if (TextUtils.isEmpty(rhsName)) return -1

            val locale = Locale.getDefault()

            return lhsName.lowercase(
                locale
            ).compareTo(rhsName.lowercase(
                locale
            ))
        }
    }

    /**
     * Auxiliary class for comparing CrewMembers based on last activity
     */
    private class ActivityComparator : Comparator<CrewMember> {
        override fun compare(lhs: CrewMember, rhs: CrewMember): Int {
            // Members without an ApacheId come first. Among members that have one, those with no
            // activity date come next, and the rest follow newest first.
            if (lhs.craftsmanApacheId == null) return -1
            if (rhs.craftsmanApacheId == null) return 1

            val activityLhs = lhs.latestActivityDate
            val activityRhs = rhs.latestActivityDate


            // The reversed compareTo puts later dates first. With lhs at 10:00 and rhs at 09:00,
            // rhs.compareTo(lhs) is negative, so lhs sorts earlier.
            return if (activityLhs != null) {
                if (activityRhs != null) {
                    activityRhs.compareTo(activityLhs)
                } else {
                    1
                }

            } else {
                -1
            }

        }
    }

    fun setClickable(clickable: Boolean) {
        this.clickable = clickable
    }

    fun setShowWeekHours(shouldShow: Boolean) {
        showWeekHours = shouldShow
    }

    /**
     * Clear all crew members
     */
    fun clear() {
        // Only the member lists are emptied. sortType, statusFilter and the display flags stay as
        // they are.
        allMembers.clear()
        visibleMembers.clear()
    }

    /**
     * Get a member by apache ID that is already in the view
     */
    fun findVisibleMemberByApacheId(apacheId: String?): CrewMember? {
        // Only the filtered list is searched, so a member hidden by the status filter is not
        // found. A null apacheId matches only a member whose ApacheId is also null.
        for (member in visibleMembers) {
            if (member.craftsmanApacheId.equals(apacheId, ignoreCase = true)) {
                return member
            }
        }

        return null
    }

    /**
     * Apply hour totals to adapter.
     */
    fun applyHourTotals(totals: List<TimesheetResponse.CrewMemberHours>?) {
        // Totals that match no member by ApacheId and crew are skipped. The visible list is
        // neither filtered again nor re-sorted here.
        if (totals == null) return

        for (crewMemberHours in totals) {
            val member: CrewMember? = findMemberByApacheId(crewMemberHours.apacheId, crewMemberHours.crewId)

            member?.totalHoursWorkedCurrentWeek = crewMemberHours.totalHoursWorkedThisWeek
        }
    }

    /**
     * This is true if any entry is a sign-in, even one followed by a sign-out. Unlike isLatestEntrySignIn,
     * it does not reflect the current state.
     */
    private fun hasSignedInMember(member: CrewMember): Boolean {
        // Example: for entries [Sign In, Sign Out] this returns true, while isLatestEntrySignIn
        // returns false for the same member.
        for (entry in member.entries) {
            if (entry.entryType.equals("Sign In", ignoreCase = true)) {
                return true
            }
        }

        return false
    }

    /**
     * Check if any of the members in the list signed in
     */
    fun hasSignedInMembers(): Boolean {
        // Only visible members are checked, so the result depends on the current status filter.
        for (member in visibleMembers) {
            if (hasSignedInMember(member)) {
                return true
            }
        }

        return false
    }

    /**
     * Get the count of members who are currently signed in
     */
    fun countSignedInMembers(): Int {
        // Example: three visible members whose last entries are Sign In, Sign Out and Sign In give
        // a count of 2.
        var count = 0
        for (member in visibleMembers) {
            if (this.isLatestEntrySignIn(member)) {
                count++
            }
        }

        return count
    }

    /**
     * The last entry is the latest only while the list is in ascending timestamp order. An empty
     * or null list counts as not signed in, and a null last entry compares as false.
     */
    private fun isLatestEntrySignIn(member: CrewMember): Boolean {
        val entries = member.entries
        return if (entries != null && entries.size != 0) {
            val mostRecentEntry = entries[entries.size - 1]
            mostRecentEntry?.entryType.equals("Sign In", ignoreCase = true)
        } else {
            false
        }
    }

    /**
     * A member with no entries is neither signed in nor signed out, so neither of the two status
     * filters shows that member.
     */
    private fun hasSignedOut(member: CrewMember): Boolean {
        val entries = member.entries
        if (entries == null || entries.size == 0) {
            return false
        }

        val mostRecentEntry = entries[entries.size - 1]
        val type = mostRecentEntry?.entryType
        return type.equals("Sign Out", ignoreCase = true) ||
                type.equals("Sign Out Alternate", ignoreCase = true)
    }

    /**
     * Sort the visible crew members according to the sort type
     */
    private fun sortVisibleMembers() {
        // Exceptions from a comparator are swallowed, so callers cannot tell whether the order was
        // applied.
        try {
            if (sortType == SortType.ACTIVITY) {
                visibleMembers.sortWith(ActivityComparator())
            } else {
                visibleMembers.sortWith(AlphabeticalComparator())
            }
        } catch (ex: Exception) {
            // sorting failures are ignored
        }

    }

    /**
     * Sort the crew members according to the mode
     */
    fun setSortType(type: SortType) {
        // Only the current visible set is reordered; the filter is not applied again.
        sortType = type
        sortVisibleMembers()
    }

    /**
     * Filter the visible crew members by attendance status
     */
    fun setStatusFilter(status: Array<AttendanceStatus>?) {
        statusFilter = status
        refreshVisibleMembers()
        sortVisibleMembers()
    }

    private fun refreshVisibleMembers() {
        visibleMembers.clear()
        // A filter with as many elements as there are statuses is treated like no filter, which
        // also shows members without entries. The check counts array elements, not distinct
        // statuses.
        if (statusFilter == null || statusFilter!!.size == 0 || statusFilter!!.size == AttendanceStatus.values().size) {
            for (member in allMembers) {
                addVisible(member)
            }
        } else {
            // Each status adds its matches in turn, so the result is the union of all chosen
            // statuses, in filter order until the list is sorted.
            for (i in statusFilter!!.indices) {
                applyStatusFilter(statusFilter!![i])
            }
        }
    }

    /**
     * Signed-in and signed-out states come from the latest entry. Every other status is looked up
     * by index in TimeEntry.specialStatusStrings and matched against any special-status entry in
     * the member's history.
     */
    private fun applyStatusFilter(status: AttendanceStatus) {
        when (status) {
            CrewCraftsmenAdapter.AttendanceStatus.SIGNED_IN -> for (member in allMembers) {
                if (isLatestEntrySignIn(member)) {
                    addVisible(member)
                }
            }
            CrewCraftsmenAdapter.AttendanceStatus.SIGNED_OUT -> for (member in allMembers) {
                if (hasSignedOut(member)) {
                    addVisible(member)
                }
            }
            else -> filterBySpecialStatus(TimeEntry.specialStatusStrings[status.index])
        }
    }

    /**
     * contains compares with equals and scans the whole list, which keeps a member matched by
     * several statuses from appearing twice.
     */
    private fun addVisible(member: CrewMember) {
        if (!visibleMembers.contains(member)) {
            visibleMembers.add(member)
        }
    }

    private fun filterBySpecialStatus(status: String) {
        for (member in allMembers) {
            for (entry in member.entries) {
                if (entry.isSpecialStatus) {
                    var specialStatus = entry.specialStatus
                    // Entries not yet synced with the server have their status passed through
                    // TimeEntry.sanitizeSpecialStatus before the comparison. Synced entries are
                    // compared as stored.
                    if (!entry.isSyncedWithServer) {
                        specialStatus = TimeEntry.sanitizeSpecialStatus(specialStatus)
                    }
                    if (status.equals(specialStatus, ignoreCase = true)) {
                        addVisible(member)
                        // One matching entry is enough, so the rest of this member's entries are
                        // skipped.
                        break
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CrewCraftsmenViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The row is inflated without attaching it to parent, as RecyclerView requires, and this
        // adapter is passed to the holder.
        return CrewCraftsmenViewHolder(inflater.inflate(R.layout.list_item_crew_sign_in, parent, false), this, null)
    }

    override fun onBindViewHolder(holder: CrewCraftsmenViewHolder, position: Int) {
        // position indexes visibleMembers, so it must agree with the list as the RecyclerView last
        // saw it.
        holder.bindCraftsman(visibleMembers[position], clickable, date, showHours, showWeekHours)
    }

    override fun getItemCount(): Int {
        return visibleMembers.size
    }

    override fun onClick(v: View) {
        // Each handled view must carry its CrewMember in its tag, or the cast throws. Views with
        // other ids are ignored.
        if (v.id == R.id.craftsmen_profile_image) {
            if (clickable) {
                val member = v.tag as CrewMember
                listener.onProfileImageClick(member)
            }
        } else if (v.id == R.id.crew_member_stop_watch) {
            listener.onStopWatchClick(v.tag as CrewMember)
        } else if (v.id == R.id.btn_sign_in) {
            val member = v.tag as CrewMember
            // Repeat taps are filtered with the member's isSignedIn flag, not its entries. Sign-in
            // is forwarded only when the member is not signed in, and sign-out only when the
            // member is.
            if (member.isSignedIn) return
            listener.onSignIn(v.tag as CrewMember)
        } else if (v.id == R.id.btn_sign_out) {
            val member = v.tag as CrewMember
            if (!member.isSignedIn) return
            listener.onSignOut(v.tag as CrewMember)
        }
    }

    /**
     * Interface for those listening to a CrewCraftsmenAdapter
     */
    interface Listener {
        /**
         * Called from onClick with the member taken from the tapped view's tag.
         * onProfileImageClick is called only while clickable is true.
         */
        fun onProfileImageClick(member: CrewMember)

        fun onStopWatchClick(member: CrewMember)

        fun onSignIn(member: CrewMember)

        fun onSignOut(member: CrewMember)
    }

    fun setShowHours(showHours: Boolean) {
        this.showHours = showHours
    }

    /**
     * Takes effect as rows are next bound; nothing here asks the list to rebind.
     */
    fun setDate(date: Date) {
        this.date = date
    }
}
