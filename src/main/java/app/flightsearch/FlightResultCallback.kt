/*
 * Handles activity results by branching on the kind fixed at construction, and ignores any result
 * whose code is not RESULT_OK. Traveller, date-range and location results are read from the result
 * Intent and written straight into fields of the host fragment's view model. Edited FlightModel
 * results are instead passed to updateFlightList in a coroutine on the view model's scope.
 */
package app.flightsearch

import android.app.Activity.RESULT_OK
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import com.syralor.nearme.dataprovider.FlightLocModel
import com.syralor.nearme.dataprovider.FlightModel
import com.syralor.nearme.dataprovider.SelectedDateModel
import com.syralor.nearme.dataprovider.Traveller
import com.syralor.nearme.util.DateTimeUtils
import com.syralor.nearme.util.getFlightLocTitle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FlightResultCallback(
    private val host: FlightFragment,
    private val kind: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(activityResult: ActivityResult) {
        when (kind) {
            0 -> if (activityResult.resultCode == RESULT_OK) {
                // The hard cast means a missing or non-Traveller extra throws here instead of
                // being skipped as in the other branches.
                val value = activityResult.data?.getSerializableExtra("data") as Traveller
                host.viewModel.updateTravellerText(host.requireContext(), value)
            }

            1 -> if (activityResult.resultCode == RESULT_OK) {
                val end = activityResult.data
                // A missing pick_mode gives null and skips the update, while a string that is not
                // a TripType name makes valueOf throw IllegalArgumentException.
                val start = end?.getStringExtra("pick_mode")?.let { TripType.valueOf(it) }
                if (start == TripType.DEPARTURE_DATE || start == TripType.RETURN_DATE) {
                    val value = end?.getSerializableExtra("result") as? SelectedDateModel
                    value?.let {
                        // Both fields come from one SelectedDateModel: start goes to departureDate
                        // and end goes to returnDate, each formatted by formatDatesForFlight.
                        host.viewModel.departureDate.set(DateTimeUtils.formatDatesForFlight(it.start))
                        host.viewModel.returnDate.set(DateTimeUtils.formatDatesForFlight(it.end))
                    }
                }
            }

            2 -> if (activityResult.resultCode == RESULT_OK) {
                val end2 = activityResult.data
                // Kind 2 accepts the same date modes as kind 1 and also accepts edited flights.
                when (end2?.getStringExtra("pick_mode")?.let { TripType.valueOf(it) }) {
                    TripType.DEPARTURE_DATE, TripType.RETURN_DATE -> {
                        val value2 = end2?.getSerializableExtra("result") as? SelectedDateModel
                        value2?.let {
                            host.viewModel.departureDate.set(DateTimeUtils.formatDatesForFlight(it.start))
                            host.viewModel.returnDate.set(DateTimeUtils.formatDatesForFlight(it.end))
                        }
                    }

                    TripType.FLIGHT -> {
                        // The original leg comes from "data" and may be null. Only an edited leg
                        // present under "result" triggers an update.
                        val origin = end2?.getSerializableExtra("data") as? FlightModel
                        val edited = end2?.getSerializableExtra("result") as? FlightModel
                        val ps = host.viewModel

                        edited?.let {
                            // updateFlightList runs on Dispatchers.IO inside viewModelScope, so it
                            // is cancelled if the view model is cleared.
                            ps.viewModelScope.launch(Dispatchers.IO) { ps.updateFlightList(origin, it) }
                        }
                    }

                    else -> {}
                }
            }

            3 -> if (activityResult.resultCode == RESULT_OK) {
                val end3 = activityResult.data
                val value3 = end3?.getSerializableExtra("result") as? FlightLocModel
                if (value3 != null) {
                    // The "from" extra chooses which title receives the location. Any other value,
                    // or no value, drops the result.
                    when (end3?.getStringExtra("from")?.let { TripType.valueOf(it) }) {
                        TripType.DEPARTURE -> host.viewModel.departureTitle.set(getFlightLocTitle(value3))
                        TripType.ARRIVAL -> host.viewModel.arrivalTitle.set(getFlightLocTitle(value3))
                        else -> {}
                    }
                }
            }

            else -> if (activityResult.resultCode == RESULT_OK) {
                // Every other kind treats the result as an edited flight without checking
                // pick_mode, and passes the "data" original along with it.
                val end4 = activityResult.data
                val value4 = end4?.getSerializableExtra("result") as? FlightModel
                if (value4 != null) {
                    val edited2 = end4?.getSerializableExtra("data") as? FlightModel
                    val ps = host.viewModel
                    ps.viewModelScope.launch(Dispatchers.IO) { ps.updateFlightList(edited2, value4) }
                }
            }
        }
    }
}
