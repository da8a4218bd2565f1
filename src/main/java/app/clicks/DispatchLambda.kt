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
import ce.s0_2
import com.facebook.internal.k0_2
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.kizitonwose.calendar.view.CalendarView
import com.mailchimp.sdk.api.model.Contact
import com.mailchimp.sdk.api.model.ContactStatus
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
import le.n_2
import le.r_2
import le.v_2
import location.ui.LocationAdapter
import location.ui.RecentSearchAdapter
import of.a0_2
import of.e1_2
import qe.x_2
import t4.t_2
import u5.s_2
import kotlin.jvm.internal.Lambda
import java.time.LocalDate
import java.time.LocalTime

/**
 * This is one function object whose behaviour is chosen by kind, and the types of owner and target
 * depend on that kind. Kinds 5 to 17 handle view clicks through invoke(View). Kind 4 and kinds 18
 * to 23 take their argument through invoke(Any?).
 */
class DispatchLambda(
    val kind: Int,
    val owner: Any?,
    val target: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {
    fun invoke(view: View) {
        // In this overload every kind not matched above, including 17, is handled as a
        // DestinationListAdapter click.
        when (kind) {

            //---- 5 --> Start
            5 -> {
                val holder = owner as DayViewHolder
                // Only days whose position is MonthDate react to a click. Other days are ignored.
                if (holder.day.j == la.c_2.MonthDate) {
                    val activity = target as CalendarActivity

                    // A day is accepted only if it is on or after selectedRange. selectedRange
                    // itself is accepted only while the local hour is 21 or less, so at 22:05 a
                    // click on that day is ignored, while a click on any later day still works.
                    if ((holder.day.e == activity.selectedRange || holder.day.e.isAfter(activity.selectedRange)) &&
                        (holder.day.e != activity.selectedRange || LocalTime.now().hour <= 21)
                    ) {

                        activity.apply {
                            val clickedDate = holder.day.e
                            val selection = dateSelection
                            val startDate = selection.startDate
                            val endDate = selection.endDate

                            // These are the range rules. With no start, the click becomes the
                            // start. A click before the start restarts from it. With an open end,
                            // a later date closes the range and the same date leaves it open. With
                            // a full range, any click starts a new one. For example, start 10 and
                            // end null, then a click on 14, gives 10..14, and a following click on
                            // 8 gives 8 and null.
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

                            dateSelection = selectedDate

                            binding.calendar.r0()

                            // The start is always non-null here, so only the end can fall back to
                            // selectedRange. The !! throws if that fallback is needed and
                            // selectedRange is null too.
                            updateRange(
                                (selectedDate.startDate ?: selectedRange)!!,
                                (selectedDate.endDate ?: selectedRange)!!, null, null
                            )
                            updateDateLabels()
                        }
                    }

                }
            }

            //--- 5 --> Over

            //--- 6 --> Start
            6 -> {
                fun View.f(owner: Any?, target: Any?) {
                    val listener = (owner as CarLocationInterface)
                    val activity = listener as CarLocActivity
                    val model = target as LocationListModel
                    // Result code 103 is set first, so both the pickup and the drop-off paths
                    // finish with it.
                    activity.setResult(103, Intent())
                    activity.binding?.root?.hideSoftKeyboard()
                    // The old drop-off is read before anything is written, so the drop-off branch
                    // compares against the value stored before this click.
                    val oldDropOffLocation = (activity.getPrefs() as DefaultPreferences).getDropOffLocation()
                    // Only 1 means drop-off. A value of 0, a missing extra or any other number is
                    // treated as pickup.
                    val location = when (activity.intent.getIntExtra("position", 0)) {
                        0 -> Location.PICKUP
                        1 -> Location.DROP_OFF
                        else -> Location.PICKUP
                    }
                    when (location) {
                        Location.PICKUP -> {

                            val viewModel = activity.getViewModel()
                            // The save is launched asynchronously, and finish() below does not
                            // wait for it.
                            viewModel.viewModelScope.launch { viewModel.saveRecentLocation(model) }

                            val currentUser = Firebase.auth.currentUser
                            if (currentUser != null) {
                                if (currentUser.email != null) {
                                    val mailChimpPlaceEvent =
                                        (activity.getPrefs() as DefaultPreferences).prefs
                                            .getString("mail_chimp_place_event", "false")

                                    // The flag is stored as a string, and only the exact text
                                    // "true" enables this block.
                                    if (mailChimpPlaceEvent.equals("true")) {

                                        AppLog.log()

                                        val ap: String
                                        // For an airport the code is used as is. Otherwise a slug
                                        // is built from the display name, so "Paris, France" with
                                        // ctid 42 becomes "Paris,France-c42". A null display name
                                        // puts the text "null" in front, because a nullable String
                                        // plus a String concatenates "null".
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
                                        val SDATE = carDateModel.pickUpDate.toString()
                                        val EDATE = carDateModel.dropOffDate.toString()

                                        // Missing values become empty strings or fixed defaults,
                                        // so every merge field is non-null.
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

                                        // the contact cannot be sent while the SDK is not initialized
                                        throw IllegalStateException("You must call initialize first")
                                    }

                                }
                            }
                            // Tags are set only for values that are present. An absent value
                            // leaves any earlier tag unchanged.
                            model.cityonly?.let {
                                OneSignal.getUser().addTag("carsFrom", it
                                )
                            }
                            model.displayType?.type?.let {
                                OneSignal.getUser().addTag("carsFromType", it
                                )
                            }
                            (activity.getPrefs() as DefaultPreferences).setPickUpLocation(model)

                            activity.finish()
                        }

                        Location.DROP_OFF -> {

                            (activity.getPrefs() as DefaultPreferences).getHotelDestination()

                            var carLocationToSave: LocationListModel? = model

                            // picking the current drop-off location again clears it
                            if (model.apicode == oldDropOffLocation?.apicode) carLocationToSave =
                                null

                            // When the drop-off is cleared, nothing is added to recents and no
                            // tags are set, but the null is still stored below.
                            carLocationToSave?.let { location ->
                                val viewModel = activity.getViewModel()
                                viewModel.viewModelScope.launch { viewModel.saveRecentLocation(location) }
                            }
                            carLocationToSave?.cityonly?.let {
                                OneSignal.getUser().addTag("carsTo", it
                                )
                            }
                            carLocationToSave?.displayType?.type?.let {
                                OneSignal.getUser().addTag("carsToType", it
                                )
                            }
                            (activity.getPrefs() as DefaultPreferences).setDropOffLocation(carLocationToSave)
                            activity.finish()
                        }
                        else -> {}
                    }
                }
                view.f(owner, target)
            }

            //--- 6 --> Over

            //--- 7 --> Start
            7 -> {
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
                fun View.f(owner: Any?, target: Any?) {
                    (owner as i8.g_2).dismiss()
                    val fragment = target as AccountActivity
                    val mGoogleSignInClient =
                        fragment.googleSignInClient
                    mGoogleSignInClient.signOut()
                    fragment.auth.signOut()

                    val intent = Intent(fragment.requireActivity(), MainActivity::class.java)
                    // CLEAR_TOP together with NEW_TASK brings up MainActivity with the activities
                    // above it removed. Both sign-outs happen before this.
                    intent.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    fragment.startActivity(intent, null)
                    fragment.requireActivity().finish()
                    // Zero for both animations suppresses the transition after finish.
                    fragment.requireActivity().overridePendingTransition(0, 0)
                }

                view.f(
                    owner, target
                )
            }

            //---10 --> Over

            //--- 11 --> Start
            11 -> {
                fun View.f(holder: Any?, target: Any?) {
                    val dayHolder = holder as FlightDayViewHolder
                    if (dayHolder.day.j == la.c_2.MonthDate) {
                        val activity = target as CalendarFlightActivity

                        // only today or later can be picked
                        if (dayHolder.day.e != LocalDate.now() && !dayHolder.day.e.isAfter(LocalDate.now())) {
                            return
                        }

                        activity.apply {
                            val newDateSelection =
                                if (getTripType() == TripType.ROUND_TRIP) {
                                    dayHolder.day.e.let { clickedDate ->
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
                                        dayHolder.day.e, null
                                    )
                                }

                            dateSelection = newDateSelection

                            (binding.calendar as CalendarView).r0()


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

                fun View.f(owner: Any?, target: Any?) {
                    (owner as OptionAdapter).apply {
                        // The whole list is refreshed so that the row of the previously selected
                        // option is redrawn as well.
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
                fun View.f(owner: Any?, target: Any?) {
                    val holder = owner as CalendarHotelDayHolder
                    if (holder.day.j == la.c_2.MonthDate) {
                        val activity = target as CalendarHotelActivity

                        // only today or later can be picked
                        if (holder.day.e != LocalDate.now() && !holder.day.e.isAfter(LocalDate.now())) {
                            return
                        }

                        val clickedDate = holder.day.e
                        activity.apply {
                            // Here the whole DateSelection is stored in selectedRange and is used
                            // as the previous selection.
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

                            this.selectedRange = selectedDate

                            binding.calendar.r0()
                            updateDateLabels()
                        }
                    }
                }

                view.f(owner, target)
            }
            //--- 15 --> Over

            //--- 16 --> Start
            16 -> {
                fun View.f(owner: Any?, target: Any?) {
                    (owner as DestinationAdapter).itemListener?.invoke(target as DestinationModel)
                }
                view.f(owner, target)
            }
            //--- 16 --> Over

            //--- 17 --> Start
            else -> {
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


    /**
     * Unlisted kinds fall to resolveClass, which takes its non-19 branch. A wrong argument type
     * for a kind fails with a ClassCastException.
     */
    override fun invoke(argument: Any?): Any? {
        return when (kind) {

            //--- 4 --> Start
            4 -> {
                fun f(owner: Any?, target: Any?, result: Any?) {
                    val activityResult = (result as ActivityResult)
                    activityResult.resultCode.let {
                        // On RESULT_OK the code and data are passed to the login client. Any other
                        // code, such as a cancel, finishes the target activity.
                        if (it == Activity.RESULT_OK) {
                            val loginClient = (owner as s_2).a0()
                            k0_2.O()
                            loginClient.i(
                                t_2.i, it, activityResult.data
                            )
                        } else {
                            (target as FragmentActivity).finish()

                        }
                    }
                }

                f(
                    owner, target, argument
                )
                Unit
            }
            //--- 4 --> Over

            in 5..17 -> {
                // Kinds 5 to 17 require a View argument, and the result is always Unit.
                invoke(argument as View)
                Unit
            }

            //--- 18 --> Start
            18 -> {
                val accessorName = argument as xe.f_2
                val property = owner as s0_2
                // A matching property yields a one-element list. Otherwise the w results come
                // first, followed by the v results.
                if (property.name == accessorName) {
                    listOf(property)
                } else {
                    val scope = target as le.o_2
                    val found = le.o_2.v(scope, accessorName)
                    le.o_2.w(scope, accessorName) + found
                }
            }
            //--- 18 --> Over

            19 -> resolveClass(argument as xe.f_2)

            //--- 20 --> Start
            20 -> {
                val request = argument as r_2
                val scope = owner as v_2
                val classId = xe.b_2(scope.o.m, request.a_2)
                val context = target as h0.g_2
                var javaClass: oe.g_2? = request.b

                // look for a Kotlin class first
                val lookupResult: x_2?
                if (javaClass != null) {
                    val kotlinClassFinder = (context.j as ke.a).c
                    (scope.b.j as ke.a).d.c().c
                    val finder = kotlinClassFinder as ee.d_2
                    val className = (javaClass as fe.r_2).d().b()
                    val loadedClass = u4.h_2.d0(finder.a_2, className)
                    lookupResult = if (loadedClass != null) {
                        val kotlinClass = dd.h_2.a(loadedClass)
                        if (kotlinClass != null) x_2(kotlinClass) else null
                    } else {
                        null
                    }
                } else {
                    val kotlinClassFinder = (context.j as ke.a).c
                    (scope.b.j as ke.a).d.c().c
                    lookupResult = (kotlinClassFinder as ee.d_2).a(classId, we.g_2.g)
                }

                val kotlinClass = lookupResult?.b
                val kotlinClassId = if (kotlinClass != null) fe.d_2.a((kotlinClass as ee.c_2).a_2) else null

                var descriptor: Any? = null
                // A descriptor is only looked for when no Kotlin class id was found, or when that
                // id passes the d() check and c is false.
                if (kotlinClassId == null || kotlinClassId.b.e().d() && !kotlinClassId.c) {
                    var classLookup: g9.b_2 = le.t_2.b
                    if (kotlinClass != null) {
                        val reflectClass = kotlinClass as ee.c_2
                        if (reflectClass.b.a_2 == re.a.CLASS) {
                            val resolver = (scope.b.j as ke.a).d
                            val classData = resolver.f(kotlinClass)
                            val classDescriptor = if (classData == null) {
                                null
                            } else {
                                val components = resolver.c()
                                val id = fe.d_2.a(reflectClass.a_2)
                                components.t.a(id, classData)
                            }
                            if (classDescriptor != null) {
                                classLookup = le.s_2(classDescriptor)
                            }
                        } else {
                            classLookup = le.u_2.b
                        }
                    }

                    // Any lookup kind other than s_2, u_2 or t_2 throws. u_2 leaves the descriptor
                    // null.
                    if (classLookup is le.s_2) {
                        descriptor = classLookup.b
                    } else if (classLookup !is le.u_2) {
                        if (classLookup !is le.t_2) {
                            throw androidx.fragment.app.t_2(0)
                        }
                        // fall back to a Java class of the same name
                        if (javaClass == null) {
                            val classFinder = (context.j as ke.a).b
                            val packageFqName = classId.h()
                            // Dots in the relative name become '$' to form the JVM binary name.
                            // Package a.b with Outer.Inner gives "a.b.Outer$Inner". When
                            // packageFqName.d() holds, no package prefix is added and the result
                            // is "Outer$Inner".
                            val relativeName = classId.i().b().replace('.', '$')
                            val fqName = if (!packageFqName.d()) packageFqName.b() + "." + relativeName else relativeName
                            val loadedClass = u4.h_2.d0(classFinder.a, fqName)
                            javaClass = if (loadedClass != null) fe.r_2(loadedClass) else null
                        }
                        val javaFqName = if (javaClass != null) (javaClass as fe.r_2).d() else null
                        // A Java class, whether passed in or found by name, yields a descriptor
                        // only if its name check against scope.o.m passes.
                        if (javaFqName != null && !javaFqName.d() && javaFqName.e() == scope.o.m) {
                            descriptor = le.i_2(context, scope.o, javaClass, null)
                        }
                    }
                }
                descriptor
            }
            //--- 20 --> Over

            //--- 21 --> Start
            21 -> {
                val index = (argument as Number).toInt()
                val qualifiers = owner as pe.q_2?
                if (qualifiers != null) {
                    val map = qualifiers.a
                    if (map != null) {
                        val found = map[index] as pe.c_2?
                        if (found != null) {
                            return found
                        }
                    }
                }
                val defaults = target as Array<pe.c_2>
                // A qualifier from the per-index map wins. Otherwise the defaults array is used
                // when the index is in range. Negative or too-large indexes get pe.c_2.e, so with
                // 3 defaults, index 5 gives e.
                if (index >= 0 && index <= defaults.lastIndex) {
                    return defaults[index]
                }
                pe.c_2.e
            }
            //--- 21 --> Over

            //--- 22 --> Start
            22 -> {
                val enhancer = owner as pe.p_2
                val type = (target as pe.a).a
                val annotation = argument as ae.c_2
                if (annotation is je.h_2) {
                    annotation.a()
                }
                if (annotation is le.f_2) {
                    // An le.f_2 annotation returns true early if g is set or if the enhancer works
                    // on TYPE_PARAMETER_BOUNDS. Otherwise the target check below decides.
                    if (annotation.g) {
                        return true
                    }
                    if (enhancer.d == he.b_2.TYPE_PARAMETER_BOUNDS) {
                        return true
                    }
                }
                if (type != null) {
                    val classifier = (type as a0_2).y0().k()
                    if (classifier != null && wd.k_2.r(classifier) != null) {
                        val resolver = (enhancer.c.j as ke.a).q
                        val targetAnnotation = resolver.c(annotation, wd.o_2.t)
                        if (targetAnnotation != null) {
                            val annotationTargets = resolver.a(targetAnnotation, false)
                            // If target values are found, the result is true only when "TYPE" is
                            // among them. An empty list or a missing target annotation ends in
                            // false.
                            if (!annotationTargets.isEmpty()) {
                                for (annotationTarget in annotationTargets) {
                                    if (annotationTarget == "TYPE") {
                                        return true
                                    }
                                }
                                return false
                            }
                        }
                    }
                }
                false
            }
            //--- 22 --> Over

            //----23 --> Start
            23 -> {
                val typeAndQualifiers = argument as pe.a
                val enhancer = owner as pe.p_2
                val context = target as rf.j_2
                val type = typeAndQualifiers.a
                // When enhancer.e is set and the bound lookup on the type yields a value, no
                // argument list is produced and null is returned.
                if (enhancer.e) {
                    val flexibleType = if (type != null) {
                        val upperBound = context.z(type)
                        if (upperBound != null) context.j(upperBound) else null
                    } else {
                        null
                    }
                    if (flexibleType != null) {
                        return null
                    }
                }
                if (type != null) {
                    val constructor = context.n(type)
                    if (constructor != null) {
                        val parameters = context.c(constructor)
                        if (parameters != null) {
                            val typeArguments = context.k0(type)
                            // zip stops at the shorter list, so surplus type parameters or type
                            // arguments get no entry.
                            return parameters.zip(typeArguments) { parameter, argumentItem ->
                                val typeArgument = argumentItem as e1_2
                                val typeParameter = parameter as rf.i_2
                                val defaultQualifiers = typeAndQualifiers.b
                                // When U holds for the argument, the entry has a null type but
                                // still carries the default qualifiers.
                                if (context.U(typeArgument)) {
                                    pe.a(null, defaultQualifiers, typeParameter)
                                } else {
                                    val argumentType: a0_2 = context.W(typeArgument)
                                    val resolver = (enhancer.c.j as ke.a).q
                                    val argumentQualifiers = resolver.b(defaultQualifiers, argumentType.annotations)
                                    pe.a(argumentType, argumentQualifiers, typeParameter)
                                }
                            }
                        }
                    }
                }
                null
            }
            //--- 23 --> Over

            else -> resolveClass(argument as xe.f_2)
        }
    }

    fun resolveClass(name: xe.f_2): zd.f_2? {
        var classDescriptor: zd.f_2? = null
        when (kind) {
            19 -> {
                val scope = owner as le.o_2
                // The lookup order is fixed: first names in r, loaded as nested Java classes, then
                // names in s, taken from generated classes, then fields in t, turned into entry
                // descriptors. A name found in none of these gives null.
                val contains = (scope.r.invoke() as Set<*>).contains(name)
                val ownerDescriptor = scope.n
                if (contains) {
                    val context = target as h0.g_2
                    val classFinder = (context.j as ke.a).b
                    // This throws if the owner descriptor has no class id.
                    val outerClassId = ef.d_2.f(ownerDescriptor)!!
                    val classId = outerClassId.d(name)
                    val packageFqName = classId.h()
                    val relativeName = classId.i().b().replace('.', '$')
                    // This builds the same binary name as kind 20: the package, a dot, then the
                    // relative name with '$' between nesting levels.
                    val fqName = if (!packageFqName.d()) packageFqName.b() + "." + relativeName else relativeName
                    val loadedClass = u4.h_2.d0(classFinder.a, fqName)
                    val javaClass = if (loadedClass != null) fe.r_2(loadedClass) else null
                    if (javaClass != null) {
                        classDescriptor = le.i_2(context, ownerDescriptor, javaClass, null)
                    }
                } else if ((scope.s.invoke() as Set<*>).contains(name)) {
                    val context = target as h0.g_2
                    // The generator appends its results into this list for the given owner and
                    // name.
                    val generated = buildList<zd.f_2> {
                        ((context.j as ke.a).x as ff.a).c(context, ownerDescriptor, name, this)
                    }
                    // No generated class gives null and exactly one is used. More than one with
                    // the same name throws.
                    when (generated.size) {
                        0 -> {}
                        1 -> classDescriptor = generated.single()
                        else -> throw IllegalStateException("Multiple classes with same name are generated: $generated")
                    }
                } else {
                    val field = (scope.t.invoke() as Map<*, *>)[name] as fe.x_2?
                    if (field != null) {
                        val context = target as h0.g_2
                        val enumMemberNames = nf.l_2(context.c() as nf.q_2, n_2(scope, 2))
                        classDescriptor = ce.u_2.w0(
                            context.c(), scope.n, name, enumMemberNames,
                            u4.j_2.a0(context, field), ((context.j as ke.a).j as ee.f_2).c(field)
                        )
                    }
                }
            }
            else -> {
                val enumEntries = owner as h3.j_2
                // For kinds other than 19 the name is looked up in the entry map. An unknown name
                // returns null.
                val entry = (enumEntries.a as Map<*, *>)[name] as se.t_2?
                if (entry != null) {
                    val enumClass = target as mf.j_2
                    classDescriptor = ce.u_2.w0(
                        enumClass.t.c(), enumClass, name, enumEntries.c as nf.s_2,
                        mf.a(enumClass.t.c(), h0.h_2(16, enumClass, entry)), zd.s0_2.a_2
                    )
                }
            }
        }
        return classDescriptor
    }
}
