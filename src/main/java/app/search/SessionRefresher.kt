/*
 * Requests a new session id when one is due and hands the result to SessionResultCollector, which
 * stores it or retries throttled failures.
 */
package app.search

import app.preferences.DefaultPreferences
import com.syralor.nearme.util.sessionIdExpired

class SessionRefresher(
    private val viewModel: SearchViewModel
) {

    suspend fun refresh() {
        val prefs = viewModel.preferences as DefaultPreferences
        val sessionId = prefs.getSessionId()
        val lastCreated = sessionId?.sidCreatedTime ?: 0L

        val shouldCheck: Boolean
        // Only notifLabel "normal" with the stored flag equal to "true" (its default) consults
        // sessionIdExpired, and a missing session counts as created at 0. Any other label or flag
        // value always requests a new session id.
        if (prefs.notifLabel == "normal") {
            val raw = prefs.prefs.getString("session_id_time_expiry_check", "true") ?: "true"
            shouldCheck = if (raw == "true") sessionIdExpired(lastCreated, prefs) else true
        } else {
            shouldCheck = true
        }

        if (!shouldCheck) return

        val userId = prefs.getSessionUserId().toString()
        val region = viewModel.getRegion()
        val countryCode = region?.countryCode ?: "us"
        val result = viewModel.repository.getSessionId(userId, countryCode)
        result.collect(SessionResultCollector(viewModel))
    }
}
