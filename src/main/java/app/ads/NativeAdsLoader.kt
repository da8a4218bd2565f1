/*
 * Requests native ads with the given session id, both input objects and the country code, and
 * sends each result through a new AdsCollector. load returns only after the repository flow
 * finishes.
 */
package app.ads

import com.syralor.nearme.dataprovider.AdInputData
import com.syralor.nearme.dataprovider.AdInputData2

class NativeAdsLoader(
    private val viewModel: AdsViewModel,
    private val sessionId: String,
    private val AdInputData: AdInputData,
    private val adInputData2: AdInputData2,
    private val countryCode: String
) {
    suspend fun load() {
        viewModel.repository.getNativeAdsList(sessionId, AdInputData, adInputData2,0, countryCode)
            .collect(AdsCollector(viewModel))
    }

}
