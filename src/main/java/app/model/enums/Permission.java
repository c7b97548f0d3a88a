/*
 * Lists user permissions, each pairing a string key with a numeric id, both exposed through
 * getters. The enum provides no lookup from a key or id back to a constant. The ids are set by
 * hand and do not follow declaration order throughout.
 */
package app.model.enums;

public enum Permission {

    HOME_ADMIN("HomeAdmin", 1),
    HOME_TIMEKEEPER("HomeTimeKeeper", 2),
    HOME_SOFTWARE_ADMIN("HomeSoftwareAdmin", 3),
    HOME_CRAFTSMAN("HomeCraftsman", 4),
    HOME_EXECUTIVE("HomeExecutive", 5),
    HOME_NO_DEFAULTS("HomeNoDefaults", 6),
    HOME_NO_ACCESS("HomeNoAccess", 7),
    VIEW_PROFILE("ViewProfile", 8),
    VIEW_INBOX("ViewInbox", 9),
    /**
     * The string key can differ from the constant name: VIEW_JOBS carries "ViewMyJobs", and later
     * LIMIT_REGION carries "LimitToRegion".
     */
    VIEW_JOBS("ViewMyJobs", 10),
    VIEW_PERFORM_REVIEWS("ViewPerformReviews", 11),
    VIEW_CREW_MIX("ViewCrewMix", 12),
    VIEW_ATTENDANCE("ViewAttendance", 13),
    VIEW_TIME_TRACKING("ViewTimeTracking", 14),
    VIEW_TIME_ADJUSTMENTS("ViewTimeAdjustments", 15),
    VIEW_EDIT_CREW("ViewEditCrew", 16),
    SEND_MESSAGES("SendMessage", 17),
    SEND_BULK_MESSAGE("SendBulkMessage", 18),
    TIME_KEEPING("Timekeeping", 19),
    EDIT_FAQ("EditFAQ", 20),
    CONFIGURE_SAFETY_DOCS("ConfigureSafetyDocs", 21),
    EDIT_APPLICATION_CONFIGURATION("EditApplicationConfiguration", 22),
    GRANT_PERMISSIONS("GrantPermissions", 23),
    CREATE_CREW("CreateCrew", 24),
    SEND_BULK_SMS("SendBulkSms", 25),
    SEND_BULK_EMAIL("SendBulkEmail", 26),
    SEND_BULK_IN_APP("SendBulkInApp", 27),
    REQUIRE_ALL_REVIEW_FIELDS("RequireAllReviewFields", 28),
    /**
     * The key here is plural ("RequireOneReviewFields") while the constant name is singular, so
     * lookups must use getValue(), not name().
     */
    REQUIRE_ONE_REVIEW_FIELD("RequireOneReviewFields", 29),
    AWARD_TROPHY("AwardTrophy", 30),
    VIEW_PROFILE_OTHERS("ViewProfileOthers", 31),
    VIEW_OPTIONS("ViewOptions", 32),
    VIEW_QR_CODE("ViewQrCode", 33),
    VIEW_SELF_TIME_TRACKING("ViewSelfTimeTracking", 34),
    VIEW_TIME_SHEETS("ViewTimeSheets", 35),
    VIEW_DAILY_REPORTS("ViewDailyReports", 36),
    VIEW_ALLOCATE_TIME("ViewAllocateTime", 37),
    VIEW_UPLOAD_TIMESHEET("ViewUploadTimeSheet", 38),
    SEARCH_EMPLOYEE_CANDIDATE("SearchEmployeeCandidate", 39),
    SEARCH_JOBS("SearchJobs", 40),
    SEARCH_SITES("SearchSites", 41),
    SEARCH_CUSTOMERS("SearchCustomer", 42),
    LIMIT_REGION("LimitToRegion", 43),
    /**
     * Ids jump from 43 to 60 here, so from this constant on the id no longer equals ordinal() + 1.
     * TOGGLE_LIVE_DATA has ordinal 43 but id 60.
     */
    TOGGLE_LIVE_DATA("CanToggleLiveData", 60),
    LIVE_FEED_ON("LiveFeedOn", 61),
    LAND_DASHBOARD("LandOnDashboard", 62);


    private final String permission;
    private final int permissionId;

    private Permission(String permission, int permissionId) {
        this.permission = permission;
        this.permissionId = permissionId;
    }

    /**
     * Returns the assigned number, not ordinal(); the two differ by one up to LIMIT_REGION and by
     * more after it.
     */
    public final int getId() {
        return permissionId;
    }

    public final String getValue() {
        return permission;
    }

}
