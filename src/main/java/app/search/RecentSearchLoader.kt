/*
 * Collects stored recent searches into a RecentSearchesCollector for the view model.
 */
package app.search

class RecentSearchLoader(
    private val viewModel: SearchViewModel
) {
    suspend fun load() {
        viewModel.repository.getRecentSearchItems().collect(RecentSearchesCollector(viewModel))
    }
}
