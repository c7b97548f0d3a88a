/*
 * Answers yes-or-no feature and home-screen checks for the signed-in employee, using the
 * permission list and crew flag read from the session manager when the handler is built. Every
 * check goes through hasPermission, which matches permissions by id, and several combine it with
 * each other or with crew membership. One shared instance is cached in the companion object, so a
 * new session's permissions are seen only after clearInstance runs and getInstance builds a fresh
 * handler.
 */
package com.lorrimex.thetribetalentmanagement.settings

import com.lorrimex.thetribetalentmanagement.ApacheApp
import app.model.Employee
import app.model.enums.Permission

class PermissionHandler {
    /**
     * Fixed at construction from the session user; an empty list makes every single-permission
     * check false.
     */
    private val permissions: List<app.model.Permission>
    private val user: Employee
    fun isNotExecutiveHome(): Boolean {
        return !hasPermission(Permission.HOME_EXECUTIVE)
    }

    val isAdminHome: Boolean
        get() = hasPermission(Permission.HOME_ADMIN)
    val isExecutiveHome: Boolean
        get() = hasPermission(Permission.HOME_EXECUTIVE)
    /**
     * && binds tighter than ||, so this is (not crew, not executive, not admin) or (timekeeper and
     * profile). A crew member holding both HOME_TIMEKEEPER and VIEW_PROFILE is therefore still a
     * standard home user.
     */
    val isStandardHomeUser: Boolean
        get() = !user.isPartOfCrew && !hasPermission(Permission.HOME_EXECUTIVE) && !hasPermission(Permission.HOME_ADMIN) ||
                hasPermission(Permission.HOME_TIMEKEEPER) && hasPermission(Permission.VIEW_PROFILE)
    val canUseCustomHome: Boolean
        get() = hasPermission(Permission.HOME_NO_DEFAULTS) || hasPermission(Permission.HOME_SOFTWARE_ADMIN)
    val isTimekeeperHome: Boolean
        get() = hasPermission(Permission.HOME_TIMEKEEPER)
    val canLandOnDashboard: Boolean
        get() = hasPermission(Permission.LAND_DASHBOARD)
    val isNoDefaultsHome: Boolean
        get() = hasPermission(Permission.HOME_NO_DEFAULTS)
    val requiresAllReviewFields: Boolean
        get() = hasPermission(Permission.REQUIRE_ALL_REVIEW_FIELDS)
    /**
     * True only for a non-crew user holding none of the five home permissions checked here, so any
     * one of them rules the user out.
     */
    val isBasicHomeUser: Boolean
        get() = !user.isPartOfCrew && !hasPermission(Permission.HOME_EXECUTIVE) && !hasPermission(Permission.HOME_NO_DEFAULTS) && !hasPermission(
            Permission.HOME_TIMEKEEPER
        ) && !hasPermission(Permission.HOME_ADMIN) && !hasPermission(Permission.HOME_SOFTWARE_ADMIN)
    val isLiveFeedOn: Boolean
        get() = hasPermission(Permission.LIVE_FEED_ON)
    val isNoDefaultsHomeWithoutJobs: Boolean
        get() = hasPermission(Permission.HOME_NO_DEFAULTS) && !hasPermission(Permission.VIEW_JOBS)
    val canCreateCrew: Boolean
        get() = hasPermission(Permission.CREATE_CREW)
    val canGrantPermissions: Boolean
        get() = hasPermission(Permission.GRANT_PERMISSIONS)
    /**
     * Holding VIEW_PERFORM_REVIEWS alone is not enough; at least one of the review-field
     * requirements must also be granted.
     */
    val canViewReviews: Boolean
        get() = hasPermission(Permission.VIEW_PERFORM_REVIEWS) && (
                hasPermission(
                    Permission.REQUIRE_ONE_REVIEW_FIELD
                ) || hasPermission(
                    Permission.REQUIRE_ALL_REVIEW_FIELDS
                )
                )
    val canSearchEmployeeCandidates: Boolean
        get() = hasPermission(Permission.SEARCH_EMPLOYEE_CANDIDATE)
    val canSendBulkEmail: Boolean
        get() = hasPermission(Permission.SEND_BULK_EMAIL)
    /**
     * Both permissions are required; either one alone gives false.
     */
    val canSendBulkInAppMessages: Boolean
        get() = hasPermission(Permission.SEND_BULK_IN_APP) && hasPermission(Permission.SEND_BULK_MESSAGE)
    val canSendBulkSms: Boolean
        get() = hasPermission(Permission.SEND_BULK_SMS)
    val canSendMessages: Boolean
        get() = hasPermission(Permission.SEND_MESSAGES)
    val canToggleLiveData: Boolean
        get() = hasPermission(Permission.TOGGLE_LIVE_DATA)

    fun isNotExecutive(): Boolean {
        return !hasPermission(Permission.HOME_EXECUTIVE)
    }

    val canViewAttendance: Boolean
        get() = hasPermission(Permission.VIEW_ATTENDANCE)
    val canViewCrewMix: Boolean
        get() = hasPermission(Permission.VIEW_CREW_MIX)
    val canSearchCustomers: Boolean
        get() = hasPermission(Permission.SEARCH_CUSTOMERS)
    /**
     * Groups as jobs or reviews or crew time tracking or (executive and (customers or sites)). An
     * executive with only SEARCH_SITES gets true, while an executive with neither search
     * permission needs one of the other three checks.
     */
    val canViewOverview: Boolean
        get() = canViewJobs || canViewReviews || canViewCrewTimeTracking || hasPermission(
            Permission.HOME_EXECUTIVE
        ) && (
                hasPermission(
                    Permission.SEARCH_CUSTOMERS
                ) || hasPermission(
                    Permission.SEARCH_SITES
                )
                )
    val canEditCrew: Boolean
        get() = hasPermission(Permission.VIEW_EDIT_CREW)
    val canViewJobs: Boolean
        get() = hasPermission(Permission.VIEW_JOBS)
    val canViewTimeAdjustments: Boolean
        get() = hasPermission(Permission.VIEW_TIME_ADJUSTMENTS)
    val canViewOtherProfiles: Boolean
        get() = hasPermission(Permission.VIEW_PROFILE_OTHERS)
    val canViewProfile: Boolean
        get() = hasPermission(Permission.VIEW_PROFILE)
    val canViewQrCode: Boolean
        get() = hasPermission(Permission.VIEW_QR_CODE)
    val canViewQrOrSelfTracking: Boolean
        get() = hasPermission(Permission.VIEW_QR_CODE) || hasPermission(
            Permission.VIEW_SELF_TIME_TRACKING
        )
    val canViewSelfTimeTracking: Boolean
        get() = hasPermission(Permission.VIEW_SELF_TIME_TRACKING)
    val canSearchSites: Boolean
        get() = hasPermission(Permission.SEARCH_SITES)
    /**
     * VIEW_TIME_TRACKING counts only for crew members, which also affects canViewOverview.
     */
    val canViewCrewTimeTracking: Boolean
        get() = hasPermission(Permission.VIEW_TIME_TRACKING) && user.isPartOfCrew
    val canAwardTrophy: Boolean
        get() = hasPermission(Permission.AWARD_TROPHY)

    /** "Message all" on the search results opens a bulk message to every result. */
    fun canMessageAll(): Boolean {
        return hasPermission(Permission.SEND_BULK_MESSAGE)
    }

    /** The clock-in map asks for location only from users who track their own time. */
    fun shouldDeferPermissionRequest(): Boolean {
        // Gives true when the user lacks VIEW_SELF_TIME_TRACKING.
        return !canViewSelfTimeTracking
    }

    // True if any of the user's permissions carries the id of the given permission
    private fun hasPermission(permission: Permission): Boolean {
        // Collects every permission whose id equals the enum's id and reports whether at least one
        // was found; duplicates in the list do not change the result.
        val collection = ArrayList<app.model.Permission>()
        for (perms in permissions) {
            if (perms.id == permission.id) {
                collection.add(perms)
            }
        }
        return collection.size > 0
    }

    companion object {
        private var instance: PermissionHandler? = null

        /**
         * After this, the next getInstance call builds a new handler and so reads the session user
         * again.
         */
        fun clearInstance() {
            if (instance != null) {
                instance = null
            }
        }

        @JvmStatic
        fun getInstance(): PermissionHandler {
            // Builds lazily on first use; later calls return the same handler even if the session
            // user has changed since.
            if (instance == null) {
                instance = PermissionHandler()
            }
            return instance as PermissionHandler
        }
    }

    init {
        // Runs once per instance, so the user and permissions captured here stay fixed until
        // clearInstance is called.
        val prefs = ApacheApp.getSessionManager()
        user = prefs.user
        permissions = user.permissions
    }
}
