/*
 * Acts as a two-argument callback whose behaviour depends on kind. For kind 1 it takes a Number
 * and an Intent, and on 100 moves the Intent's filter into the SearchActivity view model. Any
 * other kind takes a TripType and a FlightModel and switches on the TripType ordinal. Ordinals 3
 * and 4 launch the location screen, 5 launches the calendar, and 9 removes the leg from the
 * fragment's flight list.
 */
package app.flight

import android.content.Intent
import app.flightsearch.FlightFragment
import app.flightsearch.TripType
import com.syralor.nearme.dataprovider.FilterModel2
import com.syralor.nearme.dataprovider.FlightModel
import com.syralor.nearme.modules.common.search.SearchActivity
import com.syralor.nearme.modules.flight.calendar.CalendarFlightActivity
import com.syralor.nearme.modules.flight.destination.FlightLocActivity

/**
 * kind decides the argument types and what data must be: 1 needs a SearchActivity, and any other
 * kind needs a FlightFragment.
 */
class FlightResultHandler(val data: Any?, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            1 -> {
                // toInt() truncates any Number, so 100.0 also passes the check below.
                val i = (p1 as Number).toInt()
                // This cast runs before the check on i, so a null or non-Intent p2 throws even
                // when i is not 100.
                val data = p2 as Intent
                if (i == 100) {
                    val serializableExtra =
                        data.getSerializableExtra("filterData")
                    // A missing extra, or one of another type, gives null, and that null then
                    // replaces any filter already held by the view model.
                    val filterModel =
                        if (serializableExtra as? FilterModel2 != null) serializableExtra as FilterModel2? else null
                    val accommodationFilter =
                        filterModel
                    val searchActivity = this.data as SearchActivity
                    val position = SearchActivity.DEFAULT_POSITION
                    val viewModel = searchActivity.viewModel
                    viewModel.filterModel = accommodationFilter
                    // Only a request that is already pending is restarted with the new filter.
                    // Otherwise just the stored filterModel changes.
                    if (viewModel.hasPendingRequest) {
                        viewModel.restartJob()
                    }
                }
            }

            else -> {
                // Both casts run before the ordinal switch, so wrong argument types throw even for
                // ordinals that do nothing.
                val tripType = p1 as TripType
                val newLeg = p2 as FlightModel
                // The branches match on declaration position, not on name. Reordering the TripType
                // constants changes which branch runs, and ordinals other than 3, 4, 5 and 9 have
                // no effect.
                when (tripType.ordinal) {
                    3, 4 -> {

                        val flightFragment = data as FlightFragment
                        val resultLauncher = flightFragment.resultLauncher
                        Intent(
                            flightFragment.requireContext(),
                            FlightLocActivity::class.java
                        ).also {
                            // The launched screen can tell ordinal 3 from 4 only by this name
                            // string.
                            it.putExtra("from", tripType.name)
                            it.putExtra("data", newLeg)
                            it.putExtra("multi_flight", true)
                            resultLauncher.launch(it)

                        }
                    }

                    5 -> {
                        val flightFragment = data as FlightFragment
                        // This is the same launcher as in the 3/4 branch, so results from both
                        // screens arrive at one callback.
                        val travellerLauncher = flightFragment.resultLauncher
                        val calendarFlightActivity = CalendarFlightActivity::class.java
                        Intent(
                            flightFragment.requireContext(),
                            calendarFlightActivity
                        ).also {
                            // The observable's value wins, and the view model's tripType is used
                            // only when it is null. pick_mode therefore need not match the
                            // tripType argument.
                            val flightSearchTripType =
                                flightFragment.viewModel.tripTypeObservable.get()
                                    ?: flightFragment.viewModel.tripType
                            it.putExtra("pick_mode", flightSearchTripType.name)
                            it.putExtra("data", newLeg)
                            travellerLauncher.launch(it)

                        }
                    }

                    9 -> {
                        val flightFragment = data as FlightFragment
                        // A null list value is treated as empty, so the value set afterwards is an
                        // empty list.
                        flightFragment.viewModel.flightsLiveData.value.let {
                            flightsList ->
                            val newList = flightsList?.toMutableList()
                                ?: mutableListOf<FlightModel>()
                            // remove drops only the first element equal to newLeg. When none
                            // matches, an unchanged copy is still set as the new value.
                            newList.remove(newLeg)
                            flightFragment.viewModel.flightsLiveData.setValue(
                                newList
                            )
                        }
                    }
                }
            }
        }
        return Unit
    }
}
