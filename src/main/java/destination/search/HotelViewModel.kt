/*
 * Holds the hotel search form's display state as ObservableFields for data binding, plus LiveData
 * for navigation steps and popular locations. init fills the destination name and dates from
 * stored preferences; guests text arrives later through updateGuestsText, which needs a Context.
 * The public viewModelScope runs on the IO dispatcher and is cancelled in onCleared.
 */
package destination.search

import android.app.Application
import android.content.Context
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.preferences.Preferences
import app.preferences.DefaultPreferences
import com.syralor.nearme.R
import com.syralor.nearme.dataprovider.DestinationModel
import com.syralor.nearme.dataprovider.GuestModel
import com.syralor.nearme.dataprovider.SelectedDateModel
import com.syralor.nearme.util.DateTimeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import location.ui.SearchStep

class HotelViewModel(val preferences: Preferences, val application: Application) : ViewModel() {

    @JvmField val destinationName = ObservableField<String>()
    @JvmField val datesText = ObservableField<String>()
    @JvmField val guestsText = ObservableField<String>()

    private val viewModelJob = Job()
    /**
     * Public so the fragment and its handler can launch the popular-locations load and session
     * requests here; work runs on IO and stops when viewModelJob is cancelled.
     */
    val viewModelScope = CoroutineScope(viewModelJob + Dispatchers.IO)

    @JvmField val navigationEvents = MutableLiveData<SearchStep>()

    @JvmField val popularLocations = MutableLiveData<List<DestinationModel>>()

    init {
        val repoPrefs = preferences as DefaultPreferences
        val cars = repoPrefs.getHotelDestination()
        // Left unset when no destination is stored or its display name is null.
        cars?.displayname?.let { destinationName.set(it) }

        val dateModel = repoPrefs.getHotelDateModel()
        updateDates(dateModel)
    }

    fun updateGuestsText(context: Context, guests: GuestModel) {
        // Each word switches to its plural only above 1: with 1 room and 3 guests, the text is "1
        // " + room + ", 3 " + guests.
        val roomStr = context.getString(if (guests.rooms > 1) R.string.rooms else R.string.room)
        val gueststr = context.getString(if (guests.getTotalGuest() > 1) R.string.guests else R.string.guest)

        guestsText.set("${guests.rooms} $roomStr, ${guests.getTotalGuest()} $gueststr")

    }

    /**
     * A null model passes null start and end to the formatter. Any exception leaves datesText
     * unchanged, and an empty value fails the SEARCH dates check.
     */
    fun updateDates(dateModel: SelectedDateModel?) {
        try {
            datesText.set(DateTimeUtils.formatDatesForHotel(dateModel?.start, dateModel?.end))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the popular-locations load and any session requests launched on viewModelScope.
        viewModelJob.cancel()
    }

}
