/*
 * Requests native ads from the view model's repository for the pickup location, ad inputs,
 * drop-off type and language, then suspends while AdsFlowCollector handles each emitted result.
 */
package app.search2

import com.syralor.nearme.dataprovider.AdInputData
import com.syralor.nearme.dataprovider.AdInputData2

suspend fun fetchNativeAds(
    viewModel: SearchViewModel,
    pickUpLocation: String,
    adInputData: AdInputData,
    adInputData2: AdInputData2?,
    language: String?
) {
    val repo = viewModel.repository
    val list = repo.getNativeAdsList(
        pickUpLocation,
        adInputData,
        adInputData2,
        viewModel.dropOffType,
        language
    )
    list.collect(AdsFlowCollector(viewModel))
}
