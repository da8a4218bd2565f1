/*
 * Handles each result from the native-ads request flow. On success it sorts the inline items with
 * AdsDataComparator, then publishes them to the view model's destinationLive and stores them in
 * preferences. On failure it either refreshes the session or schedules a delayed reload of ads.
 */
package app.search

import androidx.lifecycle.viewModelScope
import logging.AppLog
import com.syralor.nearme.dataprovider.AdsResponse
import com.syralor.nearme.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import retrofit2.Response

internal class AdsFlowCollector(private val viewModelDelegate: SearchViewModel) :
    FlowCollector<NetworkResult<Response<AdsResponse>>> {

    /**
     * Only Success and Failure are handled, and any other NetworkResult variant is ignored.
     */
    override suspend fun emit(value: NetworkResult<Response<AdsResponse>>) {
        when (value) {
            is NetworkResult.Success -> {
                // A null body leaves both the live list and the stored list unchanged, while a
                // null inlineItems becomes an empty list, which clears the shown ads.
                value.value.body()?.let { adsResponse ->
                    val list = adsResponse.inlineItems?.sortedWith(AdsDataComparator()) ?: emptyList()
                    viewModelDelegate.destinationLive.value = list
                    viewModelDelegate.preferences.setAdsList(list)
                }
            }
            is NetworkResult.Failure -> {
                val msg = value.errorMessage ?: ""
                val errorCode = value.errorCode

                AppLog.v()

                // Session errors are checked first, so a message that matches both sets (for
                // example, one with both _sid_ and timeout) refreshes the session instead of
                // retrying.
                if (errorCode == 401 || msg.contains(other = "Unauthorized") || msg.contains(other = "_sid_")) {
                    viewModelDelegate.refreshSessionData()
                } else if (errorCode == 429 || errorCode == 445 || msg.contains("unknown") || msg.contains("unexpected end of stream") || msg.contains("timeout")) {
                    // pendingCount is kept on the view model, so at most three delayed retries are
                    // launched while it stays below 3, and later failures schedule nothing.
                    if (viewModelDelegate.pendingCount < 3) {
                        viewModelDelegate.pendingCount++
                        viewModelDelegate.viewModelScope.launch {
                            viewModelDelegate.searchRetryCoroutine()
                        }
                    }
                }
            }
            else -> {
            }
        }
    }
}
