/*
 * Hosts the flight search screen. It inflates a data-bound layout backed by FlightViewModel, fills
 * two lists from the view model's flight list and a bundled popular-locations asset, and refreshes
 * view model fields whenever a picker activity returns. Each picker launcher ignores the returned
 * intent and re-reads stored search data from Preferences, so the screen shows whatever those
 * preferences hold once the picker closes. The trip-type callback is added in onViewCreated and
 * removed in onDestroyView, because the view model outlives each view.
 */
package app.flightsearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.databinding.FlightBinding
import app.flight.FlightResultHandler
import app.flightlist.LocationAdapter
import app.preferences.Preferences
import app.search.HiltFragment
import com.syralor.nearme.R
import com.syralor.nearme.modules.analytics.AnalyticsManager
import com.google.gson.Gson
import com.syralor.nearme.modules.flight.main.PopularLocationsListType
import com.syralor.nearme.util.Common
import com.syralor.nearme.util.DateTimeUtils
import com.syralor.nearme.util.changeStatusBarColorTo
import com.syralor.nearme.util.getFlightLocTitle
import com.syralor.nearme.util.resetStatusBarColor
import com.syralor.nearme.util.setWishesMsg
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FlightFragment : HiltFragment(2) {

  val viewModel: FlightViewModel by viewModels()

  lateinit var binding: FlightBinding

  @Inject lateinit var analyticsManager: AnalyticsManager

  @Inject lateinit var preferences: Preferences

  val scope = CoroutineScope(Job() + Dispatchers.IO)

  /**
   * Kept so onDestroyView can unregister exactly the callback added in onViewCreated; it is null
   * while no view exists.
   */
  private var tripTypeCallback: Observable.OnPropertyChangedCallback? = null

  val topAdapter: LocationAdapter by lazy(FlightAdapterFactory)

  /**
   * Lazy, so its starting list is whatever flightsLiveData holds when onViewCreated first reads
   * it; later changes arrive through update().
   */
  val bottomAdapter: FlightAdapter by lazy {
    FlightAdapter(viewModel.flightsLiveData.value ?: emptyList())
  }

  /**
   * Runs on any result, including a cancelled picker, because it never checks the result code.
   * Registering in a property initializer also meets the rule that launchers be registered before
   * the fragment starts.
   */
  val cityPickerLauncher = registerForActivityResult(StartActivityForResult()) {
    val data = preferences.getFlightData()
    viewModel.departureTitle.set(getFlightLocTitle(data.departure))
    viewModel.arrivalTitle.set(getFlightLocTitle(data.arrival))
  }

  val dateLauncher = registerForActivityResult(StartActivityForResult()) {
    val data = preferences.getFlightData()
    viewModel.departureDate.set(DateTimeUtils.formatDatesForFlight(data.date?.start))
    viewModel.returnDate.set(DateTimeUtils.formatDatesForFlight(data.date?.end))
  }

  val travellerLauncher = registerForActivityResult(StartActivityForResult()) {
    viewModel.updateTravellerText(requireContext(), preferences.getTravellerDetails())
  }

  /**
   * Performs the same refresh as travellerLauncher, because the class title is part of the same
   * traveller text.
   */
  val classLauncher = registerForActivityResult(StartActivityForResult()) {
    viewModel.updateTravellerText(requireContext(), preferences.getTravellerDetails())
  }

  val resultLauncher = registerForActivityResult(StartActivityForResult(), FlightResultCallback(this, 4))

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val context = requireContext()
    viewModel.viewModelScope.launch(Dispatchers.IO) {
      viewModel.updateTravellerText(context, viewModel.preferences.getTravellerDetails())
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_flight, container, false)
    binding.lifecycleOwner = viewLifecycleOwner
    binding.viewModel = viewModel
    return binding.root
  }

  override fun onPause() {
    super.onPause()
    resetStatusBarColor()
  }

  override fun onDestroyView() {
    // The view model keeps living after the view is destroyed. Leaving the callback attached would
    // keep the old binding reachable and touch dead views, and another callback would pile up on
    // each view recreation.
    tripTypeCallback?.let { viewModel.tripTypeObservable.removeOnPropertyChangedCallback(it) }
    tripTypeCallback = null
    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()
    changeStatusBarColorTo(R.color.blue_dark)
    analyticsManager.sendScreenViewEvent(this@FlightFragment)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    setWishesMsg(binding.wishLayout.tvWishMsg)
    viewModel.updateTravellerText(requireContext(), preferences.getTravellerDetails())
    binding.locationList.adapter = topAdapter
    binding.flightList.adapter = bottomAdapter
    // Nulls are ignored. A new date selection refreshes the traveller text and pushes the current
    // flight list into the lower adapter.
    viewModel.dateSelectionLiveData.observe(viewLifecycleOwner) {
      if (it == null) return@observe
      viewModel.updateTravellerText(requireContext(), preferences.getTravellerDetails())
      bottomAdapter.update(viewModel.flightsLiveData.value ?: emptyList())
    }
    viewModel.flightsLiveData.observe(viewLifecycleOwner) {
      if (it == null) return@observe
      // Submitting null first clears the previous list before the new one is given.
      topAdapter.submitList(null)
      topAdapter.submitList(it)
      bottomAdapter.update(it)
    }
    // Multi-city trips show the legs (locationList); every other trip type shows the popular airports (flightList).
    viewModel.tripTypeObservable.addOnPropertyChangedCallback(
      object : Observable.OnPropertyChangedCallback() {
        // Fires only when the trip type changes, so both lists keep their initial visibility until
        // the first change.
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
          if (viewModel.tripTypeObservable.get() == TripType.MULTI_CITY) {
            binding.locationList.setVisibility(View.VISIBLE)
            binding.flightList.setVisibility(View.GONE)
          } else {
            binding.locationList.setVisibility(View.GONE)
            binding.flightList.setVisibility(View.VISIBLE)
          }
          // The popular-locations heading is shown or hidden together with flightList.
          binding.tvPopularLocations.setVisibility(binding.flightList.getVisibility())
          viewModel.updateTravellerText(requireContext(), preferences.getTravellerDetails())
        }
      }.also { tripTypeCallback = it },
    )
    viewModel.messageLiveData.observe(viewLifecycleOwner) {
      FlightSearchHandler(this, 4)(it)
    }
    bottomAdapter.clickListener = { FlightSearchHandler(this, 0)(it) }
    topAdapter.onItemClick = FlightResultHandler(this, 2)
    // Reads and parses the bundled asset with Gson on the main thread each time the view is
    // created.
    FlightSearchHandler(this, 1)(Gson().fromJson(Common.getJsonFromAssets(requireContext(), "popular_locations_flight.json"), PopularLocationsListType().type))
  }
}
