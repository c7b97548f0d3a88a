/*
 * Holds the keys, labels and defaults used for notifications, intents and sync errors, plus enums
 * for notification kinds and profile links. The values sit in private static fields, and callers
 * read them through getters on the singleton `instance`. `ExtraKeys` and `Companion` forward to
 * those same getters for static-style access. The static block assigns `instance` and sets each
 * field, so all getters return their values once the class is initialised. The `WorkdayLink` enum
 * ties each link to a configuration name, and its `Companion` maps such a name back to a drawable.
 */
package com.lorrimex.thetribetalentmanagement;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationConstants {

	public enum NotificationCategory {
		EXTENDED_SIGN_IN, TROPHY, REVIEW, MESSAGE, ONBOARDING, DEFAULT
	}

	public enum NotificationContentType {
		MESSAGE, TROPHY, REVIEW
	}

    /**
     * Each constant stores the configuration name it is looked up by. `getConfigurationName`
     * returns it, and `Companion.iconResFor` maps it back to an icon.
     */
    public enum WorkdayLink {
        PAY("Workday Pay Stub Url"), PERSONAL_INFO("Workday Summary Url"),
        BENEFITS("Workday Benefits Url"), ABSENCE("Workday Absence Url"),
        STORE("Apache Store Url"), CONTACT("Apache Hr Email"), HUB("Workday Apache Hub Url");

        private final String configurationName;

        WorkdayLink(String configurationName) {
            this.configurationName = configurationName;
        }

        public final String getConfigurationName() {
            return configurationName;
        }

        public static final class Companion {

            private Companion() {
            }

            // Maps a configuration name to its profile icon; unknown names fall back to the hub icon.
            public final int iconResFor(String name) {
                // Branches are checked in order with `Intrinsics.areEqual`, which is a
                // null-tolerant `equals`. "Workday Benefits Url" yields the benefits icon. A null
                // name yields the hub icon. "Workday Absence Url" (`ABSENCE`) has no branch of its
                // own, so it also ends with the hub icon.
                int iconRes;
                if (Intrinsics.areEqual(name, PAY.getConfigurationName())) {
                    iconRes = R.drawable.ic_profile_pay;
                } else if (Intrinsics.areEqual(name, PERSONAL_INFO.getConfigurationName())) {
                    iconRes = R.drawable.ic_profile_personal_info;
                } else if (Intrinsics.areEqual(name, BENEFITS.getConfigurationName())) {
                    iconRes = R.drawable.ic_profile_benefits;
                } else if (Intrinsics.areEqual(name, HUB.getConfigurationName())) {
                    iconRes = R.drawable.ic_profile_apache_hub;
                } else if (Intrinsics.areEqual(name, STORE.getConfigurationName())) {
                    iconRes = R.drawable.ic_profile_apache_store;
                } else if (Intrinsics.areEqual(name, CONTACT.getConfigurationName())) {
                    iconRes = R.drawable.ic_profile_contact;
                } else {
                    iconRes = R.drawable.ic_profile_apache_hub;
                }
                return iconRes;
            }
        }

        /**
         * The single `Companion` through which callers reach `iconResFor`.
         */
        public static final Companion Companion = new Companion();
    }


    /**
     * The only object the getters are called on. It is assigned in the static block below, not at
     * its declaration.
     */
    public static final NotificationConstants instance;

	private static int	maxRetryCount		= 10;
	private static int	defaultPageSize		= 25;

	private static String		authFailureAction	= "com.lorrimex.thetribetalentmanagement.AuthFailure";
	/**
	 * The standard Android broadcast action for connectivity changes.
	 */
	private static String		connectivityAction	= "android.net.conn.CONNECTIVITY_CHANGE";
	
	private static int	notificationTypeOne = 1;
	private static int	notificationTypeTwo = 2;
	private static int	notificationTypeThree = 3;
	private static String		crewIdKey			= "crewId";
	private static String		errorIdsKey		    = "errorIds";
	private static String		errorIdKey			= "errorId";
	private static String		doubleSignInLabel	= "Double Sign-in";
	private static String		notificationTypeLabel = "Notification Type";
	private static String		typeKey			= "type";
	private static String		messageKey		= "message";
	private static String		trophyImageUrlKey		= "trophyImageUrl";
	private static String		userTrophyIdKey			= "userTrophyId";
	private static String		videoGreetingUrlKey			= "videoGreetingUrl";

    private NotificationConstants() {
    }
	
    public final String getDoubleSignInLabel()
    {
        return NotificationConstants.doubleSignInLabel;
    }
    
    public final String getAuthFailureAction()
    {
        return NotificationConstants.authFailureAction;
    }
	
    public final String getConnectivityAction()
    {
        return NotificationConstants.connectivityAction;
    }
	
    public final String getCrewIdKey()
    {
        return NotificationConstants.crewIdKey;
    }
    
    public final String getErrorIdKey()
    {
        return NotificationConstants.errorIdKey;
    }
    
    public final String getErrorIdsKey()
    {
        return NotificationConstants.errorIdsKey;
    }
    
    public final String getNotificationTypeLabel()
    {
        return NotificationConstants.notificationTypeLabel;
    }

    public final String getMessageKey(){
    	return NotificationConstants.messageKey;
    }

    public final String getVideoGreetingUrlKey(){
		return NotificationConstants.videoGreetingUrlKey;
	}

	public final String getTrophyImageUrlKey(){
		return NotificationConstants.trophyImageUrlKey;
	}

	public final String getTypeKey(){
    	return NotificationConstants.typeKey;
    }

	public final String getUserTrophyIdKey(){
		return  NotificationConstants.userTrophyIdKey;
	}
	
    public final int getDefaultPageSize()
    {
        return NotificationConstants.defaultPageSize;
    }
    
    public final int getMaxRetryCount()
    {
        return NotificationConstants.maxRetryCount;
    }
    
    public final int getNotificationTypeOne()
    {
        return NotificationConstants.notificationTypeOne;
    }
    
    public final int getNotificationTypeTwo()
    {
        return NotificationConstants.notificationTypeTwo;
    }
    
    public final int getNotificationTypeThree()
    {
        return NotificationConstants.notificationTypeThree;
    }
	
	static {
        instance = new NotificationConstants();
        NotificationConstants.maxRetryCount = 10;
        NotificationConstants.defaultPageSize = 25;
        NotificationConstants.authFailureAction = "com.lorrimex.thetribetalentmanagement.AuthFailure";
        NotificationConstants.connectivityAction = "android.net.conn.CONNECTIVITY_CHANGE";
        NotificationConstants.notificationTypeOne = 1;
        NotificationConstants.notificationTypeTwo = 2;
        NotificationConstants.notificationTypeThree = 3;
        NotificationConstants.crewIdKey = "crewId";
        NotificationConstants.errorIdsKey = "errorIds";
        NotificationConstants.errorIdKey = "errorId";
        NotificationConstants.doubleSignInLabel = "Double Sign-in";
        NotificationConstants.notificationTypeLabel = "Notification Type";
        NotificationConstants.typeKey = "type";
        NotificationConstants.messageKey  =  "message";
		NotificationConstants.trophyImageUrlKey  =  "trophyImageUrl";
		NotificationConstants.userTrophyIdKey  =  "userTrophyId";
		NotificationConstants.videoGreetingUrlKey  =  "videoGreetingUrl";
	}

    /**
     * The type of a time-entry error about the craftsman himself (not found or not assignable),
     * as the server reports it.
     */
    private static String craftsmanErrorType = "Craftsman";

    /**
     * Returns "Craftsman", the type string for craftsman-level time-entry errors.
     */
    public final String getCraftsmanErrorType()
    {
        return NotificationConstants.craftsmanErrorType;
    }

    /**
     * The intent and bundle keys as static lookups, for callers that do not go through instance.
     * Each returns the same value as the instance getter it names.
     */
    public static final class ExtraKeys {

        private ExtraKeys() {
        }

        /** The key under which error ids (and related sync ids) are passed. */
        public static String getKey() {
            // Returns "errorIds", the plural key, not the "errorId" key from `getErrorIdKey`.
            return instance.getErrorIdsKey();
        }

        /**
         * Returns the label "Notification Type", not `typeKey` ("type"). The two are separate
         * keys.
         */
        public static String getNotificationTypeKey() {
            return instance.getNotificationTypeLabel();
        }

        /**
         * Returns "type". This differs from the "Notification Type" key returned just above.
         */
        public static String getTypeKey() {
            return instance.getTypeKey();
        }

        public static String getMessageKey() {
            return instance.getMessageKey();
        }

        public static String getTrophyImageUrlKey() {
            return instance.getTrophyImageUrlKey();
        }

        public static String getUserTrophyIdKey() {
            return instance.getUserTrophyIdKey();
        }

        public static String getVideoGreetingUrlKey() {
            return instance.getVideoGreetingUrlKey();
        }
    }

    /**
     * Companion-style access to the notification category extra: the category travels from the
     * push service through the splash screen to the home screen under this one key.
     */
    public static final class Companion {

        private Companion() {
        }

        /**
         * Returns the same string as `getNotificationTypeKey` below and as
         * `ExtraKeys.getNotificationTypeKey`, "Notification Type". A category stored under any one
         * of these can be read back under the others.
         */
        public String getCategoryKey() {
            return instance.getNotificationTypeLabel();
        }

        public String getNotificationTypeKey() {
            return instance.getNotificationTypeLabel();
        }
    }

    /**
     * The single `Companion` object. Its getters read the singleton `instance`, so they work only
     * after the static block has run.
     */
    public static final Companion Companion = new Companion();
}
