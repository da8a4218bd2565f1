/*
 * Holds the flight search form state as observable fields for data binding. At creation it seeds
 * locations and dates from stored preferences, and it recomputes the traveller summary on request.
 * Flight list edits go through FlightListUpdater, which posts into flightsLiveData.
 */
package app.flightsearch

import android.content.Context
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.preferences.Preferences
import com.syralor.nearme.R
import com.syralor.nearme.dataprovider.FlightModel
import com.syralor.nearme.dataprovider.SelectedDateModel
import com.syralor.nearme.dataprovider.Traveller
import com.syralor.nearme.util.DateTimeUtils
import com.syralor.nearme.util.getFlightLocTitle
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class FlightViewModel @Inject constructor(val preferences: Preferences) : ViewModel() {

  // Trip Type
  val tripType = TripType.ONE_WAY
  /**
   * Starts as ONE_WAY; the fragment reacts to later changes through a property callback.
   */
  val tripTypeObservable = ObservableField(tripType)

  // Location Details
  val departureTitle = ObservableField<String>()
  val arrivalTitle = ObservableField<String>()

  // Departure-Arrival Date
  val departureDate = ObservableField<String>()
  val returnDate = ObservableField<String>()

  // Traveller
  val travellersText = ObservableField<String>()

  val messageLiveData = MutableLiveData<TripType>()

  /**
   * Reads preferences once; the fragment's picker launchers later overwrite these same fields.
   */
  init {
    val data = preferences.getFlightData()

    departureTitle.set(getFlightLocTitle(data.departure))
    arrivalTitle.set(getFlightLocTitle(data.arrival))

    departureDate.set(DateTimeUtils.formatDatesForFlight(data.date?.start))
    returnDate.set(DateTimeUtils.formatDatesForFlight(data.date?.end))
  }

  fun updateTravellerText(context: Context, traveller: Traveller) {
    // Only exactly one traveller takes the singular string; zero is plural. For example, 2 adults,
    // 1 child and 0 infants give 3, then the plural word, then the class title after a comma.
    val totalTravellers = traveller.adult + traveller.children + traveller.infants
    val travellerText =
      context.getString(if (totalTravellers == 1) R.string.traveller else R.string.travellers)
    travellersText.set("$totalTravellers $travellerText, ${context.getString(traveller.classType.titleRes)}")
  }

  private val job = Job()
  private val scope = CoroutineScope(job + Dispatchers.IO)

  val flightsLiveData = MutableLiveData<List<FlightModel>>()
  val dateSelectionLiveData = MutableLiveData<SelectedDateModel>()

  fun updateFlightList(oldFlight: FlightModel?, newFlight: FlightModel) = FlightListUpdater(this, oldFlight, newFlight).update()
}
