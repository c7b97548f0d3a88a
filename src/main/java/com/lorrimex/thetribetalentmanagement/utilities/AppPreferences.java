/*
 * Keeps the app's settings and cached data in two private SharedPreferences stores, with a typed
 * getter and setter for each item: the signed-in user, tokens, lookup lists, refresh settings,
 * sync times and UI flags. Objects are stored as JSON through one Gson instance, so each getter
 * parses what its setter wrote, and most object getters return null while their key is unset.
 * Several lists are kept per language, chosen by whether the default locale's ISO3 language is
 * "spa". Some saves run on a new thread, so a read made right after them can still see the old
 * value. clear() empties only the session store, so values in the permanent store outlive it.
 */
package com.lorrimex.thetribetalentmanagement.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import app.model.HeaderCount;
import app.model.Employee;
import app.model.ReviewResponse;
import app.model.Profile;
import app.model.WorkdayProfileUrls;
import app.model.RoleItem;
import app.model.StatValue;
import app.model.request.AttendanceReportRequest;
import app.site.crewdata.Benefit;
import app.site.crewdata.ConfigurationEntry;
import app.site.crewdata.ConfigurationRecord;
import app.site.crewdata.PositionLevel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AppPreferences {

    /**
     * Permanent store: user name, first-run flag, last paused activity, the crew banner and time
     * tracker hint flags; clear() does not touch it.
     */
    private SharedPreferences permSharedPrefs;
    /**
     * Session store holding everything else; clear() wipes all of it at once.
     */
    private SharedPreferences sharedPrefs;
    /**
     * Shared by every JSON getter and setter; Date fields go through DateTypeAdapter in both
     * directions, so stored JSON stays readable only while that adapter's format stays the same.
     */
    private Gson gson;

    public AppPreferences(Context context) {
        this.sharedPrefs = context.getSharedPreferences("com.chaione.talentmanagement.SharedPrefs", Context.MODE_PRIVATE);
        this.permSharedPrefs = context.getSharedPreferences("com.chaione.talentmanagement.PermSharedPrefs", Context.MODE_PRIVATE);
        gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateTypeAdapter()).create();
    }

    /**
     * Writes the whole employee to the session store, but only the user name to the permanent
     * store, so getUserName still works after clear() while getUser then returns null.
     */
    public void saveUser(Employee user) {
        String userStr = gson.toJson(user);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString("user_object", userStr);
        editor.apply();
        SharedPreferences.Editor permSharedPrefs = this.permSharedPrefs.edit();
        permSharedPrefs.putString("user_name", user.getUserName());
        permSharedPrefs.apply();
    }

    /**
     * Gson returns null for a null string, so this yields null when no user has been saved or the
     * store was cleared.
     */
    public Employee getUser() {
        String userStr = sharedPrefs.getString("user_object", null);
        return gson.fromJson(userStr, Employee.class);
    }

    /**
     * Returns an empty string rather than null when no user was ever saved.
     */
    public String getUserName() {
        return permSharedPrefs.getString("user_name", "");
    }

    public void setFirstTimeUser(boolean isFirst) {
        SharedPreferences.Editor editor = permSharedPrefs.edit();
        editor.putBoolean("first_time_user", isFirst);
        editor.apply();
    }

    /**
     * Defaults to true until setFirstTimeUser(false) is called, and lives in the permanent store,
     * so logging out does not reset it.
     */
    public boolean isFirstTimeUser() {
        return permSharedPrefs.getBoolean("first_time_user", true);
    }

    /**
     * The token is stored JSON-encoded, as a quoted string literal, so reading "token_key"
     * directly without getToken would include the quotes; the employee key below is kept the same
     * way.
     */
    public void saveToken(String token) {
        String tokenStr = gson.toJson(token);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString("token_key", tokenStr);
        editor.apply();
    }

    public String getToken() {
        String token = sharedPrefs.getString("token_key", null);
        return gson.fromJson(token, String.class);
    }

    public void saveEmployeeKey(String employeeKey) {
        String employeeKeyStr = gson.toJson(employeeKey);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString("employee_key", employeeKeyStr);
        editor.apply();
    }

    public String getEmployeeKey() {
        String employeeKey = sharedPrefs.getString("employee_key", null);
        return gson.fromJson(employeeKey, String.class);
    }

    /**
     * Reads only the English skill levels; getSkillLevels decides when to call this one and when
     * to call the Spanish one.
     */
    private List<PositionLevel> getEnglishSkillLevels() {
        String skills = sharedPrefs.getString("possile_skill_level_english", null);
        return gson.fromJson(skills, new TypeToken<List<PositionLevel>>() {
        }.getType());
    }

    private List<PositionLevel> getSpanishSkillLevels() {
        String skills = sharedPrefs.getString("possile_skill_level_spanish", null);
        return gson.fromJson(skills, new TypeToken<List<PositionLevel>>() {
        }.getType());
    }

    /**
     * Lookup order: in a Spanish locale the Spanish list, then the English list, then Spanish
     * again; in any other locale English first, then Spanish. For example, with only the Spanish
     * list saved, an English-locale device still gets that Spanish list instead of null. Null is
     * returned only when neither key is set.
     */
    public List<Benefit> getPossibleSkills() {
        if ("spa".equalsIgnoreCase(Locale.getDefault().getISO3Language())) {
            String skillsSpanish = sharedPrefs.getString("possible_skill_spanish", null);
            List<Benefit> skillNamesSpanish = gson.fromJson(skillsSpanish, new TypeToken<List<Benefit>>() {
            }.getType());

            if (skillNamesSpanish != null) {
                return skillNamesSpanish;
            }
        }

        String skillsEnglish = sharedPrefs.getString("possible_skill_english", null);
        if (skillsEnglish == null) {
            skillsEnglish = sharedPrefs.getString("possible_skill_spanish", null);
        }
        return gson.fromJson(skillsEnglish, new TypeToken<List<Benefit>>() {
        }.getType());
    }

    /**
     * Runs on a new thread, and the locale is checked when that thread runs; the list goes under
     * the Spanish or the English key, and the other language's saved list is left in place.
     */
    public void savePossibleSkills(List<Benefit> skills) {

        new Thread(() -> {
            String skillsStr = gson.toJson(skills);
            SharedPreferences.Editor editor = sharedPrefs.edit();

            if ("spa".equalsIgnoreCase(Locale.getDefault().getISO3Language())) {
                editor.putString("possible_skill_spanish", skillsStr);
            } else {
                editor.putString("possible_skill_english", skillsStr);
            }
            editor.apply();
        }).start();
    }

    /**
     * Follows the same Spanish, English, Spanish lookup order as getPossibleSkills, applied to the
     * review category keys.
     */
    public ReviewResponse getReviewCategories() {
        if ("spa".equalsIgnoreCase(Locale.getDefault().getISO3Language())) {
            String reviewsSpanish = sharedPrefs.getString("review_categories_spanish", null);
            ReviewResponse reviewSpanish = gson.fromJson(reviewsSpanish, new TypeToken<ReviewResponse>() {
            }.getType());

            if (reviewSpanish != null) {
                return reviewSpanish;
            }
        }

        String reviewsEnglish = sharedPrefs.getString("review_categories_english", null);
        if (reviewsEnglish == null) {
            reviewsEnglish = sharedPrefs.getString("review_categories_spanish", null);
        }
        return gson.fromJson(reviewsEnglish, new TypeToken<ReviewResponse>() {
        }.getType());
    }

    /**
     * Like savePossibleSkills, the write happens on a background thread, so getReviewCategories
     * called at once may return the previous categories.
     */
    public void saveReviewCategories(ReviewResponse reviewResponse) {

        new Thread(() -> {
            String reviewsStr = gson.toJson(reviewResponse);
            SharedPreferences.Editor editor = sharedPrefs.edit();

            if ("spa".equalsIgnoreCase(Locale.getDefault().getISO3Language())) {
                editor.putString("review_categories_spanish", reviewsStr);
            } else {
                editor.putString("review_categories_english", reviewsStr);
            }
            editor.apply();
        }).start();
    }

    /**
     * Asynchronous like the other list saves; roles are not split by language.
     */
    public void saveRoles(List<RoleItem> roles) {

        new Thread(() -> {
            String rolesStr = gson.toJson(roles);
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putString("roles", rolesStr);
            editor.apply();
        }).start();
    }

    public List<RoleItem> getRoles() {
        String roles = sharedPrefs.getString("roles", null);
        return gson.fromJson(roles, new TypeToken<List<RoleItem>>() {
        }.getType());
    }

    public void setHubName(String hubName) {
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString("hub_name", hubName);
        editor.apply();
    }

    public String getHubName() {
        return sharedPrefs.getString("hub_name", null);
    }

    public void setHubConnectionString(String connectionString) {
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString("hub_connection_string", connectionString);
        editor.apply();
    }

    public String getHubConnectionString() {
        return sharedPrefs.getString("hub_connection_string", null);
    }

    /**
     * Same locale fallback as the other language lists, but with the helper readers. In a
     * non-Spanish locale with no English levels saved, the final branch returns the Spanish
     * levels, or null if those are missing too.
     */
    public List<PositionLevel> getSkillLevels() {
        if ("spa".equalsIgnoreCase(Locale.getDefault().getISO3Language())) {
            List<PositionLevel> rankingsSpanish = getSpanishSkillLevels();

            if (rankingsSpanish != null) {
                return rankingsSpanish;
            }
        }
        List<PositionLevel> rankingsEnglish = getEnglishSkillLevels();
        return rankingsEnglish == null ? getSpanishSkillLevels() : rankingsEnglish;
    }

    public void saveSkillLevels(List<PositionLevel> skillLevels) {

        new Thread(() -> {
            String rankingsStr = gson.toJson(skillLevels);
            SharedPreferences.Editor editor = sharedPrefs.edit();

            if ("spa".equalsIgnoreCase(Locale.getDefault().getISO3Language())) {
                editor.putString("possile_skill_level_spanish", rankingsStr);
            } else {
                editor.putString("possile_skill_level_english", rankingsStr);
            }
            editor.apply();
        }).start();
    }

    /**
     * The default ConfigurationRecord, with value "900" and the current time, is built and
     * serialized on every call, even when a saved value exists. It is returned only when the key
     * is missing.
     */
    public ConfigurationRecord getExecutiveHomeRefreshInterval() {
        String expectedReturnTime = sharedPrefs.getString("executive_home_refresh_interval", gson.toJson(new ConfigurationRecord("Executive Home Refresh Interval", "900", Calendar.getInstance().getTime())));
        return gson.fromJson(expectedReturnTime, ConfigurationRecord.class);
    }

    public void saveExecutiveHomeRefreshInterval(ConfigurationRecord minutes) {
        String expectedReturnStr = gson.toJson(minutes);
        SharedPreferences.Editor editor = sharedPrefs.edit();

        // Passing null removes the key, so the next getter call falls back to the freshly built
        // default rather than returning null.
        if (minutes == null) {
            editor.remove("executive_home_refresh_interval");
        } else {
            editor.putString("executive_home_refresh_interval", expectedReturnStr);
        }

        editor.apply();
    }

    /**
     * Same pattern as the executive interval: a missing key yields a new ConfigurationEntry with
     * "900" and the current time.
     */
    public ConfigurationEntry getTimeTrackingRefreshInterval() {
        String minutes = sharedPrefs.getString("time_tracking_refresh_interval", gson.toJson(new ConfigurationEntry("Time Tracking Refresh Interval", "900", Calendar.getInstance().getTime())));
        return gson.fromJson(minutes, ConfigurationEntry.class);
    }

    public void saveTimeTrackingRefreshInterval(ConfigurationEntry minutes) {
        String minutesStr = gson.toJson(minutes);
        SharedPreferences.Editor editor = sharedPrefs.edit();

        if (minutes == null) {
            editor.remove("time_tracking_refresh_interval");
        } else {
            editor.putString("time_tracking_refresh_interval", minutesStr);
        }

        editor.apply();
    }

    /**
     * Read, modify and write of one JSON object that maps queue ids to epoch milliseconds. Saving
     * queue 3 into {"1":t1} gives {"1":t1,"3":now}, leaving other queues' times intact. A
     * JSONException is swallowed, so a corrupt stored value means nothing is saved.
     */
    public void saveLastSyncTime(int queueId) {
        try {
            String json = sharedPrefs.getString("last_sync_time", null);
            JSONObject syncTimesObj;
            if (json == null) {
                syncTimesObj = new JSONObject();
            } else {
                syncTimesObj = new JSONObject(json);
            }
            syncTimesObj.put(String.valueOf(queueId), new Date().getTime());
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putString("last_sync_time", syncTimesObj.toString());
            editor.apply();
        } catch (JSONException e) {

        }
    }

    /**
     * Returns null when no times were ever saved, when this queue id has no entry, or when the
     * stored JSON cannot be parsed.
     */
    public Date getLastSyncTime(int queueId) {
        try {
            String json = sharedPrefs.getString("last_sync_time", null);
            if (json == null) {
                return null;  // don't attempt to parse JSON otherwise it will throw an exception
            }
            JSONObject syncTimesObj = new JSONObject(json);
            String key = String.valueOf(queueId);
            if (syncTimesObj.has(key)) {
                long milliseconds = (Long) syncTimesObj.get(key);
                return new Date(milliseconds);
            }
        } catch (JSONException e) {

        }
        return null;
    }

    /**
     * Kept in the session store, so clear() resets it to the false default.
     */
    public void setSyncingOfflineEntries(boolean inProgress) {
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putBoolean("is_syncing_offline_entries", inProgress);
        editor.apply();
    }

    public boolean isSyncingOfflineEntries() {
        return sharedPrefs.getBoolean("is_syncing_offline_entries", false);
    }

    /**
     * A null activity is stored as an empty string. Stored in the permanent store, so it outlives
     * clear().
     */
    public void setLastlyPausedActivity(Activity clazz) {
        String className = clazz == null ? "" : clazz.toString();
        SharedPreferences.Editor editor = permSharedPrefs.edit();
        editor.putString("lastly_paused_activity", className);
        editor.apply();
    }

    /**
     * Compares toString() values ignoring case; clazz must be non-null. Unless the Activity
     * overrides toString, that value is the class name plus an identity hash, so it matches the
     * same instance rather than any instance of that class.
     */
    public boolean isLastlyPausedActivity(Activity clazz) {
        String className = permSharedPrefs.getString("lastly_paused_activity", "");
        return className.equalsIgnoreCase(clazz.toString());
    }

    public void saveConfigUrls(List<WorkdayProfileUrls> urls) {
        String urlsStr = gson.toJson(urls);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString("config_urls", urlsStr);
        editor.apply();
    }

    public List<WorkdayProfileUrls> getConfigUrls() {
        String urls = sharedPrefs.getString("config_urls", null);
        return gson.fromJson(urls, new TypeToken<List<WorkdayProfileUrls>>() {
        }.getType());
    }

    /**
     * Saved per language on a background thread, with the same locale check as the other language
     * lists.
     */
    public void saveHiringCenters(List<Profile> hiringCenters) {
        new Thread(() -> {
            String strHiringLocations = gson.toJson(hiringCenters);
            SharedPreferences.Editor editor = sharedPrefs.edit();

            if ("spa".equalsIgnoreCase(Locale.getDefault().getISO3Language())) {
                editor.putString("hiring_centers_spanish", strHiringLocations);
            } else {
                editor.putString("hiring_centers_english", strHiringLocations);
            }
            editor.apply();
        }).start();
    }

    /**
     * Defaults to true, and survives clear() because it lives in the permanent store.
     */
    public boolean shouldShowCopyCrewBanner() {
        return permSharedPrefs.getBoolean("should_show_copy_crew_banner", true);
    }

    public void setShouldShowCopyCrewBanner(boolean shouldShowCopyCrewBanner) {
        SharedPreferences.Editor editor = permSharedPrefs.edit();
        editor.putBoolean("should_show_copy_crew_banner", shouldShowCopyCrewBanner);
        editor.apply();
    }

    public Date getExecutiveStatsUpdatedAt(AttendanceReportRequest.StatusType statusType) {
        // The key is the prefix followed directly by the lower-cased StatusType constant name,
        // with no separator. When nothing was saved, the default 0 gives a Date at epoch zero
        // rather than null.
        long updatedAt = sharedPrefs.getLong("executive_stats_updated_at" + statusType.name().toLowerCase(), 0);
        return new Date(updatedAt);
    }

    public void saveExecutiveStatsUpdatedAt(Date updatedAt, AttendanceReportRequest.StatusType statusType) {
        SharedPreferences.Editor editor = sharedPrefs.edit();
        // Each StatusType keeps its own timestamp; updatedAt must be non-null.
        editor.putLong("executive_stats_updated_at" + statusType.name().toLowerCase(), updatedAt.getTime());
        editor.apply();
    }

    public HeaderCount getExecutiveHeaderStats(AttendanceReportRequest.StatusType statusType) {
        // Same key scheme as the timestamp, so each status has its own cached header counts; null
        // when none were saved.
        String headerCountsStr = sharedPrefs.getString("executive_header_stats" + statusType.name().toLowerCase(), null);
        if (headerCountsStr == null) {
            return null;
        }
        return gson.fromJson(headerCountsStr, HeaderCount.class);
    }

    public void saveExecutiveHeaderStats(HeaderCount headerCounts, AttendanceReportRequest.StatusType statusType) {
        String headerCountsStr = gson.toJson(headerCounts);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString("executive_header_stats" + statusType.name().toLowerCase(), headerCountsStr);
        editor.apply();
    }

    public List<StatValue> getExecutiveStats(AttendanceReportRequest.GroupByType groupByType, AttendanceReportRequest.StatusType statusType) {
        // Both enum names are lower-cased and joined with no separator before filling the
        // placeholder, so each group-by and status pair gets its own key. The save method below
        // builds the identical key.
        String statsStr = sharedPrefs.getString(String.format("executive_stats_by_%s", groupByType.name().toLowerCase() + statusType.name().toLowerCase()), null);
        if (statsStr == null) {
            return null;
        }
        return gson.fromJson(statsStr, new TypeToken<List<StatValue>>() {
        }.getType());
    }

    public void saveExecutiveStats(List<StatValue> stats, AttendanceReportRequest.GroupByType groupByType, AttendanceReportRequest.StatusType statusType) {
        String statsStr = gson.toJson(stats);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString(String.format("executive_stats_by_%s", groupByType.name().toLowerCase() + statusType.name().toLowerCase()), statsStr);
        editor.apply();
    }

    /**
     * Defaults to false, and clear() resets it because it lives in the session store.
     */
    public boolean isCrewNetworkReceiverRegistered() {
        return sharedPrefs.getBoolean("key_crew_network_broadcast_receiver_registered", false);
    }

    public void setCrewNetworkReceiverRegistered(boolean registered) {
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putBoolean("key_crew_network_broadcast_receiver_registered", registered);
        editor.apply();
    }

    /**
     * Only the session store is emptied; the user name, first-run flag, banner and hint flags and
     * last paused activity remain.
     */
    public void clear() {
        sharedPrefs.edit().clear().apply();
    }

    /**
     * "true" while the session signed in through Microsoft SSO; such sessions send the access
     * token as a Bearer header instead of using cookies. getTokenLogin() reads what this writes.
     */
    public void setSsoLogin(String ssoLogin) {
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString("token_login", ssoLogin);
        editor.apply();
    }

    /**
     * Reads the "token_login" key, the same key that setLoginState writes and getLoginState reads.
     */
    public String getTokenLogin() {
        return sharedPrefs.getString("token_login", null);
    }

    /**
     * The SSO access token; getBearerToken() returns it for the Authorization header.
     */
    public void setAccessToken(String accessToken) {
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString("access_token", accessToken);
        editor.apply();
    }

    /**
     * Returns the value stored by setAccessToken; null before one is set or after clear().
     */
    public String getBearerToken() {
        return sharedPrefs.getString("access_token", null);
    }

    /**
     * Writes the same "token_login" key as setSsoLogin, so whichever was called last wins, and
     * getTokenLogin and getLoginState both return that value.
     */
    public void setLoginState(String loginState) {
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString("token_login", loginState);
        editor.apply();
    }

    public String getLoginState() {
        return sharedPrefs.getString("token_login", null);
    }

    /**
     * Session store flag; clear() resets it to the false default.
     */
    public void setSessionExpired(boolean expired) {
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putBoolean("session_expired", expired);
        editor.apply();
    }

    public boolean isSessionExpired() {
        return sharedPrefs.getBoolean("session_expired", false);
    }

    /**
     * Defaults to true. Kept in the permanent store, so a hint dismissed once stays dismissed.
     */
    public boolean isTimeTrackerHintEnabled() {
        return permSharedPrefs.getBoolean("time_tracker_hint_enabled", true);
    }

    /**
     * Writing false here is what keeps the hint hidden across clear().
     */
    public void setTimeTrackerHintEnabled(boolean enabled) {
        SharedPreferences.Editor editor = permSharedPrefs.edit();
        editor.putBoolean("time_tracker_hint_enabled", enabled);
        editor.apply();
    }

    /**
     * Stored in the session store, so clear() removes it.
     */
    public void setCurrentCrewId(int crewId) {
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putInt("current_crew_id", crewId);
        editor.apply();
    }

}
