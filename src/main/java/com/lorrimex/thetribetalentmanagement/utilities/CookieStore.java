/*
 * Wraps an in-memory java.net cookie store and mirrors every add, remove and removeAll into a
 * private SharedPreferences file, with one entry per URI and cookie name. The single instance is
 * made on the first getInstance call, and its constructor reloads the saved entries, so cookies
 * from an earlier process are readable before any other call. Reads go to memory only, and writes
 * change memory and preferences together under the object's lock.
 */
package com.lorrimex.thetribetalentmanagement.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorrimex.thetribetalentmanagement.ApacheApp;

import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Map;

/**
 * The app's older cookie store: java.net cookies by URI, kept in SharedPreferences so they
 * outlive the process. NetworkModule moves its cookies into the OkHttp cookie jar and empties it.
 */
public final class CookieStore implements java.net.CookieStore {

    private static final String PREFS_NAME = "CookiePrefsFile";
    private static CookieStore instance;

    /**
     * URI matching for get, getCookies and getURIs is done by this memory store; the preferences
     * serve only to rebuild it when the instance is made.
     */
    private final java.net.CookieStore memory = new CookieManager().getCookieStore();
    private final SharedPreferences prefs;

    private CookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            // Keys are written by key() as the URI, a bar and the cookie name, and the last bar
            // splits them; a key with no bar or a leading one (bar <= 0) is skipped.
            int bar = entry.getKey().lastIndexOf('|');
            if (bar <= 0 || !(entry.getValue() instanceof String)) continue;
            try {
                URI uri = new URI(entry.getKey().substring(0, bar));
                // The value is the header that headerOf wrote; HttpCookie.parse rebuilds domain,
                // path, max-age and the secure flag from it, and a malformed value throws into the
                // skip below.
                for (HttpCookie cookie : HttpCookie.parse((String) entry.getValue())) {
                    memory.add(uri, cookie);
                }
            } catch (URISyntaxException | IllegalArgumentException e) {
                // an unreadable entry is skipped
            }
        }
    }

    public static synchronized CookieStore getInstance() {
        if (instance == null) {
            instance = new CookieStore(ApacheApp.getInstance());
        }
        return instance;
    }

    private static String key(URI uri, HttpCookie cookie) {
        // One entry per URI and cookie name, so adding a second cookie of the same name for the
        // same URI replaces the saved one.
        return uri + "|" + cookie.getName();
    }

    private static String headerOf(HttpCookie cookie) {
        StringBuilder header = new StringBuilder("set-cookie2:").append(cookie.getName()).append('=')
                .append(cookie.getValue());
        if (cookie.getDomain() != null) header.append(";Domain=").append(cookie.getDomain());
        if (cookie.getPath() != null) header.append(";Path=").append(cookie.getPath());
        // getMaxAge is -1 for a cookie that ends with the session, so Max-Age is written only for
        // a set lifetime, zero included.
        if (cookie.getMaxAge() >= 0) header.append(";Max-Age=").append(cookie.getMaxAge());
        if (cookie.getSecure()) header.append(";Secure");
        header.append(";Version=1");
        return header.toString();
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        memory.add(uri, cookie);
        prefs.edit().putString(key(uri, cookie), headerOf(cookie)).apply();
    }

    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        return memory.get(uri);
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        return memory.getCookies();
    }

    @Override
    public synchronized List<URI> getURIs() {
        return memory.getURIs();
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        prefs.edit().remove(key(uri, cookie)).apply();
        return memory.remove(uri, cookie);
    }

    @Override
    public synchronized boolean removeAll() {
        prefs.edit().clear().apply();
        return memory.removeAll();
    }
}
