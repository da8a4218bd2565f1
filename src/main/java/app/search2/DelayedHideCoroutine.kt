/*
 * After two seconds, clears the view model's loading flag.
 */
package app.search2

import kotlinx.coroutines.delay

internal suspend fun delayedHide(viewModel: SearchViewModel) {
    delay(2000)
    viewModel.loadingLiveData.value = false
}
