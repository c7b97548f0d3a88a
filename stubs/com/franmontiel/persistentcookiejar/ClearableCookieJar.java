// Stand-in for PersistentCookieJar (JitPack only, not served): a working OkHttp cookie jar kept in memory and in SharedPreferences.
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

public interface ClearableCookieJar extends CookieJar {
    /** Drops the session (non-persistent) cookies. */
    void clearSession();

    /** Drops every cookie, kept and stored. */
    void clear();
}
