/*
 * Requests a session id from the repository, keyed by the stored session user id and a country
 * code, and passes each result to SessionFlowCollector.
 */
package app.map

import app.preferences.DefaultPreferences
import com.syralor.nearme.dataprovider.RegionModel

class SessionFetchCoroutine(private val viewModel: CarDetailViewModel) {
    suspend fun fetch() {
        val token = (viewModel.preferences as DefaultPreferences).getSessionUserId().toString()
        val region = viewModel.regionModel.value as RegionModel?
        val defaultCountryCode = "us"
        // Falls back to "us" both when no region is set and when the region has no country code.
        val countryCode = if (region != null) {
            region.countryCode ?: defaultCountryCode
        } else {
            defaultCountryCode
        }
        val flow = viewModel.repository.getSessionId(token, countryCode)
        flow.collect(SessionFlowCollector(viewModel))
    }
}
