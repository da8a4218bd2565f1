/*
 * Requests an ads session id for the stored session user id and the region's country code. Each
 * value the flow emits goes to a SessionCollector, and nothing is requested unless the region
 * exists and allows ads.
 */
package app.search2

class AdsSessionLoader(private val viewModel: SearchViewModel) {

    suspend fun load() {
        var sessionId = ""
        viewModel.preferences.sessionUserId.toString().let {
            sessionId = it
        }

        val countryCode = viewModel.regionModel?.countryCode ?: ""

        val region = viewModel.regionModel
        if (region != null && region.adsAvailability) {
            viewModel.repository.getAdsSessionId(sessionId, countryCode)
                .collect(SessionCollector(viewModel))
        }
    }
}
