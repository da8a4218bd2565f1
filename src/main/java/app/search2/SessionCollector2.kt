/*
 * Handles the results of the session request. A success stores the cluster cookie value and a new
 * session id with its creation time, then starts the search. Failures and Loading launch their
 * handlers on the main thread in backgroundScope.
 */
package app.search2

import com.syralor.nearme.dataprovider.SessionResponse
import com.syralor.nearme.dataprovider.SidModel
import com.syralor.nearme.network.NetworkResult
import app.preferences.DefaultPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import retrofit2.Response

class SessionCollector2(
    private val viewModel: SearchViewModel
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        val result = value as NetworkResult<*>

        if (result is NetworkResult.Success<*>) {
            val successData = result as NetworkResult.Success<*>
            // Keep the cluster value from the set-cookie header
            (successData.value as Response<*>).raw().headers.forEach { header ->
                if (header.first.equals("set-cookie", ignoreCase = true) && header.second.contains("cluster")) {
                    // Example: the set-cookie value "cluster=ab12; Path=/" splits into two parts.
                    // Only the first contains cluster, and it yields ab12. If several parts
                    // contain cluster, the last one stored wins.
                    val cookies = header.second.split(";")
                    cookies.forEach { cookie ->
                        if (cookie.contains("cluster")) {
                            val clusterValue = cookie.replace("cluster=", "")
                            (viewModel.preferences as DefaultPreferences).setClusterValue(clusterValue)
                        }
                    }
                }

            }
            // A null body leaves the session unchanged, and no search starts.
            val response = (successData.value as Response<*>).body() as SessionResponse?
            if (response != null) {
                (viewModel.preferences as DefaultPreferences).sessionId = SidModel(response.sid, System.currentTimeMillis())
                // search runs only after the new sessionId has been saved.
                viewModel.search()
            }
        } else if (result is NetworkResult.Failure) {
            viewModel.backgroundScope.launch(Dispatchers.Main) {
                SessionFailureHandler(result, viewModel).run()
            }
        } else if (result is NetworkResult.Loading) {
            viewModel.backgroundScope.launch(Dispatchers.Main) {
                ReloadCoroutine(viewModel, null).invoke(this, null)
            }
        }
    }
}
