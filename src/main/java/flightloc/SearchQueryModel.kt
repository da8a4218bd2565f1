/*
 * Searches airports for the current searchQuery. Each call to getSuggestion cancels the previous
 * job, so results for an older query cannot overwrite newer ones. The data-binding flags loading
 * and showFooter follow the states of the repository's result flow, and suggestions gets each
 * successful list.
 */
package flightloc

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.preferences.Preferences
import com.syralor.nearme.dataprovider.FlightLocModel
import com.syralor.nearme.network.NetworkResult
import com.syralor.nearme.network.Repository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The airport search: the suggestions for searchQuery, with the progress bar shown while a search
 * runs and the footer when one found nothing.
 */
class SearchQueryModel(private val repository: Repository, private val preferences: Preferences) : ViewModel() {
    /**
     * Becomes true only after a successful search that found nothing, and false after one that
     * found something.
     */
    @JvmField val showFooter = ObservableField(false)
    @JvmField val loading = ObservableField(false)
    val suggestions = MutableLiveData<List<FlightLocModel>>()
    val searchQuery = MutableLiveData<String>()
    private var searchJob: Job? = null

    /**
     * Does nothing while searchQuery has never been set.
     */
    fun getSuggestion() {
        val query = searchQuery.value ?: return
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // The language falls back to "en". The country code is passed as null when no region
            // is set.
            repository.getFlightDestinations(preferences.preferredLanguage ?: "en", query, preferences.region?.countryCode)
                .collect {
                    // loading is true only while a Loading result is current; any other result,
                    // success or not, clears it.
                    loading.set(it is NetworkResult.Loading)
                    if (it is NetworkResult.Success) {
                        // A null body counts as an empty list, which also shows the footer.
                        val found = it.value.body() ?: emptyList()
                        showFooter.set(found.isEmpty())
                        suggestions.value = found
                    }
                }
        }
    }
}
