/*
 * One callable class acts as LiveData observer, item listener and success or error callback, with
 * its behaviour chosen by type. Picking a destination (0) saves it as JSON, shows its name and
 * clicks search. The SEARCH step (1) checks destination, dates and guests in turn, then builds a
 * deeplink URL and hands it to a type-3 handler, or hands an error string to a type-4 handler that
 * shows a toast. Type 3 opens the browser and then starts a user session on the view model's
 * scope.
 */
package destination.search

import android.content.Intent
import app.map.SessionResultCallback
import app.preferences.DefaultPreferences
import com.google.gson.Gson
import com.syralor.nearme.R
import com.syralor.nearme.dataprovider.DestinationModel
import com.syralor.nearme.modules.hotel.calendar.CalendarHotelActivity
import com.syralor.nearme.modules.hotel.destination.HotelLocActivity
import com.syralor.nearme.modules.hotel.guest.GuestsActivity
import com.syralor.nearme.user_session.body.StartSessionBody
import com.syralor.nearme.util.gotoBrowser
import com.syralor.nearme.util.makeGone
import com.syralor.nearme.util.makeVisible
import com.syralor.nearme.util.showToast
import kotlinx.coroutines.launch
import location.ui.SearchStep
import logging.AppLog

/**
 * Callback shared by the hotel screen; [type] selects the action:
 * 0 destination picked, 1 navigation step, 2 popular locations loaded,
 * 3 open search url, 4 show an error message.
 */
class HotelFragmentHandler(private val type: Int, private val fragment: HotelFragment) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        when (type) {
            0 -> {
                // A value of any other type throws ClassCastException.
                data as DestinationModel
                val viewModel = fragment.viewModel
                val repoPrefs = viewModel.preferences as DefaultPreferences
                // Stored as JSON under hotel_destination; apply() updates the in-memory
                // preferences at once and writes to disk in the background.
                repoPrefs.prefs.edit().putString("hotel_destination", Gson().toJson(data)).apply()
                viewModel.destinationName.set(data.displayname)
                // Simulates a tap, so choosing a popular destination follows the same path as
                // pressing the search button.
                fragment.binding.searchButton.performClick()
            }
            1 -> {
                // A null step, or a step not listed below, reaches the empty else branch and does
                // nothing.
                val event = data as SearchStep?
                when (event) {
                    SearchStep.DESTINATION -> {
                        // Each picker's result comes back through the ActivityResultHandler
                        // registered for this launcher.
                        fragment.locationLauncher.launch(Intent(fragment.requireActivity(), HotelLocActivity::class.java))
                    }

                    SearchStep.DATE -> {
                        fragment.calendarLauncher.launch(Intent(fragment.requireActivity(), CalendarHotelActivity::class.java))
                    }

                    SearchStep.GUEST -> {
                        fragment.guestsLauncher.launch(Intent(fragment.requireActivity(), GuestsActivity::class.java))
                    }

                    SearchStep.SEARCH -> {
                        val viewModel = fragment.viewModel
                        val context = fragment.requireContext()
                        // New handlers are built for each search: the success handler receives the
                        // URL, and the error handler receives the message to toast.
                        val successHandler = HotelFragmentHandler(3, fragment)
                        val errorHandler = HotelFragmentHandler(4, fragment)
                        val repoPrefs = viewModel.preferences as DefaultPreferences
                        val destination = repoPrefs.getHotelDestination()
                        // Checked in order destination, dates, guests; only the first missing one
                        // is reported. The US region's empty placeholder counts as missing.
                        if (destination == null || destination.strippedEntityKey.isEmpty()) {
                            errorHandler(context.getString(R.string.destination_alert))
                        } else if (viewModel.datesText.get().isNullOrEmpty()) {
                            errorHandler(context.getString(R.string.please_select_dates))
                        } else if (viewModel.guestsText.get().isNullOrEmpty()) {
                            errorHandler(context.getString(R.string.please_select_guests))
                        } else {
                            // Reached only when destination, dates text and guests text are all
                            // present.
                            val dateModel = repoPrefs.getHotelDateModel()
                            val guests = repoPrefs.getHotelGuests()
                            val start = dateModel.start
                            val end = dateModel.end
                            // Falls back to a fixed domain when no region is stored; the domain
                            // must end with a slash, because the path is appended directly.
                            val fullDomainName = repoPrefs.getRegion()?.fullDomainName ?: "http://www.kayak.com/"
                            val userId = repoPrefs.getSessionUserId().toString()
                            val strippedEntityKey = destination.strippedEntityKey
                            val startText = start.toString()
                            val endText = end.toString()
                            val adults = guests.adults
                            val rooms = guests.rooms
                            val children = guests.children
                            AppLog.log()
                            // Deeplink into the partner's hotel search results
                            val url = fullDomainName +
                                "in?a=YOUR_AFFILIATE_ID&encoder=27_1&enc_cid=" + userId +
                                "&enc_pid=deeplink&url=/hotels/" + strippedEntityKey + "/" +
                                startText + "/" + endText + "/" + adults + "adults/" + rooms + "rooms/" +
                                children + "children"
                            successHandler(url)
                        }
                    }

                    else -> {}
                }
            }

            2 -> {
                // An unchecked cast; a null list is accepted and handled below.
                val items = data as List<DestinationModel>?
                fragment.popularLocationsAdapter.submitList(items)
                // The heading and the list are hidden or shown together, so an empty or null
                // result leaves no orphan title.
                if (items.isNullOrEmpty()) {
                    fragment.binding.tvPopularLocations.makeGone()
                    fragment.binding.rvPopularLocations.makeGone()
                } else {
                    fragment.binding.tvPopularLocations.makeVisible()
                    fragment.binding.rvPopularLocations.makeVisible()
                }
            }

            3 -> {
                val url = data as String
                // The browser opens before the session request is launched, so navigation does not
                // wait on the network.
                gotoBrowser(fragment.requireContext(), url)
                val viewModel = fragment.viewModel

                val sessionUserId = (fragment.preferences as DefaultPreferences).getSessionUserId()
                val notifLabel = (fragment.preferences as DefaultPreferences).getNotifLabel()
                // "push" and "local" labels are kept as the route; any other label, for example
                // "email", and a missing label both fall back to getOrganic().
                val organicLabel = if (notifLabel != null) {
                    when (notifLabel) {
                        "push" -> "push"
                        "local" -> "local"
                        else -> (fragment.preferences as DefaultPreferences).getOrganic()
                    }
                } else {
                    (fragment.preferences as DefaultPreferences).getOrganic()
                }
                val newSession = StartSessionBody(
                    user_id = sessionUserId,
                    type = "deeplink",
                    route = organicLabel,
                    vertical = "hotel",
                    country_code = (fragment.preferences as DefaultPreferences).getRegion()?.countryCode
                )
                // Runs on the view model's IO scope and is cancelled if the view model is cleared
                // first.
                viewModel.viewModelScope.launch {
                    startSessionCoroutine(newSession, viewModel)
                }
            }

            else -> {
                // Type 4, and any type other than 0 to 3, treats data as a String message.
                fragment.showToast(data as String)
            }
        }
    }
}
