/*
 * Contract for an analytics backend that receives each event to record.
 */
package com.syralor.nearme.modules.analytics

interface AnalyticsProvider {
    fun logEvent(event: AnalyticsEvent)
}
