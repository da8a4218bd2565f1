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
import app.location.LocationAdapter
import app.preferences.Preferences
import app.search.HiltFragment
import com.syralor.nearme.R
import com.syralor.nearme.modules.analytics.AnalyticsManager
import com.syralor.nearme.util.DateTimeUtils
import com.syralor.nearme.util.changeStatusBarColorTo
import com.syralor.nearme.util.getFlightLocTitle
import com.syralor.nearme.util.resetStatusBarColor
import com.syralor.nearme.util.setWishesMsg
import f.d_2
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FlightFragment : HiltFragment() {

  private val viewModel: FlightViewModel by viewModels()

  lateinit var binding: FlightBinding

  @Inject lateinit var analyticsManager: AnalyticsManager

  @Inject lateinit var preferences: Preferences

  private val scope = CoroutineScope(Job() + Dispatchers.IO)

  private val topAdapter: LocationAdapter by lazy { LocationAdapter() }

  private val bottomAdapter: FlightAdapter by lazy {
    // Built once, on first access, from whatever flights exist then. Later changes reach it only
    // through update().
    FlightAdapter(viewModel.flightsLiveData.value ?: emptyList())
  }

  /**
   * The launcher result is ignored. Both titles are re-read from the stored flight data each time
   * the picker returns.
   */
  private val cityPickerLauncher = registerForActivityResult(d_2()) {
    val data = preferences.getFlightData()
    viewModel.departureTitle.set(data.departure.getFlightLocTitle())
    viewModel.arrivalTitle.set(data.arrival.getFlightLocTitle())
  }

  /**
   * The result is ignored. Dates are re-read from preferences, and a missing start or end is
   * passed on as null.
   */
  private val dateLauncher = registerForActivityResult(d_2()) {
    val data = preferences.getFlightData()
    viewModel.departureDate.set(DateTimeUtils.formatDatesForFlight(data.date?.start))
    viewModel.returnDate.set(DateTimeUtils.formatDatesForFlight(data.date?.end))
  }

  private val travellerLauncher = registerForActivityResult(d_2()) {
    viewModel.updateTravellerText(requireContext(), preferences.getTravellerDetails())
  }

  /**
   * Shares the traveller refresh because the class title is part of the same traveller text.
   */
  private val classLauncher = registerForActivityResult(d_2()) {
    viewModel.updateTravellerText(requireContext(), preferences.getTravellerDetails())
  }

  private val resultLauncher = registerForActivityResult(d_2()) { }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val context = requireContext()
    // The context is captured before launching, so the coroutine never calls requireContext after
    // the fragment detaches.
    viewModel.viewModelScope.launch(Dispatchers.IO) {
      viewModel.updateTravellerText(context, viewModel.preferences.getTravellerDetails())
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_flight, container, false)
    // Ties LiveData-backed bindings to the view's lifecycle, not the fragment's, so they stop when
    // the view is destroyed.
    binding.lifecycleOwner = viewLifecycleOwner
    binding.viewModel = viewModel
    return binding.root
  }

  override fun onPause() {
    super.onPause()
    // Undoes the colour set in onResume, so other screens get the default status bar.
    resetStatusBarColor()
  }

  override fun onResume() {
    super.onResume()
    changeStatusBarColorTo(R.color.blue_dark)
    analyticsManager.sendScreenViewEvent(this@FlightFragment)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    (binding.wishLayout.tvWishMsg as TextView).setWishesMsg()
    viewModel.updateTravellerText(requireContext(), preferences.getTravellerDetails())
    binding.locationList.adapter = topAdapter
    binding.flightList.adapter = bottomAdapter
    viewModel.dateSelectionLiveData.observe(viewLifecycleOwner) {
      // A null selection carries nothing to show, so the lists are left as they are.
      if (it == null) return@observe
      viewModel.updateTravellerText(requireContext(), preferences.getTravellerDetails())
      bottomAdapter.update(viewModel.flightsLiveData.value ?: emptyList())
    }
    viewModel.flightsLiveData.observe(viewLifecycleOwner) {
      if (it == null) return@observe
      // Submitting null first drops the current list, so the new one is shown in full rather than
      // diffed against the old one.
      topAdapter.submitList(null)
      topAdapter.submitList(it)
      bottomAdapter.update(it)
    }
    // One-way trips show the location list; every other trip type shows the flight list.
    viewModel.tripTypeObservable.addOnPropertyChangedCallback(
      object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
          if (viewModel.tripTypeObservable.get() == TripType.ONE_WAY) {
            binding.locationList.setVisibility(View.VISIBLE)
            binding.flightList.setVisibility(View.GONE)
          } else {
            binding.locationList.setVisibility(View.GONE)
            binding.flightList.setVisibility(View.VISIBLE)
          }
          viewModel.updateTravellerText(requireContext(), preferences.getTravellerDetails())
        }
      },
    )
    // Empty messages are skipped so no blank toast appears.
    viewModel.messageLiveData.observe(viewLifecycleOwner) {
      if (it.isNotEmpty()) Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
    }
    bottomAdapter.onItemClick = { }
    topAdapter.onItemClick = { }
  }
}
