/*
 * Lets the user search for a flight location and send the picked item back to the calling screen.
 * Typed text is written to the view model's searchQuery, and getSuggestion is then called. The
 * suggestions LiveData fills the adapter's list. The "from" extra sets the header text and decides
 * which end of the trip a click updates: a passed "data" leg is edited and returned, or else the
 * stored flight data in preferences is rewritten. Either way the result carries "from" and the
 * picked item, and the screen closes with RESULT_OK.
 */
package com.syralor.nearme.modules.flight.destination

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.base.HiltBaseActivity
import com.syralor.nearme.R
import com.syralor.nearme.dataprovider.FlightLocModel
import com.syralor.nearme.modules.analytics.AnalyticsManager
import com.syralor.nearme.util.onDebounceTextListener
import com.syralor.nearme.util.setSafeOnClickListener
import com.syralor.nearme.util.showSoftKeyboard
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SearchResultsBindingBase
import android.content.Intent
import app.flightlocation.FlightLocationAdapter
import com.syralor.nearme.dataprovider.FlightModel
import flightloc.SearchQueryModel
import javax.inject.Inject
import app.preferences.Preferences
import app.flightsearch.TripType

@AndroidEntryPoint
class FlightLocActivity : HiltBaseActivity(10) {

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    private var binding: SearchResultsBindingBase? = null

    private val viewModel by viewModels<SearchQueryModel>()

    /**
     * The "from" extra, DEPARTURE or ARRIVAL. Null when it is missing; the header is then empty and
     * a picked item is saved as the departure.
     */
    private val locationType: TripType? by lazy {
        // valueOf throws IllegalArgumentException when the extra is present but names no TripType
        // constant, so the first read in onCreate fails on such input.
        intent.getStringExtra("from")?.let { TripType.valueOf(it) }
    }

    private val adapter by lazy {
        FlightLocationAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_flight_loc)
        // Lets the layout's bindings observe the view model's LiveData while this activity is
        // alive.
        binding?.lifecycleOwner = this
        binding?.searchModel = viewModel
        setContentView(binding?.root)

        binding?.headerText?.text =
        when (locationType) {
            TripType.DEPARTURE -> {
                getString(R.string.departure_location)
            }
            TripType.ARRIVAL -> {
                getString(R.string.arrival_location)
            }
            else -> ""
        }


        binding?.resultList?.adapter = adapter

        binding?.searchInput?.showSoftKeyboard()

        // Tied to this activity's lifecycle, so updates stop once it is destroyed.
        viewModel.suggestions.observe(this, ::updateAdapter)

        binding?.iconLeft?.setSafeOnClickListener {
            finish()
        }
        // The query is stored before getSuggestion runs because that call takes no argument and
        // has only searchQuery to read the new text from.
        binding?.searchInput?.onDebounceTextListener(lifecycle) {
            viewModel.searchQuery.value = it
            viewModel.getSuggestion()
        }
        // ARRIVAL sets the stored flight's arrival. Any other type, including null, sets its
        // departure. A multi-city leg ("data") is returned edited under "result" instead.
        adapter.clickListener = {
            val leg = intent.getSerializableExtra("data") as? FlightModel
            val result = Intent().putExtra("from", locationType?.name).putExtra("result", it)
            if (leg != null) {
                // A second putExtra on "result" replaces the raw pick. For example, with ARRIVAL
                // the caller gets the unedited leg under "data" and a copy whose arrival is the
                // pick under "result".
                result.putExtra("data", leg).putExtra("result", if (locationType == TripType.ARRIVAL) leg.copy(arrival = it) else leg.copy(departure = it))
            } else if (locationType == TripType.ARRIVAL) {
                // Only a FlightLocModel is written to preferences; any other item type is still
                // returned but not saved.
                when (it) {
                    is FlightLocModel ->
                        preferences.setFlightData(preferences.getFlightData().copy(arrival = it))
                }
            } else {
                when (it) {
                    is FlightLocModel ->
                        preferences.setFlightData(preferences.getFlightData().copy(departure = it))
                }
            }
            setResult(RESULT_OK, result)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so coming back to this screen reports it again.
        analyticsManager.sendScreenViewEvent(this)
    }

    private fun updateAdapter(list: List<Any>) {
        adapter.submitList(list)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
