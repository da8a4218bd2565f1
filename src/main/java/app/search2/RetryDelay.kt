/*
 * Waits 4000 ms, then calls refreshSid on the view model.
 */
package app.search2

import kotlinx.coroutines.delay

class RetryDelay(private val viewModel: SearchViewModel) {
    
    suspend fun run() {
        delay(4000)
        viewModel.refreshSid()
    }
}
