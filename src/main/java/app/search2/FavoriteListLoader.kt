/*
 * Collects the repository's favorite list flow and stores each emitted list in the view model's
 * favorites.
 */
package app.search2

class FavoriteListLoader(private val viewModel: SearchViewModel) {

    suspend fun load() {
        viewModel.repository.getFavoriteList().collect { viewModel.favorites = it }
    }
}
