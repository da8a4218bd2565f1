/*
 * Requests the native ads list for the current tab, using 0 when tabPos is unset, and hands every
 * emitted result to AdsFlowCollector.
 */
package app.search

import com.syralor.nearme.dataprovider.AdInputData
import com.syralor.nearme.dataprovider.AdInputData2

internal suspend fun SearchViewModel.fetchNativeAds(
    sid: String,
    adInputData: AdInputData,
    adInputData2: AdInputData2,
    country: String
) {
    repository.getNativeAdsList(
        sid,
        adInputData,
        adInputData2,
        tabPos.get() ?: 0,
        country
    ).collect(AdsFlowCollector(this))
}
