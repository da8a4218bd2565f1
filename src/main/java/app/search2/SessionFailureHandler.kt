/*
 * Decides whether a failed session request is retried. Transient failures schedule a RetryDelay in
 * backgroundScope; any other failure, or one after retries are used up, stops loading.
 */
package app.search2

import com.syralor.nearme.network.NetworkResult
import kotlinx.coroutines.launch

class SessionFailureHandler(
    private val failure: NetworkResult<*>,
    private val viewModel: SearchViewModel
) {
    
    suspend fun run() {
        val fail = failure as NetworkResult.Failure
        val msg = fail.errorMessage ?: ""
        val code = fail.errorCode
        
        // Transient failures are retried up to three times
        if (code == 429 || code == 445 || 
            msg.contains("unknown") || 
            msg.contains("unexpected end of stream") || 
            msg.contains("timeout")) {
            
            // keyTabCount counts these retries. Once it reaches 3, a further transient failure
            // falls through to stopLoading.
            if (viewModel.keyTabCount < 3) {
                viewModel.keyTabCount += 1
                viewModel.backgroundScope.launch {
                    RetryDelay(viewModel).run()
                }
                return
            }
        }
        
        viewModel.stopLoading()
    }
}
