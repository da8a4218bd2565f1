/*
 * On success, stores the returned sid with the current time in preferences, then calls initState
 * on the view model. A null body does nothing. Failures with code 429 or 445 start another
 * SessionIdFetcher run after 4000 ms. Other failures and Loading post nothing.
 */
package app.ads

import androidx.lifecycle.viewModelScope
import com.syralor.nearme.dataprovider.SessionResponse
import com.syralor.nearme.dataprovider.SidModel
import com.syralor.nearme.network.NetworkResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import retrofit2.Response
import logging.log

class SessionCollector(private val viewModel: AdsViewModel) : FlowCollector<NetworkResult<Response<SessionResponse>>> {
    override suspend fun emit(value: NetworkResult<Response<SessionResponse>>) {
        when (value) {
            is NetworkResult.Success -> {
                value.value.body()?.let {
                    val model = SidModel(
                        it.sid,
                        System.currentTimeMillis()
                    )
                    viewModel.preferences.setSessionIdAds(model)
                    it.sid.log()
                    viewModel.initState()
                }
            }

            is NetworkResult.Failure -> {
                if (value.errorCode == 429 || value.errorCode == 445) {
                    // pendingCalls at 0, 1 or 2 allows another attempt, so this branch starts at
                    // most three follow-up fetches for one view model.
                    if (viewModel.pendingCalls < 3) {
                        ++viewModel.pendingCalls
                        delay(4000L)
                        viewModel.viewModelScope.launch {
                            SessionIdFetcher(viewModel).fetch()
                        }
                    }
                }
            }

            is NetworkResult.Loading -> {
            }

            else -> {}
        }
    }
}
