package com.syralor.nearme.modules.common.splash

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.base.HiltBaseActivity
import app.preferences.Preferences
import com.syralor.nearme.modules.analytics.AnalyticsManager
import navigation.NavigationRunnable

/**
 * The launcher: routes the first run to onboarding and every later one to the main screen.
 */
class SplashActivity : HiltBaseActivity(8) {
    lateinit var preferences: Preferences

    lateinit var analyticsManager: AnalyticsManager

    companion object {
        @JvmField
        val requestCode = 0
    }

    fun getPrefs(): Preferences = preferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Handler(Looper.getMainLooper()).post(NavigationRunnable(this, 4))
    }
}
