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
import flightloc.LocationAdapter
import flightloc.SearchQueryModel
import javax.inject.Inject
import app.preferences.Preferences
import app.flightsearch.TripType

@AndroidEntryPoint
class FlightLocActivity : HiltBaseActivity() {

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    private var binding: SearchResultsBindingBase? = null

    private val viewModel by viewModels<SearchQueryModel>()

    /**
     * Null when the extra is missing or is not a TripType. The header is then empty and a picked
     * item is saved as the pick-up location.
     */
    private val locationType: TripType? by lazy {
        intent.getSerializableExtra(INTENT_VALUE) as? TripType
    }

    private val adapter by lazy {
        LocationAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_flight_loc)
        binding?.lifecycleOwner = this
        binding?.searchModel = viewModel
        setContentView(binding?.root)

        binding?.headerText?.text =
        when (locationType) {
            TripType.PICK_UP -> {
                getString(R.string.departure_location)
            }
            TripType.DROP_OFF -> {
                getString(R.string.arrival_location)
            }
            else -> ""
        }


        binding?.resultList?.adapter = adapter

        binding?.searchInput?.showSoftKeyboard()

        // Each emitted list replaces the adapter contents through submitList.
        viewModel.suggestions.observe(this, ::updateAdapter)

        binding?.iconLeft?.setSafeOnClickListener {
            finish()
        }
        // The query is stored before getSuggestion is called, so the view model holds the latest
        // text when the request starts.
        binding?.searchInput?.onDebounceTextListener(lifecycle) {
            viewModel.searchQuery.value = it
            viewModel.getSuggestion()
        }
        // DROP_OFF writes the drop-off preference. Any other type, including null, writes the
        // pick-up one. Items that are not FlightLocModel save nothing, but the screen still
        // closes.
        adapter.onItemClick = {
            if (locationType == TripType.DROP_OFF) {
                when (it) {
                    is FlightLocModel ->
                        preferences.dropOffFlightLocation = it
                }
            } else {
                when (it) {
                    is FlightLocModel ->
                        preferences.flightLocation = it
                }
            }
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        analyticsManager.sendScreenViewEvent(this)
    }

    private fun updateAdapter(list: List<Any>) {
        adapter.submitList(list)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
