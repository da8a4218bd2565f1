/*
 * Waits four seconds, then reloads ads; AdsFlowCollector launches this for its retries.
 */
package app.search

import kotlinx.coroutines.delay

internal suspend fun SearchViewModel.searchRetryCoroutine() {
    delay(4000L)
    SearchViewModel.loadAds(this)
}
