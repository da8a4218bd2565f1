package com.syralor.nearme.app

import app.di.BaseApplication
import app.di.NotificationClickHandler
import com.mailchimp.sdk.main.Mailchimp
import com.onesignal.OneSignal
import com.syralor.nearme.R
import app.preferences.Preferences
import com.syralor.nearme.modules.analytics.AnalyticsManager

/**
 * The application: BaseApplication builds its component and sets preferences and
 * analyticsManager in onCreate; then push notifications start, their taps handled by
 * NotificationClickHandler, and the Mailchimp SDK that the car search sends contacts to.
 */
class MyApp : BaseApplication() {
    lateinit var preferences: Preferences

    lateinit var analyticsManager: AnalyticsManager

    override fun onCreate() {
        instance = this
        super.onCreate()
        OneSignal.initWithContext(this, getString(R.string.onesignal_app_id))
        OneSignal.Notifications.addClickListener(NotificationClickHandler(this))
        Mailchimp.initialize(getString(R.string.mailchimp_sdk_key))
    }

    companion object {
        lateinit var instance: MyApp
    }
}
