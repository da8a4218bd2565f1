/*
 * Stores a pick-up and drop-off pair as a recent search, taking the optional pick-up and drop-off
 * times from dateTime. The pair is skipped if the view model's current recentSearches value
 * already holds it, and an unset value counts as an empty list.
 */
package app.search

import com.syralor.nearme.dataprovider.LocationListModel
import com.syralor.nearme.dataprovider.RecentSearchItems
import com.syralor.nearme.dataprovider.SelectedDateTimeModel

class RecentSearchInserter(
    private val viewModel: SearchViewModel,
    private val pickUpLoc: LocationListModel,
    private val dropOffLoc: LocationListModel,
    private val dateTime: SelectedDateTimeModel?
) {

    suspend fun insert() {
        val items = viewModel.recentSearches.value ?: emptyList()
        for (item in items) {
            // Entries match on the two kayakIds alone, so the same route with different times is
            // not stored again.
            if (item.pickUpLoc.kayakId == pickUpLoc.kayakId &&
                item.dropOffLoc.kayakId == dropOffLoc.kayakId) {
                return
            }
        }
        val newItem = RecentSearchItems(
            pickUpLoc = pickUpLoc,
            dropOffLoc = dropOffLoc,
            pickUp = dateTime?.pickUp,
            dropOff = dateTime?.dropOff
        )
        viewModel.repository.insertRecentSearchItem(newItem)
    }
}
