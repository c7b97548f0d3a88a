/*
 * Eagerly created singleton. The permission checks delegate to PermissionHandler on every call and
 * keep no state in this class.
 */
package com.lorrimex.thetribetalentmanagement.settings;

/**
 * App-wide settings: the page size of paged lists, and what the signed-in user may do in time
 * tracking (read from the user's permissions each time).
 */
public final class AppConfig {

    /** Items asked for per page: with 20 loaded, the next request starts at 20 and takes 20. */
    private static final int DEFAULT_PAGE_SIZE = 20;

    /**
     * The instance is public and is also returned by getInstance, so both ways reach the same
     * object.
     */
    public static final AppConfig instance = new AppConfig();

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return instance;
    }

    public int getDefaultPageSize() {
        return DEFAULT_PAGE_SIZE;
    }

    /** True when the user may adjust crew time entries. */
    public boolean hasAdjustmentPermission() {
        // Answers with the handler's getCanViewTimeAdjustments value.
        return PermissionHandler.getInstance().getCanViewTimeAdjustments();
    }

    /** True when the user may edit crews. */
    public boolean hasEditCrewPermission() {
        return PermissionHandler.getInstance().getCanEditCrew();
    }
}
