/*
 * Fetches the support configuration list through the injected ApiRepository, caches it in the
 * session manager and passes it to a callback. One shared instance lives in the companion, and
 * loadConfig runs the request on the IO scheduler and delivers results on the main thread.
 */
package com.lorrimex.thetribetalentmanagement.login

import com.lorrimex.thetribetalentmanagement.ApacheApp

import app.model.WorkdayProfileUrls
import app.api.ApiRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class ConfigUrlClient {

    interface ConfigCallback {
        fun onConfigLoaded(urls: List<WorkdayProfileUrls>?)
    }

    private object ConfigErrorConsumer : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(e: Throwable) {
            // On failure the error is only printed and the callback is never invoked, so the
            // caller gets no reply.
            e.printStackTrace()
        }
    }

    private class ConfigLoadedConsumer internal constructor(private val callback: ConfigCallback) :
            Consumer<List<WorkdayProfileUrls>> {
        @Throws(Exception::class)
        override fun accept(list: List<WorkdayProfileUrls>) {
            // The list is saved before the callback runs, so a callback that reads the session
            // manager already sees it.
            ApacheApp.getSessionManager().saveConfigUrls(list)
            callback.onConfigLoaded(list)
        }
    }

    @Inject
    lateinit var userService: ApiRepository

    init {
        // This fills userService here, so it is set before any loadConfig call.
        ApacheApp.getInstance().getAppComponent().injectConfigUrlClient(this)
    }

    companion object ConfigUrlClientFactory {
        private var instance: ConfigUrlClient? = null

        fun getInstance() = instance

        fun setInstance(configUrlClient: ConfigUrlClient?) {
            instance = configUrlClient
        }

        /**
         * Creates the instance on the first call, then reuses it until setInstance replaces or
         * clears it.
         */
        fun getOrCreate(): ConfigUrlClient {
            if (getInstance() == null) {
                setInstance(ConfigUrlClient())
            }

            return getInstance() as ConfigUrlClient
        }
    }

    fun loadConfig(callback: ConfigCallback) {
        userService.getSupportConfigs()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ConfigLoadedConsumer(callback), ConfigUrlClient.ConfigErrorConsumer
            )
    }
}
