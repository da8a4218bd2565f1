/*
 * Turns each state of the native-ads request into AdsViewModel events. Loading shows the indicator
 * under visibility key 1. A successful body is sorted, posted to adsStatus and saved to
 * preferences. A failure does one of three things: it renews the session through SessionIdFetcher,
 * it schedules another fetchAds, or it posts an empty list. The retry budget is
 * viewModel.retryCount, so every AdsCollector built for the same view model shares it.
 */
package app.ads

import androidx.lifecycle.viewModelScope
import com.syralor.nearme.dataprovider.AdsData
import com.syralor.nearme.dataprovider.AdsResponse
import com.syralor.nearme.network.NetworkResult
import com.syralor.nearme.util.Event
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import retrofit2.Response
import logging.log

class AdsCollector(
    private val viewModel: AdsViewModel,
) : FlowCollector<NetworkResult<Response<AdsResponse>>> {

    override suspend fun emit(value: NetworkResult<Response<AdsResponse>>) {
        when (value) {
            is NetworkResult.Success -> {
                value.value.body()?.let { result ->
                    result.toString().log()
                    result.inlineItems?.size.log()
                    val items = result.inlineItems
                    if (!items.isNullOrEmpty()) {
                        // compareBy puts a null algoResult first and sorts the rest ascending.
                        // Items with equal algoResult are ordered by price from high to low, and a
                        // missing price counts as 0.0. For example, prices 12.5, missing and 30
                        // come out as 30, 12.5, then missing.
                        val sortedItems =
                            items.sortedWith(compareBy<AdsData> { item ->
                                item.currencyAndPrice?.algoResult
                            }.then(
                                compareBy<AdsData> { item ->
                                    item.dynamicPrice?.priceAmount?.toDouble() ?: 0.0
                                }.reversed()
                            ))
                        viewModel.adsStatus.value = Event(sortedItems)
                        viewModel.preferences.setAdsList(sortedItems)
                    } else {
                        // An empty or absent list is still posted as an empty event, so observers
                        // always get a result for a non-null body.
                        viewModel.adsStatus.value = Event(emptyList())
                    }
                }
                // Runs for every Success, including a null body, which posts nothing to adsStatus.
                viewModel.visibilityEvents.value = Event(hashMapOf(1 to false))
            }

            is NetworkResult.Failure -> {
                // A null message becomes empty, so the contains checks below never see null and a
                // failure carrying only a code can still match.
                val message = value.errorMessage ?: ""
                message.let { "adsresponseerror = $message".log() }
                // An expired or invalid session is renewed before ads are requested again
                if (value.errorCode == 401 || message.contains("Unauthorized")
                    || message.contains(
                        "_sid_"
                    )
                ) {
                    viewModel.viewModelScope.launch {
                        SessionIdFetcher(viewModel).fetch()
                    }

                } else if (value.errorCode == 429 || value.errorCode == 445 || message.contains(
                        "unknown"
                    ) || message.contains("unexpected end of stream") || message.contains("timeout")
                ) {
                    // Counts 0, 1 and 2 each schedule another fetch. On the fourth matching
                    // failure the count is 3, so the empty result below is posted instead.
                    if (viewModel.retryCount < 3) {
                        ++viewModel.retryCount
                        // The 4000 ms pause runs in a launched coroutine, so emit returns at once.
                        viewModel.viewModelScope.launch {
                            delay(4000L)
                            viewModel.fetchAds()
                        }
                        return
                    }
                    viewModel.adsStatus.value = Event(emptyList())
                    viewModel.visibilityEvents.value = Event(hashMapOf(1 to false))

                } else {
                    viewModel.adsStatus.value = Event(emptyList())
                    viewModel.visibilityEvents.value = Event(hashMapOf(1 to false))
                }
            }

            NetworkResult.Loading -> {
                viewModel.visibilityEvents.value = Event(hashMapOf(1 to true))
            }
        }
    }
}
