/*
 * Sends the compare request for the given input to compareFlightOffersURL and passes each emitted
 * state to a new CompareAdsCollector. load suspends until that flow completes.
 */
package app.ads

import com.syralor.nearme.dataprovider.CmpAdInputData
import logging.log

class CompareAdsLoader(
    private val compareInputData: CmpAdInputData,
    private val viewModel: AdsViewModel,
    private val compareFlightOffersURL: String
) {
    suspend fun load() {
        compareInputData.toString().log()
        viewModel.repository.getCompareAdsList(compareFlightOffersURL, compareInputData)
            .collect(CompareAdsCollector(viewModel))
    }
}
