/*
 * Deletes saved favorites, locations and recent search items through the sheet's repository, one
 * call after another.
 */
package app.account

internal suspend fun clearSavedSearches(fragment: DeleteConfirmSheet) {
    fragment.repo.deleteAllFavorites()
    fragment.repo.deleteAllLocations()
    fragment.repo.deleteAllRecentSearchItems()
}
