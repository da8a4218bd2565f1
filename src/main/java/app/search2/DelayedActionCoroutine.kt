/*
 * Suspends for four seconds, then reruns the view model's search.
 */
package app.search2

import kotlinx.coroutines.delay

internal suspend fun delayedAction(viewModel: SearchViewModel) {
    delay(4000)
    viewModel.search()
}
