/*
 * Logs an analytics event when the app's data is cleared, using an analytics manager injected by
 * Hilt.
 */
package com.syralor.nearme.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.syralor.nearme.modules.analytics.AnalyticsEvent
import com.syralor.nearme.modules.analytics.AnalyticsManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BroadcastReceiver::class)
class ClearDataReceiver:Hilt_ClearDataReceiver() {
    @Inject
    lateinit var analyticsManager: AnalyticsManager

    override fun onReceive(context: Context?, intent: Intent?) {
        // The Hilt base class injects analyticsManager here, so this call must come before that
        // field is used.
        super.onReceive(context, intent)
        if(intent?.action == "android.intent.action.PACKAGE_DATA_CLEARED"){
            analyticsManager.logEvent(AnalyticsEvent.AppClearData())
        }
    }
}
