/*
 * Builds the app's ApiRepository. It moves cookies from the old CookieStore into a persistent
 * cookie jar, builds an OkHttp client with error, header and logging interceptors, and makes
 * Retrofit LegacyApi and ApiV4 services with a customised Gson. A session token-login value of
 * "true", matched ignoring case, selects bearer-token headers and a client without the cookie jar;
 * any other value uses cookies. ErrorInterceptor refuses requests when offline, reports failed
 * responses to Sentry, and broadcasts an auth-failure action on 401 while a user is logged in.
 */
package com.lorrimex.apachecommon.modules;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.NotificationConstants;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.lorrimex.thetribetalentmanagement.utilities.CookieStore;
import com.lorrimex.thetribetalentmanagement.utilities.DateTypeAdapter;
import com.lorrimex.thetribetalentmanagement.utilities.RxCallAdapterFactory;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.CookieCache;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import app.api.ApiRepository;
import app.api.ApiV4;
import app.api.LegacyApi;
import app.model.RealmStringListAdapter;
import app.model.StringItem;
import app.site.crewdata.BaseResponse;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;

public class NetworkModule {

    /**
     * Each call builds a new client and Retrofit, and reruns the cookie migration against the old
     * store, which the previous run told to removeAll.
     */
    public ApiRepository createApiService() {

        okhttp3.logging.HttpLoggingInterceptor logging = new okhttp3.logging.HttpLoggingInterceptor();
        // Full body logging happens only when the app is flagged debuggable; otherwise nothing is
        // logged.
        logging.setLevel((ApacheApp.getInstance().getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0
                ? okhttp3.logging.HttpLoggingInterceptor.Level.BODY : okhttp3.logging.HttpLoggingInterceptor.Level.NONE);
        CookieCache cache = new SetCookieCache();
        // move the cookies of the old cookie store into the cookie cache
        CookieStore store = CookieStore.getInstance();
        List<URI> uris = store.getURIs();
        List<Cookie> cookieList = new ArrayList<>();
        // With no URIs the loop is skipped, but removeAll and the cache fill still run, the latter
        // with an empty list.
        if (uris != null) {
            for (URI uri : uris) {
                for (HttpCookie httpCookie : store.get(uri)) {
                    Cookie.Builder builder = new Cookie.Builder()
                            .domain(httpCookie.getDomain())
                            .path(httpCookie.getPath())
                            .name(httpCookie.getName())
                            .value(httpCookie.getValue());
                    // A negative max-age marks a session cookie, which keeps no expiry.
                    if (httpCookie.getMaxAge() >= 0) {
                        // Max-age is in seconds and becomes an absolute time in milliseconds: a
                        // max-age of 3600 gives now plus 3,600,000 ms. A max-age of 0 expires the
                        // cookie at the moment of migration.
                        builder.expiresAt(System.currentTimeMillis() + (httpCookie.getMaxAge()*1000L));
                    }
                    // HttpCookie.isHttpOnly is only available from API 24, so on older devices
                    // migrated cookies lose the HttpOnly flag.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && httpCookie.isHttpOnly()) {
                        builder.httpOnly();
                    }
                    if (httpCookie.getSecure()) {
                        builder.secure();
                    }
                    cookieList.add(builder.build());
                }
            }
        }
        store.removeAll();
        cache.addAll(cookieList);
        // The jar keeps cookies in memory in the cache and stores them in SharedPreferences. Only
        // the non-token client below uses it.
        PersistentCookieJar cookieJar = new PersistentCookieJar(cache, new SharedPrefsCookiePersistor(ApacheApp.getInstance()));

        ErrorInterceptor changesInterceptor = new ErrorInterceptor(ApacheApp.getInstance());
        // The session is read on every request, so headers follow the current login mode. The
        // cookie-jar choice, by contrast, is fixed when the client is built.
        Interceptor headerInterceptor = chain -> {
            Request request = chain.request();
            // A null token-login value, or any value other than "true", counts as a cookie session
            // and gets no Authorization header.
            if (ApacheApp.getSessionManager().getTokenLogin() != null && ApacheApp.getSessionManager().getTokenLogin().equalsIgnoreCase("true")) {
                // "spa" is the ISO 639-2 code for Spanish; only a Spanish device locale adds
                // Accept-Language es-ES, and other locales send no such header.
                if ("spa".equalsIgnoreCase(Locale.getDefault().getISO3Language())) {
                    request = request.newBuilder()
                            .addHeader("Accept-Language", "es-ES")
                            .addHeader("Authorization", "Bearer " + ApacheApp.getSessionManager().getBearerToken())
                            .build();

                } else {
                    request = request.newBuilder()
                            .addHeader("Authorization", "Bearer " + ApacheApp.getSessionManager().getBearerToken())
                            .build();
                }
            } else {
                if ("spa".equalsIgnoreCase(Locale.getDefault().getISO3Language())) {
                    request = request.newBuilder().addHeader("Accept-Language", "es-ES").build();
                }
            }
            return chain.proceed(request);
        };

        OkHttpClient okHttpClient;

        // token sessions don't use the cookie jar
        if (ApacheApp.getSessionManager().getTokenLogin() != null && ApacheApp.getSessionManager().getTokenLogin().equalsIgnoreCase("true")) {
            // Interceptors run in order, so the offline check fails before headers or logging run.
            // Logging comes last and so sees the added headers, and ErrorInterceptor sees the
            // final response.
            okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(changesInterceptor)
                    .addInterceptor(headerInterceptor)
                    .addInterceptor(logging)
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .build();
        } else {
            okHttpClient = new OkHttpClient.Builder()
                    .cookieJar(cookieJar)
                    .addInterceptor(changesInterceptor)
                    .addInterceptor(headerInterceptor)
                    .addInterceptor(logging)
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .build();
        }

        // The TypeToken subclass keeps the generic RealmList<StringItem> type, so the adapter
        // applies only to that exact field type.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateTypeAdapter())
               .registerTypeAdapter(new com.google.gson.reflect.TypeToken<io.realm.RealmList<StringItem>>() {}.getType(), RealmStringListAdapter.INSTANCE)
               .create();


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("backend.url", "https://api.apachetriballink.com/"))
                .client(okHttpClient)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
                .addCallAdapterFactory(new RxCallAdapterFactory(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()))
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.createWithScheduler(io.reactivex.schedulers.Schedulers.io()))
                .build();

        LegacyApi legacyApi = retrofit.create(LegacyApi.class);
        ApiV4 apiV4 = retrofit.create(ApiV4.class);
        // Receives both API services plus the raw client and the session manager.
        return new ApiRepository(legacyApi, ApacheApp.getSessionManager(),
                okHttpClient, apiV4);
    }

    private static class ErrorInterceptor implements Interceptor {

        Context context;

        ErrorInterceptor(Context context) {
            this.context = context;
        }

        @Override
        public Response intercept (Interceptor.Chain chain) throws IOException {
            // When the network is unavailable the request is never sent, and the caller gets an
            // IOException carrying the localized message.
            if (!AppUtils.isNetworkAvailable(context)) {
                throw new IOException(context.getString(R.string.internet_error));
            }

            Response originalResponse = chain.proceed(chain.request());
            // Status codes 200 to 400 inclusive pass through untouched; every other code goes
            // through the reporting below.
            if (originalResponse.code() >= 200 && originalResponse.code() <= 400) {
                return originalResponse;
            }
            // string() reads and closes the body, so every response returned after this point is
            // given a new body built from respStr.
            String respStr = originalResponse.body().string();
            try {
                Gson gson = new Gson();
                BaseResponse baseResponse = gson.fromJson(respStr, BaseResponse.class);
                // Prefers the message field and falls back to the error-message field. An empty
                // body parses to null, which leaves errorMessage null.
                String errorMessage = baseResponse == null ? null
                        : (baseResponse.getMessage() != null) ? baseResponse.getMessage() : baseResponse.getErrorMessage();
                // Clearing first leaves the captured event with only this response's breadcrumb.
                io.sentry.Sentry.getContext().clearBreadcrumbs();
                io.sentry.Sentry.getContext().recordBreadcrumb(new io.sentry.event.BreadcrumbBuilder()
                        .setLevel(io.sentry.event.Breadcrumb.Level.WARNING)
                        .setType(io.sentry.event.Breadcrumb.Type.HTTP)
                        .withData("EndPoint", chain.request().url().toString())
                        .withData("StatusCode", String.valueOf(originalResponse.code()))
                        .withData("ErrorMessage", errorMessage)
                        .build());
                io.sentry.Sentry.capture(String.format(Locale.getDefault(), "Response from %s %d",
                        chain.request().url().toString(),
                        originalResponse.code()));
                // the body was consumed above, so it is rebuilt from the read string
                originalResponse = originalResponse.newBuilder()
                        .code(originalResponse.code())
                        .body(ResponseBody.create(originalResponse.body().contentType(), respStr))
                        .build();

                // A 401 broadcasts the auth-failure action locally only while a user is logged in,
                // and it still returns the 401 response to the caller.
                if (originalResponse.code() == 401) {
                    if (ApacheApp.getSessionManager().getUser() != null) {
                        Intent intent = new Intent(NotificationConstants.instance.getAuthFailureAction());
                        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    }
                    return originalResponse.newBuilder()
                            .code(401)
                            .body(ResponseBody.create(originalResponse.body().contentType(), respStr))
                            .build();
                }
            } catch (JsonSyntaxException e) {
                // an unparsable error body leaves the response with its status and body
                return originalResponse.newBuilder()
                        .body(ResponseBody.create(originalResponse.body().contentType(), respStr))
                        .build();
            }
            // Error statuses other than 401 keep their code and get the rebuilt body.
            return originalResponse;
        }

    }
}
