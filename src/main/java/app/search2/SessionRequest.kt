/*
 * Requests a session id for the stored user id and the region's country code, which defaults to
 * "us", and collects the results with SessionCollector2.
 */
package app.search2

import app.preferences.DefaultPreferences

class SessionRequest(private val viewModel: SearchViewModel) {
    
    suspend fun run() {
        val userId = (viewModel.preferences as DefaultPreferences).sessionUserId.toString()
        val countryCode = viewModel.regionModel?.countryCode ?: "us"
        
        viewModel.repository.getSessionId(userId, countryCode)
            .collect(SessionCollector2(viewModel))
    }
}
