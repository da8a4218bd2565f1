/*
 * Acts as a callback whose meaning is set by the kind given at construction. Depending on kind, it
 * stores a chosen arrival, loads flight lists into the fragment's adapters, shows string resources
 * as toasts, or reacts to TripType actions. Those actions launch the location, calendar and
 * passenger pickers through the fragment's launchers, append multi-city legs, or validate the legs
 * and build a search URL. A successful search opens that URL in a browser and then starts a
 * session in the fragment's scope. Validation errors are reported through a second handler of kind
 * 3, which routes string ids back through invoke.
 */
package app.flightsearch

import android.content.Intent
import app.flightlist.LocationAdapter
import app.preferences.DefaultPreferences
import com.syralor.nearme.R
import com.syralor.nearme.dataprovider.FlightLocModel
import com.syralor.nearme.dataprovider.FlightModel
import com.syralor.nearme.dataprovider.SelectedDateModel
import com.syralor.nearme.modules.flight.calendar.CalendarFlightActivity
import com.syralor.nearme.modules.flight.destination.FlightLocActivity
import com.syralor.nearme.modules.flight.passenger.PassengerActivity
import com.syralor.nearme.user_session.body.StartSessionBody
import com.syralor.nearme.util.getFlightLocTitle
import com.syralor.nearme.util.gotoBrowser
import com.syralor.nearme.util.makeGone
import com.syralor.nearme.util.makeVisible
import com.syralor.nearme.util.showToast
import kotlinx.coroutines.launch

class FlightSearchHandler(
    private val host: FlightFragment,
    private val kind: Int
) : (Any?) -> Unit {

    /**
     * Kind 1 fills the bottom FlightAdapter and shows its title and list only when the list is
     * non-empty. Every other kind fills the top LocationAdapter.
     */
    fun onListLoaded(model: List<FlightModel>) {
        when (kind) {
            1 -> {
                val adp: FlightAdapter = host.bottomAdapter
                adp.submitList(model)
                if (model.isNullOrEmpty()) {
                    host.binding.tvPopularLocations.makeGone()
                    host.binding.rvPopularLocations.makeGone()
                } else {
                    host.binding.tvPopularLocations.makeVisible()
                    host.binding.rvPopularLocations.makeVisible()
                }
            }
            else -> {
                val adp: LocationAdapter = host.topAdapter
                // hasMultiple is set before submitList and is true only for two or more items.
                adp.hasMultiple = model.size > 1
                adp.submitList(model)
            }
        }
    }

    /**
     * The argument is cast according to kind, so a value of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(model: Any?) {
        when (kind) {
            0 -> {
                model as FlightLocModel
                val ps = host.viewModel
                val pref = ps.preferences as DefaultPreferences
                // copy replaces only the arrival in the saved flight data and leaves its other
                // fields as stored.
                pref.setFlightData(pref.getFlightData().copy(arrival = model))
                ps.arrivalTitle.set(getFlightLocTitle(model))
                // Simulates a tap on tvDate, so its click listener runs right after the arrival is
                // chosen.
                host.binding.tvDate.performClick()
            }
            in 1..2 -> {
                onListLoaded(model as List<FlightModel>)
            }
            3 -> {
                // The model is a string resource id, which the fragment resolves before showing
                // it.
                host.showToast(host.getString(model as Int))
            }
            else -> {
                val fcr = model as TripType?
                when (fcr) {
                    // The "from" extra holds a TripType name, so a result reader can restore it
                    // with TripType.valueOf.
                    TripType.DEPARTURE -> host.cityPickerLauncher.launch(Intent(host.requireActivity(), FlightLocActivity::class.java).putExtra("from", "DEPARTURE"))
                    TripType.ARRIVAL -> host.cityPickerLauncher.launch(Intent(host.requireActivity(), FlightLocActivity::class.java).putExtra("from", "ARRIVAL"))
                    TripType.DATE -> host.dateLauncher.launch(
                        Intent(host.requireActivity(), CalendarFlightActivity::class.java).apply {
                            // pick_mode carries the observed trip type, or the view model's
                            // tripType when the observable holds null.
                            putExtra("pick_mode", (host.viewModel.tripTypeObservable.get() ?: host.viewModel.tripType).name)
                        })
                    TripType.PASSENGERS -> host.travellerLauncher.launch(Intent(host.requireActivity(), PassengerActivity::class.java))
                    TripType.ADD_FLIGHT -> {
                        val ps = host.viewModel
                        val currentList = ps.flightsLiveData.value
                        val newList = currentList?.toMutableList() ?: mutableListOf()

                        // At most six legs are kept, and once six exist the tap does nothing.
                        if (newList.size < 6) {
                            val lastData = newList.lastOrNull()
                            // With an empty list or an undated last leg these dates are null.
                            // Otherwise, if the previous start is day D, the new leg starts on D+1
                            // and ends on D+2.
                            val newDate = lastData?.date?.start?.plusDays(1)
                            // The new leg departs from where the previous one arrived
                            val newDeparture = lastData?.arrival
                            val newReturnDate = newDate?.plusDays(1)
                            newList.add(
                                FlightModel(
                                    departure = newDeparture,
                                    arrival = null,
                                    date = SelectedDateModel(newDate, newReturnDate)
                                )
                            )
                            ps.flightsLiveData.value = newList
                        }
                    }
                    TripType.SEARCH -> {
                        // Calling alert(id) goes through invoke kind 3, so each id becomes a
                        // toast.
                        val alert = FlightSearchHandler(host, 3)

                        val ps = host.viewModel
                        val pref = ps.preferences as DefaultPreferences
                        val currentList = ps.flightsLiveData.value
                        val list = currentList?.toMutableList() ?: mutableListOf()
                        val selection = ps.tripTypeObservable.get() ?: ps.tripType

                        // Only multi-city searches use the edited leg list. Every other type
                        // searches just the single flight saved in preferences.
                        if (selection != TripType.MULTI_CITY) {
                            list.clear()
                            list.add(pref.getFlightData())
                        }

                        // An empty list gives one flight_alert and no URL.
                        val url = if (list.isEmpty()) {
                            alert(R.string.flight_alert)
                            null
                        } else {
                            // Every incomplete leg reports its own alerts
                            var valid = true
                            list.forEach {
                                // No date picked: no start, or for a round trip no return.
                                val noDate = it.date?.start == null || (selection == TripType.ROUND_TRIP && it.date?.end == null)
                                // A complete leg with distinct apicodes is skipped. Any other leg
                                // raises every alert that applies and clears valid, so the URL is
                                // built only when all legs pass.
                                if (it.departure != null && it.arrival != null && !noDate && it.departure?.apicode != it.arrival?.apicode) return@forEach
                                if (it.departure == null) alert(R.string.destination_alert_departure)
                                if (it.arrival == null) alert(R.string.destination_alert_arrival)
                                // Two null ends compare equal, so a leg with neither end set
                                // raises the departure, arrival and same-destination alerts.
                                if (it.departure?.apicode == it.arrival?.apicode) alert(R.string.same_destination_alert)
                                if (noDate) alert(R.string.date_alert)
                                valid = false
                            }
                            if (valid) {
                                val traveller = pref.getTravellerDetails()
                                // The region's domain, or the fallback, gets "in" appended, and an
                                // http scheme is rewritten to https.
                                val base = "${pref.getRegion()?.fullDomainName ?: "http://www.kayak.com/"}in".replace("http://", "https://")
                                val cabin = traveller.classType.code
                                var urlFlight = ""
                                // Each leg appends one segment: a round trip adds
                                // /DEP-ARR/start/end, multi-city adds /DEP-ARR/start, and one way
                                // adds /DEP-ARR/start-h. Any other selection resets urlFlight to
                                // empty.
                                list.forEach { fdm ->
                                    when (selection) {
                                        TripType.ROUND_TRIP -> urlFlight += "/" + "${fdm.departure?.apicode}-${fdm.arrival?.apicode}/${fdm.date?.start}/${fdm.date?.end}"
                                        TripType.MULTI_CITY -> urlFlight += "/" + "${fdm.departure?.apicode}-${fdm.arrival?.apicode}/${fdm.date?.start}"
                                        TripType.ONE_WAY -> urlFlight += "/" + "${fdm.departure?.apicode}-${fdm.arrival?.apicode}/${fdm.date?.start}-h"
                                        else -> urlFlight = ""
                                    }
                                }
                                val adult = traveller.adult
                                val child = traveller.children
                                val infant = traveller.infants

                                // dest becomes the url parameter and holds the leg segments
                                // followed by the cabin code.
                                var dest = "&url=/flights$urlFlight/$cabin"
                                if (adult >= 1) {
                                    dest += "/${adult}adults"
                                }
                                // Example: 2 adults, 1 child and 1 infant give
                                // /2adults/children-11-1L. With no children and no infants this
                                // segment is left out.
                                if (child > 0 || infant > 0) {
                                    var childCodes = ""
                                    repeat(child) { childCodes += "-11" }
                                    var infantCodes = ""
                                    repeat(infant) { infantCodes += "-1L" }
                                    dest += "/children$childCodes$infantCodes"
                                }
                                "$base?a=YOUR_KAYAK_AFFILIATE_ID&encoder=27_1&enc_cid=${pref.getSessionUserId()}&enc_pid=deeplink$dest"
                            } else {
                                null
                            }
                        }
                        // A failed validation does nothing here. Otherwise the browser opens first
                        // and the session request follows.
                        url?.let {
                            gotoBrowser(host.requireContext(), it)
                            val pref = host.preferences as DefaultPreferences
                            // route is "push" or "local" when the notification label matches, and
                            // the organic value otherwise.
                            val reqBody = StartSessionBody(pref.getSessionUserId(), "deeplink", route = when (pref.getNotifLabel()) {
                                "push" -> "push"
                                "local" -> "local"
                                else -> pref.getOrganic()
                            }, vertical = "flight", country_code = pref.getRegion()?.countryCode)
                            // The session call runs in the fragment's scope rather than the view
                            // model's.
                            host.scope.launch { startSessionSuspend(reqBody, host) }
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
