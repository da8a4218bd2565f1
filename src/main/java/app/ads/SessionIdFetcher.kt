package app.ads

class SessionIdFetcher(private val viewModel: AdsViewModel) {
    suspend fun fetch() {
        val sessionId = viewModel.preferences.getSessionUserId().toString()
        val countryCode = viewModel.getRegionModel()?.countryCode ?: ""
        // A session is only requested where ads are available for the region
        viewModel.getRegionModel()?.takeIf { it.adsAvailability }?.let {
            // Without a region model nothing is requested, so the empty countryCode fallback is
            // never sent.
            viewModel.repository.getAdsSessionId(sessionId, countryCode)
                .collect(SessionCollector(viewModel))
        }
    }
}
