/*
 * Handles each session-id response. On success it stores the new sid with the current time, which
 * checkSessionExpiry later reads as the creation time, then loads ads unless the HAS_POP_ADS
 * setting differs from "true". On failure codes 429 or 445 it waits four seconds and refreshes the
 * session again while sessionRetryCount is below 3.
 */
package app.search

import app.preferences.DefaultPreferences
import com.syralor.nearme.dataprovider.SessionResponse
import com.syralor.nearme.dataprovider.SidModel
import com.syralor.nearme.network.NetworkResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

internal class SessionFlowCollector(private val viewModel: SearchViewModel) :
    FlowCollector<NetworkResult<Response<SessionResponse>>> {

    override suspend fun emit(value: NetworkResult<Response<SessionResponse>>) {
        when (value) {
            is NetworkResult.Success -> {

                // A null body changes nothing, so the previously stored sid stays in place and no
                // ads are loaded.
                value.value.body()?.let { sessionIdObj ->
                    (viewModel.preferences as DefaultPreferences).sessionIdAds =
                        SidModel(
                            sessionIdObj.sid,
                            System.currentTimeMillis()
                        )

                    val adsAvailable = (viewModel.preferences as DefaultPreferences).prefs.getString("HAS_POP_ADS", "true") ?: "true"

                    if (adsAvailable == "true") {
                        SearchViewModel.loadAds(viewModel)
                    }
                }
            }
            is NetworkResult.Failure -> {
                // Any other failure code is dropped without a retry.
                if (value.errorCode == 429 || value.errorCode == 445) {
                    if (viewModel.sessionRetryCount < 3) {
                        viewModel.sessionRetryCount++
                        delay(4000L)
                        viewModel.refreshSessionData()
                    }
                }
            }
            else -> {
            }
        }
    }
}
