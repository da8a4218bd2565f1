/*
 * Handles a failed search result held by a view model. A 401 starts a session refresh. Rate-limit
 * codes and dropped-connection messages schedule a delayed action on backgroundScope, at most
 * three times. Any other failure, or one that has used up its retries, is logged as no result,
 * loading is stopped and the empty state is checked.
 */
package app.search2

import com.syralor.nearme.network.NetworkResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FailureRetryCoroutine(
    private val result: NetworkResult<*>,
    private val viewModel: SearchViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Throws ClassCastException if the result is not a Failure; missing message and code
        // default to empty text and 0.
        val failure = result as NetworkResult.Failure
        val errorMessage = failure.errorMessage ?: ""
        val errorCode = failure.errorCode ?: 0
        if (errorCode == 401) {
            viewModel.refreshSid()
            return
        }
        // Rate limits and dropped connections are retried up to three times
        if (errorCode == 429 || errorCode == 445 ||
            errorMessage.contains("unknown") ||
            errorMessage.contains("unexpected end of stream") ||
            errorMessage.contains("timeout")
        ) {
            // The counter lives on the view model, so all failures handled for that view model
            // share the three-retry budget.
            if (viewModel.networkRetryCount < 3) {
                viewModel.networkRetryCount++
                viewModel.backgroundScope.launch {
                    delayedAction(viewModel)
                }
                return
            }
        }
        viewModel.logNoResultFound(errorCode, viewModel.retryCount)
        viewModel.stopLoading()
        viewModel.checkNoResults()
    }
}
