/*
 * Holds a single UserSessionApiService that is built lazily. The first access reads the app's
 * preferences and localized context, and every later access reuses that client.
 */
package com.syralor.nearme.user_session.network

import com.syralor.nearme.app.MyApp

object UserSessionRetroApi {
    val retrofitService: UserSessionApiService by lazy {
        val preferences = MyApp.instance.preferences
        val context = MyApp.instance.localizedApplicationContext()
        getClient(context, preferences).create(
            UserSessionApiService::class.java
        )
    }
}
