/*
 * Handles the session-id response flow. On success it saves a cluster value parsed from Set-Cookie
 * headers, then stores the returned sid with a timestamp. On a 429 or 445 failure it waits and
 * calls checkSession again, up to the view model's retry limit. Loading values are ignored, and
 * emit only forwards to handleResult.
 */
package app.search

import logging.AppLog
import app.preferences.DefaultPreferences
import com.syralor.nearme.dataprovider.SessionResponse
import com.syralor.nearme.dataprovider.SidModel
import com.syralor.nearme.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

class SessionResultCollector(
    private val viewModel: SearchViewModel
) : FlowCollector<NetworkResult<*>> {

    override suspend fun emit(value: NetworkResult<*>) {
        handleResult(value)
    }

    suspend fun handleResult(value: NetworkResult<*>) {
        when (value) {
            is NetworkResult.Success<*> -> {
                @Suppress("UNCHECKED_CAST")
                val resp = value.value as Response<SessionResponse>
                // Header names are matched case-insensitively against "set-cookie". A
                // "cluster=abc; Path=/" segment stores "abc".
                resp.raw().headers.forEach { header ->
                    if (header.first.equals("set-cookie", ignoreCase = true) && header.second.contains("cluster")) {
                        for (item in header.second.split(";")) {
                            if (item.contains("cluster")) {
                                // A segment that mentions cluster without "cluster=" stores an
                                // empty string. When several segments or headers match, the last
                                // one written wins.
                                val clusterValue = item.substringAfter("cluster=", "")
                                (viewModel.preferences as DefaultPreferences).setClusterValue(clusterValue)
                            }
                        }
                    }
                }
                resp.body()?.let { body ->
                    val prefs = viewModel.preferences as DefaultPreferences
                    // The sid is stamped with the current wall-clock time in milliseconds. An
                    // empty body leaves the stored session untouched.
                    prefs.setSessionId(SidModel(body.sid, System.currentTimeMillis()))
                    body.sid
                    AppLog.log()
                }
            }
            is NetworkResult.Failure -> {
                val code = value.errorCode
                // Example: with the count at 0, three consecutive throttled failures raise it to
                // 3, each after a 4-second delay. The fourth failure is dropped, and other error
                // codes are never retried.
                if ((code == 429 || code == 445) && viewModel.sessionRetryCount < 3) {
                    viewModel.sessionRetryCount++
                    kotlinx.coroutines.delay(4000L)
                    viewModel.checkSession()
                }
            }
            is NetworkResult.Loading -> {}
        }
    }
}
