/*
 * Persists app state in SharedPreferences, mostly as Gson JSON strings under fixed keys, and reads
 * it back with defaults. Many getters treat a missing or empty string as absent and return null or
 * a default model. Pick-up location, hotel destination and flight data fall back to built-in
 * values when the region read through getRegion has country code us. Date models are corrected on
 * read: hotel dates through adjustDates, car dates against the allowed minimum, and flight dates
 * by resetting past ranges.
 */
package app.preferences

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.syralor.nearme.dataprovider.AdsData
import com.syralor.nearme.dataprovider.DestinationModel
import com.syralor.nearme.dataprovider.FlightModel
import com.syralor.nearme.dataprovider.GuestModel
import com.syralor.nearme.dataprovider.LocationListModel
import com.syralor.nearme.dataprovider.ModuleStatus
import com.syralor.nearme.dataprovider.ModulesModel
import com.syralor.nearme.dataprovider.RegionModel
import com.syralor.nearme.dataprovider.SelectedDateModel
import com.syralor.nearme.dataprovider.SelectedDateTimeModel
import com.syralor.nearme.dataprovider.SidModel
import com.syralor.nearme.dataprovider.Traveller
import com.syralor.nearme.modules.common.main.NearMeConstants
import com.syralor.nearme.util.DateTimeUtils
import com.syralor.nearme.util.FlightModelDeserializer
import com.syralor.nearme.util.SelectedDateModelDeserializer
import com.syralor.nearme.util.SelectedDateTimeModelDeserializer
import com.syralor.nearme.util.SelectedDateTimeModelSerializer
import com.syralor.nearme.util.flightModelSerializer
import location.ui.DefaultLocations
import destinations.EmptyDestinations
import app.locations.DefaultLocations as DefaultFlightLocations
import logging.AppLog
import java.time.LocalDate
import org.json.JSONObject

/**
 * Nothing is cached: each getter reads prefs and parses the stored JSON again on every call.
 */
class DefaultPreferences(
    @JvmField val prefs: SharedPreferences,
) : Preferences {
    companion object {
        /**
         * Returns tomorrow and the day after when start is before today. Otherwise, when end is
         * before start, it keeps start and sets end to the day after start; otherwise it returns
         * both unchanged. Example: if today is the 10th, a start of the 9th gives the 11th to the
         * 12th, and a start of the 12th with an end of the 11th gives the 12th to the 13th.
         */
        private fun adjustDates(startDate: LocalDate?, endDate: LocalDate?): SelectedDateModel {
            return if (startDate != null && startDate.isBefore(LocalDate.now())) {
                EmptyDestinations.empty
                val dateToday: LocalDate? = LocalDate.now()
                val dateTomorrow: LocalDate = dateToday!!.plusDays(1)
                val dateAfterThat: LocalDate = dateTomorrow.plusDays(1)
                SelectedDateModel(dateTomorrow, dateAfterThat)

            } else if (endDate != null && endDate.isBefore(startDate)) {
                val startDatePlusOne: LocalDate? = startDate?.plusDays(1)
                SelectedDateModel(startDate, startDatePlusOne)

            } else {
                SelectedDateModel(startDate, endDate)
            }
        }
    }

    /**
     * Gson writes a null model as the JSON text null, which getSessionIdAds parses back to null
     * because the string is not empty.
     */
    override fun setSessionIdAds(loc: SidModel?) {
        prefs.edit {
            val locModel = com.google.gson.Gson().toJson(loc)
            putString("session_id_ads", locModel)
        }
    }

    override fun setSessionId(loc: SidModel?) {
        prefs.edit {
            val locModel = com.google.gson.Gson().toJson(loc)
            putString("session_id", locModel)
        }
    }


    /**
     * Null is stored as an empty string, which getDropOffLocation reads as no location.
     */
    override fun setDropOffLocation(loc: LocationListModel?) {
        prefs.edit {
            var locModel = ""
            if (loc != null) {
                locModel = com.google.gson.Gson().toJson(loc)
            }
            putString("drop_off_loc", locModel)
        }
    }

    /**
     * Written with flightModelSerializer and read back in getFlightData with
     * FlightModelDeserializer, so the two must agree on the format.
     */
    override fun setFlightData(flightModel: FlightModel) {
        val gson: Gson = GsonBuilder()
            .registerTypeAdapter(FlightModel::class.java, flightModelSerializer)
            .create()
        val serializedObject = gson.toJson(flightModel)
        prefs.edit {
            putString("flight_data", serializedObject)
        }
    }

    /**
     * Putting null removes the key, so getOrganic then returns its default of o.
     */
    override fun setOrganic(loc: String?) {
        prefs.edit { putString("organic", loc) }
    }

    /**
     * Null is stored as an empty string, which getPickUpLocation treats as unset, so a us region
     * then gets the default location.
     */
    override fun setPickUpLocation(loc: LocationListModel?) {
        prefs.edit {
            var locModel = ""
            if (loc != null) locModel = Gson().toJson(loc)
            putString("pick_up_loc", locModel)
        }
    }


    /**
     * An empty or missing value gives null; any other value is parsed by org.json, which throws
     * JSONException on malformed text.
     */
    override fun getAgencyLogo(): JSONObject? {
        val loc = prefs.getString("agencylogo_obj", "") ?: ""
        return if (loc == "") {
            null
        } else {
            "getAgencyLogo = $loc"
            AppLog.trace()
            val rawJson = JSONObject(loc)

            rawJson
        }

    }

    /**
     * Reads app_open_count with a default of 0; note that setRequestCount writes a different key,
     * req_at_count.
     */
    override fun getAppOpenCount(): Int {
        val count: Int = prefs.getInt("app_open_count", 0)
        AppLog.tag("AppOpenCount")
        AppLog.d()
        return count
    }

    override fun setRequestCount(loc: Int) {
        AppLog.tag("AppOpenCount")
        AppLog.d()
        val mPrefsEditor: SharedPreferences.Editor = prefs.edit()
        mPrefsEditor.putInt("req_at_count", loc)
        mPrefsEditor.apply()
    }

    /**
     * The default pick-up is the allowed minimum plus 7 days, and the default drop-off is 7 days
     * after that. For example, a minimum of the 1st gives the 8th and the 15th. A stored model
     * replaces the default only if its pick-up passes the picker's check (a minute of slack). Any parse
     * failure is swallowed, and the default is kept.
     */
    override fun getCarDateModel(): SelectedDateTimeModel {
        val dateTimeUtils = DateTimeUtils
        var carDateModel =
            SelectedDateTimeModel(
                pickUp = dateTimeUtils.allowedMinimumPickUpDateTime.plusDays(7),
                dropOff = dateTimeUtils.allowedMinimumPickUpDateTime.plusDays(7).plusDays(7)
            )
        try {

            // A missing or empty string skips parsing and keeps the default, and so does a null
            // parse result.
            val carDateModelString = prefs.getString("car_date_model", "")
            carDateModel = carDateModelString?.takeIf { it.isNotEmpty() }
                ?.let { model ->
                    GsonBuilder()
                        .registerTypeAdapter(
                            SelectedDateTimeModel::class.java,
                            SelectedDateTimeModelDeserializer()
                        )
                        .create().fromJson(model, SelectedDateTimeModel::class.java)
                        ?.takeIf { !it.pickUp.withMinute(1).isBefore(dateTimeUtils.allowedMinimumPickUpDateTime) }
                        ?: carDateModel
                } ?: carDateModel

        } catch (e: Exception) {
        }
        return carDateModel
    }

    /**
     * Malformed stored text makes Gson throw here, and nothing in this method catches it.
     */
    override fun getDropOffLocation(): LocationListModel? {
        val dropOffLocJson = prefs.getString("drop_off_loc", "") ?: ""
        return if (dropOffLocJson == "") {
            null
        } else {
            val gson = Gson()
            gson.fromJson(dropOffLocJson, LocationListModel::class.java)
        }
    }

    /**
     * Stored data must parse to a non-null model, or the !! throws. If its start is before today
     * or its end is before its start, only the dates are reset, to one month from today and seven
     * days after that. Example: if today is the 10th, the range becomes the 10th of next month to
     * the 17th. plusMonths clamps a 31st to the last day of the month.
     */
    override fun getFlightData(): FlightModel {
        val flightData = prefs.getString("flight_data", null)
        var _flightData: FlightModel
        if (flightData != null && flightData.isNotEmpty()) {
            val gson: Gson =
                GsonBuilder()
                    .registerTypeAdapter(
                        FlightModel::class.java,
                        FlightModelDeserializer()
                    )
                    .create()
            _flightData = gson.fromJson(flightData, FlightModel::class.java)!!
            if (_flightData.date?.start?.isBefore(LocalDate.now()) == true
                || _flightData.date?.end?.isBefore(_flightData.date?.start) == true
            ) {
                DefaultFlightLocations.nycAirport
                val today = LocalDate.now().plusMonths(1)
                val tomorrow = today.plusDays(7)
                _flightData =
                    _flightData.copy(date = SelectedDateModel(start = today, end = tomorrow))
            }
        } else {
            // With nothing stored, the dates get the same one-month offset. Departure and arrival
            // stay null unless the region is us, in which case DefaultFlightLocations.nycAirport
            // and londonAirport fill them.
            DefaultFlightLocations.nycAirport
            val start = LocalDate.now().plusMonths(1)
            _flightData = FlightModel(
                departure = null,
                arrival = null,
                date = SelectedDateModel(
                    start = start,
                    end = start.plusDays(7)
                )
            )
            if (getRegion()?.countryCode?.equals("us", ignoreCase = true) == true) {
                _flightData = _flightData.copy(
                    departure = DefaultFlightLocations.nycAirport,
                    arrival = DefaultFlightLocations.londonAirport,
                )
            }
        }
        return _flightData
    }


    /**
     * A missing key gives null, because Gson returns null for null input, and malformed JSON is
     * caught and also gives null. Elements are typed Any, so Gson yields its generic maps, lists,
     * strings and numbers rather than model objects.
     */
    override fun getFlightRecentSearches(): MutableList<Any>? {
        val history = prefs.getString("flight_history", null)
        return try {
            val type = object : TypeToken<MutableList<Any>>() {}.type
            Gson().fromJson(history, type)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * With no stored model, tomorrow and the day after are used, and adjustDates leaves them
     * unchanged. A stored model is read with SelectedDateModelDeserializer and then corrected by
     * adjustDates, so a past start moves to tomorrow.
     */
    override fun getHotelDateModel(): SelectedDateModel {
        val hotelDatesJson = prefs.getString("hotel_date_model", null)
        return if (hotelDatesJson == null) {
            EmptyDestinations.empty
            val today = LocalDate.now()
            val tomorrow = today.plusDays(1)
            val afterThat = tomorrow.plusDays(1)
            val defaultDates = SelectedDateModel(tomorrow, afterThat)
            adjustDates(defaultDates.start, defaultDates.end)
        } else {
            val gson: Gson =
                GsonBuilder()
                    .registerTypeAdapter(
                        SelectedDateModel::class.java,
                        SelectedDateModelDeserializer()
                    )
                    .create()
            val serializedDates = gson.fromJson(hotelDatesJson, SelectedDateModel::class.java)
            adjustDates(
                startDate = serializedDates.start,
                endDate = serializedDates.end
            )

        }
    }

    /**
     * An empty value gives EmptyDestinations.empty for a us region, and null otherwise, including
     * when no region is stored.
     */
    override fun getHotelDestination(): DestinationModel? {
        val hotelDestination = prefs.getString("hotel_destination", "") ?: ""
        return if (hotelDestination == "") {
            if (getRegion()?.countryCode?.equals("us", ignoreCase = true) == true) {
                EmptyDestinations.empty
            } else {
                null
            }
        } else {
            Gson().fromJson(hotelDestination, DestinationModel::class.java)
        }
    }

    /**
     * A missing key makes Gson return null, so the !! throws; the catch turns that, like any parse
     * failure, into a fresh GuestModel().
     */
    override fun getHotelGuests(): GuestModel {
        val hotelGuestsJson: String? = prefs.getString("hotel_guests", null)
        return try {
            val gson = Gson()
            gson.fromJson(hotelGuestsJson, GuestModel::class.java)!!
        } catch (e: Exception) {
            GuestModel()
        }
    }

    /**
     * Follows the same reading rules as getFlightRecentSearches, but under the hotel_history key.
     */
    override fun getHotelRecentSearches(): MutableList<Any>? {
        val history = prefs.getString("hotel_history", null)
        return try {
            val type = object : TypeToken<MutableList<Any>>() {}.type
            Gson().fromJson(history, type)
        } catch (e: Exception) {
            null
        }
    }



    /**
     * Uses the region's first supported language; a missing region or a missing list gives en.
     */
    override fun getPreferredLanguage(): String? {
        val supportedLanguages = getRegion()?.supportedLanguages
        return supportedLanguages?.get(0) ?: "en"
    }

    override fun getNotifLabel(): String? {
        return prefs.getString("notif_label", "normal") ?: "normal"
    }

    override fun getOrganic(): String? {
        return prefs.getString("organic", "o") ?: "o"
    }

    /**
     * A us region gets DefaultLocations.defaultLocation from location.ui, not the flight defaults
     * imported as DefaultFlightLocations.
     */
    override fun getPickUpLocation(): LocationListModel? {
        val pickUpLocJson = prefs.getString("pick_up_loc", "") ?: ""
        return if (pickUpLocJson == "") {
            if (getRegion()?.countryCode?.equals("us", ignoreCase = true) == true) {
                DefaultLocations.defaultLocation
            } else {
                null
            }
        } else {
            Gson().fromJson(pickUpLocJson, LocationListModel::class.java)
        }
    }

    /**
     * Every us fallback in this class goes through this method, so those defaults appear only
     * after setRegion has stored a region.
     */
    override fun getRegion(): RegionModel? {
        val regionJson = prefs.getString("region_obj", "") ?: ""
        return if (regionJson == "") {
            null
        } else {
            Gson().fromJson(regionJson, RegionModel::class.java)
        }
    }



    override fun getSessionId(): SidModel? {
        val sid = prefs.getString("session_id", "") ?: ""
        return if (sid == "") {
            null
        } else {
            Gson().fromJson(sid, SidModel::class.java)
        }
    }

    override fun getSessionIdAds(): SidModel? {
        val sid = prefs.getString("session_id_ads", "") ?: ""
        return if (sid == "") {
            null
        } else {
            Gson().fromJson(sid, SidModel::class.java)
        }
    }

    override fun getTravellerDetails(): Traveller {
        val travellerDetailsJson = prefs.getString("traveller_details", "") ?: ""
        return if (travellerDetailsJson == "") {
            Traveller()
        } else {
            val gson = Gson()
            gson.fromJson(travellerDetailsJson, Traveller::class.java)
        }
    }



    /**
     * Returns -1 when no id has been stored.
     */
    override fun getSessionUserId(): Int {
        return prefs.getInt("SESSION_USER_ID", -1)
    }

    /**
     * apply writes to disk in the background but updates the in-memory values at once, so
     * getRegion sees the new region immediately.
     */
    override fun setRegion(data: RegionModel) {
        val gson = Gson()
        val dataJson = gson.toJson(data)
        prefs.edit().putString("region_obj", dataJson).apply()
    }

    override fun setAdsList(list: MutableList<Any>?) {
        val gson = Gson()
        gson.toJson(list?.toTypedArray(), Array<AdsData>::class.java)?.let {
            prefs.edit { putString("ads_list", it) }
        }
    }



    /**
     * Null is stored as an empty string, which getCarDateModel reads as unset and replaces with
     * its default.
     */
    override fun setCarDateModel(carModel: SelectedDateTimeModel?) {
        val serializedObject = carModel?.let {
            val gson = GsonBuilder()
                .registerTypeAdapter(
                    SelectedDateTimeModel::class.java,
                    SelectedDateTimeModelSerializer()
                )
                .create()
            gson.toJson(it)
        } ?: ""
        prefs.edit { putString("car_date_model", serializedObject) }
    }


    override fun setClusterValue(loc: String) {
        "settingcluster = $loc"
        AppLog.trace()
        prefs.edit { putString("cluster_val", loc) }
    }

    /**
     * The cutoff times are narrowed to Float, so a value such as 0.1 is stored as the nearest
     * float and reads back as a slightly different Double.
     */
    override fun saveConversionCutoffParams(conversionOnOff: String, initialCutoffTime: Double, completeCutoffTime: Double) {
        prefs.edit {
            putString("conversion_on_off", conversionOnOff)
            putFloat("initial_cutoff_time", initialCutoffTime.toFloat())
            putFloat("complete_cutoff_time", completeCutoffTime.toFloat())
        }
    }

    /**
     * Each model defaults its own module to on: MODULE_BOOKING here, and MODULE_TRIPS for the
     * cash-back model.
     */
    override fun getParamsModel(): ModulesModel? = modules("params_model", NearMeConstants.MODULE_BOOKING)

    override fun getCashBackModel(): ModulesModel? = modules("cash_back_model", NearMeConstants.MODULE_TRIPS)

    /** The module switches stored under [key]; a [module] whose switch was never stored counts as on. */
    private fun modules(key: String, module: String): ModulesModel {
        val stored = prefs.getString(key, null)?.let { Gson().fromJson(it, ModulesModel::class.java) }
        // Map plus keeps the right-hand entry on a shared key, so a stored switch overrides the on
        // default. Example: stored module set to off gives off, while nothing stored gives a
        // one-entry map with the module on. The result is never null.
        return ModulesModel(mapOf(module to ModuleStatus("on")) + stored?.values.orEmpty())
    }
}
