package com.syralor.nearme.app

import app.di.BaseApplication
import app.preferences.Preferences
import com.syralor.nearme.modules.analytics.AnalyticsManager

/**
 * The application: BaseApplication builds its component and sets preferences and
 * analyticsManager in onCreate.
 */
class MyApp : BaseApplication() {
    lateinit var preferences: Preferences

    lateinit var analyticsManager: AnalyticsManager

    override fun onCreate() {
        instance = this
        super.onCreate()
    }

    companion object {
        lateinit var instance: MyApp
    }
}
