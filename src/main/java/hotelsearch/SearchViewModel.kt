package hotelsearch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.preferences.Preferences
import com.syralor.nearme.dataprovider.DestinationModel
import com.syralor.nearme.network.NetworkResult
import com.syralor.nearme.network.Repository
import kotlinx.coroutines.launch

/** The hotel destination search: each query's matching destinations, in the region's language. */
class SearchViewModel(private val repository: Repository, private val preferences: Preferences) : ViewModel() {
    val results = MutableLiveData<List<DestinationModel>>()

    fun search(query: String) {
        viewModelScope.launch {
            repository.getHotelDestinations(preferences.preferredLanguage ?: "en", query, preferences.region?.countryCode)
                .collect { if (it is NetworkResult.Success) results.value = it.value.body() ?: emptyList() }
        }
    }
}
