/*
 * Searches hotel destinations. Each call to search cancels the previous request, so a slower,
 * older query cannot overwrite the results of a newer one. The language falls back to "en", and
 * results is set only by successful responses.
 */
package hotelsearch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.preferences.Preferences
import com.syralor.nearme.dataprovider.DestinationModel
import com.syralor.nearme.network.NetworkResult
import com.syralor.nearme.network.Repository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The hotel destination search: each query's matching destinations, in the region's language; none for blank text. */
class SearchViewModel(private val repository: Repository, private val preferences: Preferences) : ViewModel() {
    /**
     * Null means the query was blank, and an empty list means a search found nothing, so an
     * observer can tell the two apart.
     */
    val results = MutableLiveData<List<DestinationModel>?>()
    private var job: Job? = null

    fun search(query: String) {
        job?.cancel()
        // A blank query still cancels the pending request, then clears the results at once without
        // calling the network.
        if (query.isBlank()) return results.setValue(null)
        job = viewModelScope.launch {
            repository.getHotelDestinations(preferences.preferredLanguage ?: "en", query, preferences.region?.countryCode)
                .collect { if (it is NetworkResult.Success) results.value = it.value.body() ?: emptyList() }
        }
    }
}
