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

import e.f.d.f_2;
import e.f.d.g_2;
import e.f.d.u;

import java.io.IOException;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import k.a0;
import k.d0;
import k.f0;
import k.g0;
import k.m_2;
import k.x;

import n.s;

public class NetworkModule {

    /**
     * Builds a new client, cookie jar, Gson and Retrofit on every call. The token-login flag is
     * read only here, so a change of login mode needs a new call.
     */
    public ApiRepository createApiService() {

        k.l0.a logging = new k.l0.a();
        logging.a(k.l0.a.a_2.BODY);
        CookieCache cache = new SetCookieCache();
        // move the cookies of the old cookie store into the cookie cache
        CookieStore store = CookieStore.getInstance();
        List<URI> uris = store.getURIs();
        List<m_2> cookieList = new ArrayList<>();
        // getURIs may return null; in that case nothing is migrated.
        if (uris != null) {
            for (URI uri : uris) {
                for (HttpCookie httpCookie : store.get(uri)) {
                    // The expiry is now plus max-age seconds in milliseconds. For example, a
                    // max-age of 3600 gives now + 3,600,000 ms.
                    m_2.a builder = new m_2.a()
                            .a(httpCookie.getDomain())
                            .a(System.currentTimeMillis() + (httpCookie.getMaxAge()*1000L))
                            .d(httpCookie.getPath())
                            .c(httpCookie.getName())
                            .e(httpCookie.getValue());
                    // HttpCookie.isHttpOnly exists only from API 24, so the HttpOnly flag is not
                    // copied on older devices.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && httpCookie.isHttpOnly()) {
                        builder.b();
                    }
                    if (httpCookie.getSecure()) {
                        builder.c();
                    }
                    cookieList.add(builder.a());
                }
            }
        }
        // Emptying the old store makes the migration happen once; later calls find no cookies to
        // copy.
        store.removeAll();
        cache.addAll(cookieList);
        PersistentCookieJar cookieJar = new PersistentCookieJar(cache, new SharedPrefsCookiePersistor(ApacheApp.getInstance()));

        ErrorInterceptor changesInterceptor = new ErrorInterceptor(ApacheApp.getInstance());
        // Adds a Bearer header only when the token-login flag equals "true" ignoring case, where
        // null counts as false. Adds Accept-Language es-ES only when the device's ISO3 language is
        // "spa".
        x headerInterceptor = chain -> {
            d0 request = chain.j();
            if (ApacheApp.getSessionManager().getTokenLogin() != null && ApacheApp.getSessionManager().getTokenLogin().equalsIgnoreCase("true")) {
                if ("spa".equalsIgnoreCase(Locale.getDefault().getISO3Language())) {
                    request = request.g()
                            .a("Accept-Language", "es-ES")
                            .a("Authorization", "Bearer " + ApacheApp.getSessionManager().getBearerToken())
                            .a();

                } else {
                    request = request.g()
                            .a("Authorization", "Bearer " + ApacheApp.getSessionManager().getBearerToken())
                            .a();
                }
            } else {
                if ("spa".equalsIgnoreCase(Locale.getDefault().getISO3Language())) {
                    request = request.g().a("Accept-Language", "es-ES").a();
                }
            }
            return chain.a(request);
        };

        a0 okHttpClient;

        // token sessions don't use the cookie jar
        if (ApacheApp.getSessionManager().getTokenLogin() != null && ApacheApp.getSessionManager().getTokenLogin().equalsIgnoreCase("true")) {
            // Interceptors run in the order added. The error interceptor is outermost: it checks
            // connectivity before any headers are added and sees the final response after logging.
            // All three timeouts are 120 seconds.
            okHttpClient = new a0.a()
                    .a(changesInterceptor)
                    .a(headerInterceptor)
                    .a(logging)
                    .a(120, TimeUnit.SECONDS)
                    .b(120, TimeUnit.SECONDS)
                    .c(120, TimeUnit.SECONDS)
                    .a();
        } else {
            okHttpClient = new a0.a()
                    .a(cookieJar)
                    .a(changesInterceptor)
                    .a(headerInterceptor)
                    .a(logging)
                    .a(120, TimeUnit.SECONDS)
                    .b(120, TimeUnit.SECONDS)
                    .c(120, TimeUnit.SECONDS)
                    .a();
        }

        // The type token is needed because the realm list's element type is erased at runtime and
        // Gson would otherwise not pick this adapter.
        f_2 gson = new g_2()
                .a(Date.class, new DateTypeAdapter())
               .a(new e.f.d.a0.a<io.realm.a0<StringItem>>() {}.getType(), RealmStringListAdapter.INSTANCE)
               .a();


        // Retrofit requires the base URL to end with "/" so that relative endpoint paths resolve
        // under it.
        s retrofit = new s.b()
                .a("https://api.apachetriballink.com/")
                .a(okHttpClient)
                .a(n.y.a.a.a(gson))
                .a(new RxCallAdapterFactory(g.b.r.c.a.a()))
                .a(n.x.a.h_2.a(g.b.z.b.a()))
                .a();

        LegacyApi apiService1 = retrofit.a(LegacyApi.class);
        ApiV4 apiService2 = retrofit.a(ApiV4.class);
        // Both API interfaces share one client, so cookies, headers and error handling apply to
        // both.
        ApiRepository apiRepository = new ApiRepository(apiService1, ApacheApp.getSessionManager(),
                okHttpClient, apiService2);
        return apiRepository;
    }

    private static class ErrorInterceptor implements x {

        Context context;

        ErrorInterceptor(Context context) {
            this.context = context;
        }

        @Override
        public f0 a (x.a chain) throws IOException {
            // When offline, this fails before any request is sent, with the localized internet
            // error message.
            if (!AppUtils.isNetworkAvailable(context)) {
                throw new IOException(context.getString(R.string.internet_error));
            }

            f0 originalResponse = chain.a(chain.j());
            // Statuses from 200 to 400 inclusive pass through untouched. For example, 400 is
            // returned as is, while 401 and 500 go on to error handling.
            if (originalResponse.m() >= 200 && originalResponse.m() <= 400) {
                return originalResponse;
            }
            try {
                String respStr = originalResponse.j().n();
                f_2 gson = new f_2();
                BaseResponse baseResponse = gson.a(respStr, BaseResponse.class);
                // Prefers message over errorMessage. Gson returns null for an empty body, which
                // leaves errorMessage null.
                String errorMessage = baseResponse == null ? null
                        : (baseResponse.getMessage() != null) ? baseResponse.getMessage() : baseResponse.getErrorMessage();
                g.c.b.a().c();
                // Reports a Sentry warning event tagged with the endpoint, status code and
                // message.
                g.c.b.a().a(new io.sentry.event.b()
                        .a(io.sentry.event.a.a_2.WARNING)
                        .a(io.sentry.event.a.b.HTTP)
                        .a("EndPoint", chain.j().h().toString())
                        .a("StatusCode", String.valueOf(originalResponse.m()))
                        .a("ErrorMessage", errorMessage)
                        .a());
                g.c.b.a(String.format(Locale.getDefault(), "Response from %s %d",
                        chain.j().h().toString(),
                        originalResponse.m()));
                // the body was consumed above, so it is rebuilt from the read string
                originalResponse = originalResponse.t()
                        .a(originalResponse.m())
                        .a(g0.a(originalResponse.j().l(), respStr))
                        .a();

                // The auth-failure broadcast is sent only while a user is logged in. The response
                // keeps its status and body either way.
                if (originalResponse.m() == 401) {
                    if (ApacheApp.getSessionManager().getCurrentUser() != null) {
                        Intent intent = new Intent(NotificationConstants.instance.getAuthFailureAction());
                        d.o.a.a.a(context).a(intent);
                    }
                    return originalResponse.t()
                            .a(401)
                            .a(g0.a(originalResponse.j().l(), respStr))
                            .a();
                }
            } catch (IOException | u e) {
                // an unreadable or unparsable error body leaves the response as it is
            }
            return originalResponse;
        }

    }
}
