/*
 * Waits 1.5 seconds, then clears the view model's loading flag.
 */
package app.map

import kotlinx.coroutines.delay

class DelayedLoadingHideCoroutine(private val viewModel: CarDetailViewModel) {
    suspend fun run() {
        delay(1500L)
        viewModel.isLoading.value = false
    }
}
