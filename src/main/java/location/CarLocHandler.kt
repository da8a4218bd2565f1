/*
 * Serves CarLocActivity through a mode chosen at construction. As a string function it starts a
 * location search, cancelling the previous job first. As an observer it reacts to screen actions
 * or fills the pick-up or drop-off adapter, and the view model shares its job, error flag and
 * repository with every handler. loadCarDetail feeds the stored recent locations into pendingLive.
 */
package location

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.location.LocationViewModel
import app.location.NetworkResultCollector
import com.syralor.nearme.dataprovider.Location
import com.syralor.nearme.modules.common.destination.CarLocActivity
import com.syralor.nearme.util.Constants
import com.syralor.nearme.util.Event
import kotlinx.coroutines.launch

/**
 * Callbacks of [CarLocActivity]; [mode] 0 searches the typed text, 1 handles the screen's actions,
 * 2 shows the found locations and 3 the recent ones.
 */
class CarLocHandler(private val activity: CarLocActivity, private val mode: Int) : Observer<Any?>, (String) -> Unit {
    override fun invoke(query: String) {
        val viewModel = activity.getViewModel()
        // Cancelling first means only the latest typed query can deliver results.
        viewModel.job?.cancel()
        // Blank text empties the pick-up list and resets the error flag without a request.
        if (query.isBlank()) {
            activity.pickupAdapter?.setItems(null)
            viewModel.errorLive.value = false
            return
        }
        val preferences = viewModel.preferences
        viewModel.job = viewModel.viewModelScope.launch {
            // The country code falls back to "us" and the language to "en". NetworkResultCollector
            // writes the outcomes into the view model.
            viewModel.repository.getLocationList(
                Constants.SERVICE_CAR, preferences.preferredLanguage ?: "en", query, preferences.region?.countryCode ?: "us"
            ).collect(NetworkResultCollector(viewModel))
        }
    }

    override fun onChanged(value: Any?) {
        when (mode) {
            1 -> when (value) {
                Location.BACK -> activity.finish()
                // Deletes every stored location on the view model's scope, so the work is
                // cancelled when the view model is cleared.
                Location.CLEAR_RECENT -> activity.getViewModel().let { it.viewModelScope.launch { it.repository.deleteAllLocations() } }
                else -> {}
            }
            // peekContent reads the Event's content without marking it handled.
            2 -> activity.pickupAdapter?.setItems((value as Event<*>).peekContent() as List<*>)
            else -> activity.dropOffAdapter?.setItems(value as List<*>?)
        }
    }
}

/** Keeps the picker's recent locations (pendingView) up to date with the stored ones. */
suspend fun loadCarDetail(viewModel: LocationViewModel) {
    // postValue can be called from any thread. collect suspends for as long as the flow keeps
    // emitting, so the calling coroutine stays busy until it is cancelled.
    viewModel.repository.getRecentLocation().collect { viewModel.pendingLive.postValue(it) }
}
