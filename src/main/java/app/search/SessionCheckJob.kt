/*
 * Reuses the stored ads session id when it is still valid, otherwise requests a new one and lets
 * SessionFlowCollector handle the result.
 */
package app.search

import app.preferences.DefaultPreferences
import com.syralor.nearme.util.sessionIdExpired

internal suspend fun SearchViewModel.checkSessionExpiry() {

    val sidCreatedTimeMillis = (preferences as DefaultPreferences).sessionIdAds?.sidCreatedTime ?: 0L
    val notifTesting = (preferences as DefaultPreferences).notifLabel
    val sessionIdTimeExpCheck = (preferences as DefaultPreferences).prefs.getString("session_id_time_expiry_check", "true") ?: "true"
    // Reuse needs notifLabel "normal", the expiry-check setting "true" and an unexpired id, with
    // the creation time taken as 0 when none is stored.
    if (notifTesting == "normal" && sessionIdTimeExpCheck == "true" && !sessionIdExpired(sidCreatedTimeMillis, preferences)) {
        // the stored session id is still valid
    } else {
        val uId = (preferences as DefaultPreferences).sessionUserId.toString()
        val countryCode = getRegion()?.countryCode ?: ""

        // No request is made when the region is unknown or its adsAvailability is not true.
        if (getRegion()?.adsAvailability == true) {
            repository.getAdsSessionId(uId, countryCode).collect(SessionFlowCollector(this))
        }
    }
}
