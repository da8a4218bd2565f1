/*
 * Implements one `(View) -> Unit` click handler whose `kind` decides what `owner` and `target` are
 * cast to and what the click does. The calendar kinds 5, 11 and 15 turn a tapped day into a new
 * `DateSelection` on the host activity, then redraw the calendar and refresh its labels. Kinds 7,
 * 8, 9, 12, 13, 16 and the else branch pass `target` on to a listener held by `owner`. Kind 6
 * stores a chosen car location and finishes its activity, kind 10 signs the user out and restarts
 * `MainActivity`, and kind 14 marks a traveller option as selected. The casts are unchecked, so a
 * `kind` that does not match the objects passed in throws `ClassCastException` when the view is
 * clicked.
 */
package app.clicks

import logging.AppLog
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.account.AccountActivity
import app.filter.FilterListener
import app.flightlocation.FlightLocationAdapter
import app.flightsearch.FlightAdapter
import app.flightsearch.TripType
import app.location.CarLocationInterface
import app.map.ResultsAdapter
import app.preferences.DefaultPreferences
import app.travellers.OptionAdapter
import app.travellers.TravellerOption
import calendar.DateSelection
import calendar.DayViewHolder
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.view.CalendarView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mailchimp.sdk.api.model.Contact
import com.mailchimp.sdk.api.model.ContactStatus
import com.mailchimp.sdk.main.Mailchimp
import com.onesignal.OneSignal
import com.syralor.nearme.dataprovider.DestinationModel
import com.syralor.nearme.dataprovider.FlightLocModel
import com.syralor.nearme.dataprovider.Location
import com.syralor.nearme.dataprovider.LocationListModel
import com.syralor.nearme.dataprovider.RecentSearchItems
import com.syralor.nearme.modules.common.calendar.CalendarActivity
import com.syralor.nearme.modules.common.destination.CarLocActivity
import com.syralor.nearme.modules.common.main.MainActivity
import com.syralor.nearme.modules.flight.calendar.CalendarFlightActivity
import com.syralor.nearme.modules.hotel.calendar.CalendarHotelActivity
import com.syralor.nearme.util.hideSoftKeyboard
import destination.search.DestinationAdapter
import destinationlist.DestinationListAdapter
import flightcalendar.FlightDayViewHolder
import hotelcalendar.CalendarHotelDayHolder
import kotlinx.coroutines.launch
import location.ui.LocationAdapter
import location.ui.RecentSearchAdapter
import java.time.LocalDate
import java.time.LocalTime

/**
 * This is one click handler whose behaviour is chosen by kind, and the types of owner and target
 * depend on that kind (5 to 17).
 */
class DispatchLambda(
    val kind: Int,
    val owner: Any?,
    val target: Any?,
) : (View) -> Unit {
    /**
     * The clicked view only serves as the receiver of the local extension functions below; all
     * data comes from `owner` and `target`, which are fixed at construction.
     */
    override fun invoke(view: View) {
        // Any `kind` outside 5 to 16 falls to the else branch, which requires a
        // `DestinationListAdapter` owner.
        when (kind) {

            //---- 5 --> Start
            5 -> {
                // Kind 5 needs a `DayViewHolder` owner and a `CalendarActivity` target; days
                // outside the shown month fail the position check and are ignored.
                val holder = owner as DayViewHolder
                if (holder.day.position == DayPosition.MonthDate) {
                    val activity = target as CalendarActivity

                    // A day is accepted only on or after `selectedRange`, and on `selectedRange`
                    // itself only while the local hour is 21 or less; for example, tapping that
                    // date at 22:15 does nothing, while any later date still works.
                    if ((holder.day.date == activity.selectedRange || holder.day.date.isAfter(activity.selectedRange)) &&
                        (holder.day.date != activity.selectedRange || LocalTime.now().hour <= 21)
                    ) {

                        activity.apply {
                            val clickedDate = holder.day.date
                            val selection = dateSelection
                            val startDate = selection.startDate
                            val endDate = selection.endDate

                            // With no start yet, a click before the start, or a range that is
                            // already complete, the click opens a new range; with only a start
                            // set, a later day closes the range, and tapping the start again keeps
                            // it open. Example: start 10th and no end, a tap on the 14th gives
                            // (10th, 14th), and a following tap on the 20th gives (20th, null).
                            val selectedDate = if (startDate != null) {
                                when {
                                    clickedDate < startDate -> DateSelection(
                                        clickedDate,
                                        null
                                    )

                                    endDate == null -> {
                                        if (clickedDate != startDate) {
                                            DateSelection(startDate, clickedDate)
                                        } else {
                                            DateSelection(clickedDate, null)
                                        }
                                    }

                                    else -> DateSelection(clickedDate, null)
                                }
                            } else {
                                DateSelection(clickedDate, null)
                            }

                            // The selection is assigned before the calendar is told to redraw, so
                            // the redraw sees the new value.
                            dateSelection = selectedDate

                            binding.calendar.notifyCalendarChanged()

                            // A missing start or end is replaced by `selectedRange`, so an open
                            // range such as (12th, null) is passed on as the 12th and
                            // `selectedRange`; the `!!` requires `selectedRange` to be non-null
                            // whenever an end is missing.
                            updateRange(
                                (selectedDate.startDate ?: selectedRange)!!,
                                (selectedDate.endDate ?: selectedRange)!!, null, null
                            )
                            // Labels are refreshed last, after both `dateSelection` and the range
                            // have been updated.
                            updateDateLabels()
                        }
                    }

                }
            }

            //--- 5 --> Over

            //--- 6 --> Start
            6 -> {
                // Kind 6 needs an owner that is a `CarLocationInterface` and also a
                // `CarLocActivity`, and a target that is the `LocationListModel` picked from the
                // list.
                fun View.f(owner: Any?, target: Any?) {
                    val listener = (owner as CarLocationInterface)
                    val activity = listener as CarLocActivity
                    val model = target as LocationListModel
                    // Result code 103 with an empty `Intent` is set before either branch calls
                    // `finish`, so the launching screen receives it.
                    activity.setResult(103, Intent())
                    activity.binding?.root?.hideSoftKeyboard()
                    // The stored drop-off is read before any preference is written, so the
                    // drop-off branch compares against the value from before this click.
                    val oldDropOffLocation = (activity.getPrefs() as DefaultPreferences).getDropOffLocation()
                    // The "position" extra chooses which end is edited: 1 means drop-off; 0, a
                    // missing extra or any other number means pickup.
                    val location = when (activity.intent.getIntExtra("position", 0)) {
                        0 -> Location.PICKUP
                        1 -> Location.DROP_OFF
                        else -> Location.PICKUP
                    }
                    when (location) {
                        Location.PICKUP -> {

                            val viewModel = activity.getViewModel()
                            // Saving the recent location is launched in `viewModelScope`, and the
                            // click goes on without waiting for it.
                            viewModel.viewModelScope.launch { viewModel.saveRecentLocation(model) }

                            // Contact sync happens only for a signed-in Firebase user with an
                            // email, and only when the stored flag string equals "true"; an absent
                            // flag reads as "false".
                            val currentUser = Firebase.auth.currentUser
                            if (currentUser != null) {
                                if (currentUser.email != null) {
                                    val mailChimpPlaceEvent =
                                        (activity.getPrefs() as DefaultPreferences).prefs
                                            .getString("mail_chimp_place_event", "false")

                                    if (mailChimpPlaceEvent.equals("true")) {

                                        AppLog.log()

                                        // The FPLACE value comes from the `ap` code (fallback
                                        // "NYC") for models whose `loctype` is "ap". For other
                                        // models it is `displayname` with ", " collapsed to ","
                                        // and spaces turned into "-", followed by "-c" and `ctid`
                                        // (fallback "15830"). For example, "Paris, France" with
                                        // ctid 36014 gives "Paris,France-c36014".
                                        val ap: String
                                        if (model.loctype.equals("ap")) {
                                            ap = model.ap ?: "NYC"
                                        } else {

                                            val placeStr: String? = model.displayname

                                            ap = placeStr?.replace(
                                                ", ", ","
                                            )?.replace(
                                                " ", "-"
                                            ) + "-c" + (model.ctid ?: "15830")
                                        }
                                        val carDateModel =
                                            (activity.getPrefs() as DefaultPreferences).getCarDateModel()
                                        // The start and end merge fields are the `toString` forms
                                        // of the dates saved in the car date model.
                                        val SDATE = carDateModel.pickUpDate.toString()
                                        val EDATE = carDateModel.dropOffDate.toString()

                                        // The contact is keyed by the user's email and marked
                                        // `SUBSCRIBED`. Missing model fields become empty strings,
                                        // the country code falls back to "US", and `kayakType`
                                        // "ap" or "rail" maps to "airport" while anything else,
                                        // null included, maps to "city".
                                        Mailchimp.sharedInstance().createOrUpdateContact(
                                        Contact.Builder(
                                            currentUser.email.orEmpty()
                                        )
                                            .setMergeField(
                                                "PLACE",
                                                model.name.orEmpty()
                                            )
                                            .setMergeField(
                                                "FPLACE",
                                                ap
                                            )
                                            .setMergeField(
                                                "COUNTRY",
                                                model.country.orEmpty()
                                            )
                                            .setMergeField(
                                                "CCODE",
                                                (activity.getPrefs() as DefaultPreferences).getRegion()?.countryCode
                                                    ?: "US"
                                            )
                                            .setMergeField(
                                                "SDATE",
                                                SDATE
                                            )
                                            .setMergeField(
                                                "EDATE",
                                                EDATE
                                            )
                                            .setMergeField(
                                                "ENCID",
                                                (activity.getPrefs() as DefaultPreferences).prefs
                                                    .getString("email_label", "").orEmpty()
                                            )
                                            .setMergeField(
                                                "LTYPE",
                                                when (model.kayakType) {

                                                    "ap" -> "airport"
                                                    "rail" -> "airport"

                                                    else -> {
                                                        "city"
                                                    }
                                                }
                                            )
                                            .setMergeField(
                                                "CTID",
                                                model.kayakId ?: ""
                                            )

                                            .setContactStatus(
                                                ContactStatus.SUBSCRIBED
                                            )
                                            .build()
                                        )
                                    }

                                }
                            }
                            // OneSignal tags are set only for non-null values and are added
                            // whether or not the contact sync above ran.
                            model.cityonly?.let {
                                OneSignal.User.addTag("carsFrom", it
                                )
                            }
                            model.displayType?.type?.let {
                                OneSignal.User.addTag("carsFromType", it
                                )
                            }
                            (activity.getPrefs() as DefaultPreferences).setPickUpLocation(model)

                            // The pickup location is saved to preferences just before this, so the
                            // screen returned to can read it once this one finishes.
                            activity.finish()
                        }

                        Location.DROP_OFF -> {

                            (activity.getPrefs() as DefaultPreferences).getHotelDestination()

                            // A null value here skips the recent-location save and both OneSignal
                            // tags, and passing it to `setDropOffLocation` clears the stored
                            // drop-off. If no drop-off is stored and the model's `apicode` is also
                            // null, the comparison below is null == null, which is true, so the
                            // selection is cleared as well.
                            var carLocationToSave: LocationListModel? = model

                            // picking the current drop-off location again clears it
                            if (model.apicode == oldDropOffLocation?.apicode) carLocationToSave =
                                null

                            carLocationToSave?.let { location ->
                                val viewModel = activity.getViewModel()
                                viewModel.viewModelScope.launch { viewModel.saveRecentLocation(location) }
                            }
                            carLocationToSave?.cityonly?.let {
                                OneSignal.User.addTag("carsTo", it
                                )
                            }
                            carLocationToSave?.displayType?.type?.let {
                                OneSignal.User.addTag("carsToType", it
                                )
                            }
                            (activity.getPrefs() as DefaultPreferences).setDropOffLocation(carLocationToSave)
                            // The drop-off is written, or cleared, before finishing, with result
                            // 103 already set above.
                            activity.finish()
                        }
                        else -> {}
                    }
                }
                // The local extension is defined and then called at once with the constructor's
                // `owner` and `target`; each branch below follows the same pattern.
                view.f(owner, target)
            }

            //--- 6 --> Over

            //--- 7 --> Start
            7 -> {
                // Kind 7 needs an owner whose `listener` is a `FilterListener`; the target
                // `String` names the option that `onOptionRemoved` receives.
                fun View.f(owner: Any?, target: Any?) {
                    ((owner as ResultsAdapter).listener as FilterListener).onOptionRemoved(target as String)
                }

                view.f(
                    owner, target
                )


            }

            //--- 7 --> Over

            //--- 8 --> Start
            8 -> {
                // Kind 8 passes the location to the adapter's optional `clickListener`, so a null
                // listener turns the click into a no-op.
                fun View.f(owner: Any?, target: Any?) {
                    (owner as LocationAdapter).clickListener?.invoke(target as LocationListModel)
                }

                view.f(
                    owner, target
                )
            }

            //--- 8 --> Over

            //--- 9 --> Start
            9 -> {
                // Kind 9 calls the adapter's `clickListener` directly with the tapped
                // `RecentSearchItems`.
                fun View.f(owner: Any?, target: Any?) {
                    (owner as RecentSearchAdapter).let {
                        it.clickListener.invoke(target as RecentSearchItems)
                    }

                }

                view.f(
                    owner, target
                )
            }

            //--- 9 --> Over

            //--- 10 --> Start
            10 -> {
                // Kind 10 dismisses the bottom sheet first, then signs out both the Google sign-in
                // client and the `auth` object before navigating. The target is used through its
                // `requireActivity()` host.
                fun View.f(owner: Any?, target: Any?) {
                    (owner as BottomSheetDialog).dismiss()
                    val fragment = target as AccountActivity
                    val mGoogleSignInClient =
                        fragment.googleSignInClient
                    mGoogleSignInClient.signOut()
                    fragment.auth.signOut()

                    // `FLAG_ACTIVITY_CLEAR_TOP` combined with `FLAG_ACTIVITY_NEW_TASK` removes
                    // activities above an existing `MainActivity` in its task. The host is then
                    // finished, and `overridePendingTransition(0, 0)` turns off the transition
                    // animation.
                    val intent = Intent(fragment.requireActivity(), MainActivity::class.java)
                    intent.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    fragment.startActivity(intent, null)
                    fragment.requireActivity().finish()
                    fragment.requireActivity().overridePendingTransition(0, 0)
                }

                view.f(
                    owner, target
                )
            }

            //---10 --> Over

            //--- 11 --> Start
            11 -> {
                // Kind 11 needs a `FlightDayViewHolder` owner and a `CalendarFlightActivity`
                // target; only days of the shown month react.
                fun View.f(holder: Any?, target: Any?) {
                    val dayHolder = holder as FlightDayViewHolder
                    if (dayHolder.day.position == DayPosition.MonthDate) {
                        val activity = target as CalendarFlightActivity

                        // only today or later can be picked
                        if (dayHolder.day.date != LocalDate.now() && !dayHolder.day.date.isAfter(LocalDate.now())) {
                            return
                        }

                        activity.apply {
                            // Round trips follow the same start and end rules as kind 5, for
                            // example (10th, null) plus a tap on the 14th gives (10th, 14th). Any
                            // other trip type replaces the selection with a single start date on
                            // every tap.
                            val newDateSelection =
                                if (getTripType() == TripType.ROUND_TRIP) {
                                    dayHolder.day.date.let { clickedDate ->
                                        val selection = dateSelection
                                        val startDate = selection.startDate
                                        val endDate = selection.endDate

                                        when {
                                            startDate != null -> {
                                                when {
                                                    clickedDate < startDate -> DateSelection(
                                                        clickedDate,
                                                        null
                                                    )

                                                    endDate == null -> {
                                                        if (clickedDate != startDate) {
                                                            DateSelection(
                                                                startDate,
                                                                clickedDate
                                                            )
                                                        } else {
                                                            DateSelection(clickedDate, null)
                                                        }
                                                    }

                                                    else -> DateSelection(clickedDate, null)
                                                }
                                            }

                                            else -> DateSelection(clickedDate, null)
                                        }
                                    }
                                } else {
                                    DateSelection(
                                        dayHolder.day.date, null
                                    )
                                }

                            // Unlike kind 5, there is no hour cut-off and no `updateRange` call;
                            // only the calendar and the labels are refreshed.
                            dateSelection = newDateSelection

                            (binding.calendar as CalendarView).notifyCalendarChanged()


                            updateDateLabels()

                        }
                    }

                }

                view.f(
                    owner, target
                )
            }

            //--- 11 --> Over

            //--- 12 --> Start
            12 -> {
                // Kind 12 passes the tapped `FlightLocModel` to the `FlightLocationAdapter`'s
                // optional listener.
                fun View.f(owner: Any?, target: Any?) {
                    (owner as FlightLocationAdapter).clickListener?.invoke(target as FlightLocModel)
                }

                view.f(
                    owner, target
                )
            }

            //--- 12 --> Over

            //--- 13 --> Start
            13 -> {
                // Kind 13 does the same for a `FlightAdapter`; a null `clickListener` makes the
                // click a no-op.
                fun View.f(owner: Any?, target: Any?) {
                    (owner as FlightAdapter).clickListener?.invoke(target as FlightLocModel)
                }

                view.f(
                    owner, target
                )
            }

            //--- 13 --> Over

            //--- 14 --> Start
            14 -> {

                // Kind 14 records the tapped `TravellerOption` as `selected` and calls
                // `notifyDataSetChanged`, so every row rebinds and the previously selected row can
                // update too.
                fun View.f(owner: Any?, target: Any?) {
                    (owner as OptionAdapter).apply {
                        selected = target as TravellerOption
                        notifyDataSetChanged()
                    }
                }

                view.f(
                    owner, target
                )
            }

            //--- 14 --> Over

            //---15 --> Start
            15 -> {
                // Kind 15 needs a `CalendarHotelDayHolder` owner and a `CalendarHotelActivity`
                // target, and it rejects past days as kind 11 does.
                fun View.f(owner: Any?, target: Any?) {
                    val holder = owner as CalendarHotelDayHolder
                    if (holder.day.position == DayPosition.MonthDate) {
                        val activity = target as CalendarHotelActivity

                        // only today or later can be picked
                        if (holder.day.date != LocalDate.now() && !holder.day.date.isAfter(LocalDate.now())) {
                            return
                        }

                        val clickedDate = holder.day.date
                        activity.apply {
                            // Here the selection is kept in `selectedRange` itself, a
                            // `DateSelection`, and the kind 5 rules apply without a trip-type or
                            // hour check. For example, with (3rd, null), tapping the 3rd again
                            // keeps (3rd, null), while tapping the 1st gives (1st, null).
                            val previousSelection = this.selectedRange
                            val startDate = previousSelection.startDate
                            val endDate = previousSelection.endDate

                            val selectedDate = if (startDate != null) {
                                when {
                                    clickedDate < startDate -> DateSelection(
                                        clickedDate,
                                        null
                                    )

                                    endDate == null -> {
                                        if (clickedDate != startDate) DateSelection(
                                            startDate,
                                            clickedDate
                                        )
                                        else DateSelection(clickedDate, null)
                                    }

                                    else -> DateSelection(clickedDate, null)
                                }
                            } else {
                                DateSelection(clickedDate, null)
                            }

                            // The new range is stored before the redraw and the label refresh, so
                            // both read the updated value.
                            this.selectedRange = selectedDate

                            binding.calendar.notifyCalendarChanged()
                            updateDateLabels()
                        }
                    }
                }

                view.f(owner, target)
            }
            //--- 15 --> Over

            //--- 16 --> Start
            16 -> {
                // Kind 16 passes the `DestinationModel` to the `DestinationAdapter`'s optional
                // `itemListener`.
                fun View.f(owner: Any?, target: Any?) {
                    (owner as DestinationAdapter).itemListener?.invoke(target as DestinationModel)
                }
                view.f(owner, target)
            }
            //--- 16 --> Over

            //--- 17 --> Start
            else -> {
                // The default branch covers kind 17 and every other unmatched value; the owner
                // must be a `DestinationListAdapter`, whose optional `itemListener` receives the
                // `DestinationModel`.
                fun View.f(owner: Any?, target: Any?) {
                    (owner as DestinationListAdapter).itemListener?.invoke(target as DestinationModel)

                }

                view.f(
                    owner, target
                )
            }
            //--- 17 --> Over

        }
    }
}
