/*
 * Sends every analytics event to its provider list, which holds only the Firebase provider, inside
 * a coroutine on the injected scope, then logs the event name and params under the AnalyticsFlow
 * tag.
 */
package com.syralor.nearme.modules.analytics

import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.AppLog

class AnalyticsManager(
    private val coroutineScope: CoroutineScope,
    firebaseAnalyticsProvider: FirebaseAnalyticsProvider
) {

    private val providers = listOf<AnalyticsProvider>(firebaseAnalyticsProvider)
    fun sendScreenViewEvent(screenName: String){
        logEvent(AnalyticsEvent.ScreenView(screenName))
    }

    fun sendScreenViewEvent(where: Any) {
        // Uses the runtime class's simple name, so passing a MainFragment instance logs the screen
        // name MainFragment.
        sendScreenViewEvent(screenName = where.javaClass.simpleName)

    }

    fun logEvent(event: AnalyticsEvent) {
        coroutineScope.launch {
            providers.forEach {
                it.logEvent(event)
            }
            AppLog.tag("AnalyticsFlow").i("${event.eventName} ${Objects.toString(event.params)}")
        }
    }

}
