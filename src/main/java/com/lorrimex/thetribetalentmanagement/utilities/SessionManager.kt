/*
 * logout clears the session in order: the in-memory cookie store, the API session, the cookies
 * persisted in shared preferences, and every object in the default Realm. It then re-registers
 * with notification hubs and cancels all shown notifications.
 */
package com.lorrimex.thetribetalentmanagement.utilities

import android.app.NotificationManager
import android.content.Context
import app.api.ApiRepository
import com.lorrimex.thetribetalentmanagement.ApacheApp
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import io.realm.Realm

object SessionManager {

    fun logout(userService: ApiRepository) {
        val cookieStore = CookieStore.getInstance()
        cookieStore.removeAll()
        userService.clearSession()
        val cookiePersistor = SharedPrefsCookiePersistor(ApacheApp.getInstance())
        cookiePersistor.clear()
        val realm = Realm.getDefaultInstance()
        // Realm only allows writes inside a transaction, so deleteAll is wrapped in one.
        realm.beginTransaction()
        realm.deleteAll()
        realm.commitTransaction()
        ApacheApp.getInstance().registerWithNotificationHubs()
        (ApacheApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
    }

}
