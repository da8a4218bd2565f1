/*
 * Handles the compare-ads request the same way as the native-ads flow, but posts to carsResults
 * and visibility key 2 and writes nothing to preferences. Items are sorted ascending by
 * algoResult, then by oldPricePerDay from high to low. Retryable failures use viewModel.lastCode
 * as a shared counter and wait inside emit itself. There is no session-renewal branch.
 */
package app.ads

import com.syralor.nearme.dataprovider.CmpAdsData
import com.syralor.nearme.dataprovider.CompareToItemsItem
import com.syralor.nearme.network.NetworkResult
import com.syralor.nearme.util.Event
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response
import logging.log

class CompareAdsCollector(private val viewModel: AdsViewModel) : FlowCollector<NetworkResult<Response<CmpAdsData>>> {
    override suspend fun emit(value: NetworkResult<Response<CmpAdsData>>) {
        when (value) {
            is NetworkResult.Success -> {
                value.value.body()?.let { result ->
                    result.toString().log()
                    result.compareToItems?.size.log()
                    val items = result.compareToItems
                    if (!items.isNullOrEmpty()) {
                        // A null algoResult sorts first. Among equal algoResult values the higher
                        // oldPricePerDay comes first, and a missing one counts as 0.0, for example
                        // 80, 45, then missing.
                        viewModel.carsResults.value = Event(
                            items.sortedWith(compareBy<CompareToItemsItem> { item ->
                                item.currencyAndPrice?.algoResult
                            }.then(compareBy<CompareToItemsItem> { item ->
                                item.dynamicPrices?.oldPricePerDay?.toDouble() ?: 0.0
                            }.reversed()))
                        )
                    } else {
                        viewModel.carsResults.value = Event(emptyList())
                    }
                }
                viewModel.visibilityEvents.value = Event(hashMapOf(2 to false))
            }

            NetworkResult.Loading -> {
                viewModel.visibilityEvents.value = Event(hashMapOf(2 to true))
            }

            is NetworkResult.Failure -> {
                val message = value.errorMessage ?: ""
                "compareAdsResponseError = $message".log()
                // Rate limiting and transient network errors are retried up to three times
                if (value.errorCode == 429 || value.errorCode == 445 || message.contains(
                        "unknown"
                    ) || message.contains("unexpected end of stream") || message.contains("timeout")
                ) {
                    viewModel.lastCode.log()
                    // lastCode values 0, 1 and 2 each allow one more attempt. Once it reaches 3,
                    // the failure falls through to the empty result.
                    if (viewModel.lastCode < 3) {
                        ++viewModel.lastCode
                        // This delay suspends emit itself, so the 4000 ms pause and the
                        // fetchCompareAds call both happen before emit returns.
                        delay(4000L)
                        viewModel.fetchCompareAds()
                        // Returning skips posting the empty list and clearing key 2.
                        return
                    }
                }
                // Reached by every non-retryable failure, and by a retryable one once the budget
                // is spent.
                viewModel.carsResults.value = Event(emptyList())
                viewModel.visibilityEvents.value = Event(hashMapOf(2 to false))
            }

            else -> {
            }
        }
    }
}
