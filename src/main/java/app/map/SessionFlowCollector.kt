/*
 * Handles each session request result for the car detail view model. A success stores any cluster
 * value found in set-cookie headers, and stores the returned session id with the current time, in
 * DefaultPreferences. A failure either ends loading or waits four seconds and asks for a new
 * session. Loading turns the loading flag on.
 */
package app.map

import retrofit2.Response
import app.preferences.DefaultPreferences
import com.syralor.nearme.dataprovider.SessionResponse
import com.syralor.nearme.dataprovider.SidModel
import com.syralor.nearme.network.NetworkResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class SessionFlowCollector(val viewModel: CarDetailViewModel) : FlowCollector<NetworkResult<*>> {

    override suspend fun emit(value: NetworkResult<*>) {
        handleSessionResult(value)
    }

    suspend fun handleSessionResult(networkResult: NetworkResult<*>) {
        if (networkResult is NetworkResult.Success<*>) {
            val response2 = networkResult.value as Response<*>
            val headers = response2.raw().headers
            if (headers != null) {
                for (header in headers) {
                    // Header names are compared case-insensitively against "set-cookie".
                    if (header.first.equals("set-cookie", ignoreCase = true)) {
                        val cookie = header.second
                        if (cookie.contains("cluster")) {
                            // The cookie value carries the server cluster the session is bound to
                            for (part in cookie.split(";")) {
                                if (part.contains("cluster")) {
                                    (viewModel.preferences as DefaultPreferences).setClusterValue(part.replace("cluster=", ""))
                                    viewModel.refreshState()
                                }
                            }
                        }
                    }
                }
            }
            // A null body leaves the stored session id unchanged.
            val sessionResponse = response2.body() as SessionResponse?
            if (sessionResponse != null) {
                val preferences = viewModel.preferences
                (preferences as DefaultPreferences).setSessionId(SidModel(sessionResponse.sid, System.currentTimeMillis()))
            }
        } else if (networkResult is NetworkResult.Failure) {
            val codeXep = networkResult.errorCode
            // Worked cases: code 429 retries whatever sessionRetryCount is. Code 445 retries only
            // while the count is 0, 1 or 2, so the fourth 445 ends loading. A null or any other
            // code ends loading at once.
            if ((codeXep == null || codeXep != 429) && ((codeXep == null || codeXep != 445) || viewModel.sessionRetryCount >= 3)) {
                viewModel.isLoading.value = false
            } else {
                viewModel.sessionRetryCount = viewModel.sessionRetryCount + 1
                delay(4_000)
                viewModel.refreshSession()
            }
        } else if (networkResult is NetworkResult.Loading) {
            viewModel.isLoading.value = true
        }
    }
}
