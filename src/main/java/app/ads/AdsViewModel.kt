/*
 * Builds ad requests from the stored car search and launches two loaders at construction: one for
 * native ads and one for compare-to ads. Both fetch methods read the region once through a cached
 * lazy value and go ahead only when that region has ads enabled. They then clamp the stored dates
 * so pick-up falls after today and drop-off after pick-up, and map stored location types to
 * airport or city. When the pick-up location is missing, or fetchAds finds an unsupported type,
 * they post events hiding slots 1 and 2 instead of loading.
 */
package app.ads

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.syralor.nearme.dataprovider.AdInputData
import com.syralor.nearme.dataprovider.AdInputData2
import com.syralor.nearme.dataprovider.AdLoc
import com.syralor.nearme.dataprovider.AdsData
import com.syralor.nearme.dataprovider.CmpAdInputData
import com.syralor.nearme.dataprovider.CompareToItemsItem
import com.syralor.nearme.dataprovider.RegionModel
import com.syralor.nearme.modules.analytics.AnalyticsManager
import com.syralor.nearme.network.Repository
import com.syralor.nearme.util.Constants
import com.syralor.nearme.util.Event
import app.preferences.DefaultPreferences
import app.preferences.Preferences
import kotlinx.coroutines.launch
import logging.AppLog
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * preferences must be a DefaultPreferences at run time, because both fetch methods cast it once
 * ads are available. Construction calls initState, which uses LiveData.setValue, so it must happen
 * on the main thread.
 */
class AdsViewModel(
    app: Application?,
    val repository: Repository,
    val preferences: Preferences,
    analyticsManager: AnalyticsManager
) : ViewModel() {

    @JvmField
    val adsResults = MutableLiveData<Event<Int>>()
    val carsResults = MutableLiveData<Event<List<CompareToItemsItem>>>()
    val adsStatus = MutableLiveData<Event<List<AdsData>>>()

    var retryCount = 0
    var pendingCalls = 0
    var lastCode = 0

    val visibilityEvents = MutableLiveData<Event<HashMap<Int, Boolean>>>()
    /**
     * Read from preferences on first access and then cached for the life of the view model, so a
     * region saved later through setRegion is not seen here.
     */
    private val regionLazy = lazy {
        preferences.getRegion()
    }
    fun getRegionModel(): RegionModel?{
        return regionLazy.value
    }

    init {
        DateTimeFormatter.ofPattern("yyyy-MM-dd")
        initState()
    }

    /**
     * Posts slot 1 and then slot 2 as two separate events, before any fetch runs. A fetch that
     * finds no usable pick-up location later posts the same keys as false. setValue delivers each
     * event at once to active observers, so those observers see both events, in order.
     */
    fun initState() {
        visibilityEvents.value = Event(
            hashMapOf(1 to true)
        )
        visibilityEvents.value = Event(
            hashMapOf(2 to true)
        )
        fetchAds()
        fetchCompareAds()
    }

    /**
     * Unlike fetchAds, this checks the pick-up location before the session id and applies no
     * location-type filter. An empty session id returns without changing visibility.
     */
    fun fetchCompareAds() {
        val regionCode = getRegionModel()?.countryCode ?: ""
        if (getRegionModel()?.adsAvailability == true) {
            val preferences = preferences as DefaultPreferences
            val selectedDateTimeModel = preferences.getCarDateModel() // SelectedDateTimeModel
            // Pick-up on or before today becomes tomorrow, and a drop-off not after pick-up
            // becomes the day after pick-up. Example: if today is the 10th, a stored 9th to 9th
            // gives the 11th to the 12th.
            var pickUpDate = selectedDateTimeModel.pickUp.toLocalDate()
            var dropOffDate = selectedDateTimeModel.dropOff.toLocalDate()
            val tomorrow = LocalDate.now()
            if (!pickUpDate.isAfter(tomorrow)) {
                pickUpDate = tomorrow.plusDays(1)
            }
            if (!dropOffDate.isAfter(pickUpDate)) {
                dropOffDate = pickUpDate.plusDays(1)
            }
            // With no pick-up location, both slots are hidden and nothing is loaded.
            val pickUpLocation = preferences.getPickUpLocation() ?: run {
                visibilityEvents.value = Event(
                    hashMapOf(1 to false)
                )
                visibilityEvents.value = Event(
                    hashMapOf(2 to false)
                )
                return
            }
            val dropOffLocation = preferences.getDropOffLocation()
            val sid = preferences.getSessionIdAds()
            val sidd = sid?.sid ?: ""
            if (sidd.isEmpty()) {
                return
            }
            pickUpLocation.kayakId
            AppLog.trace()
            val adLoc = AdLoc(
                type = toLocType(pickUpLocation.adType),
                locationQuery = pickUpLocation.adId,
            )
            // A missing drop-off location still yields an AdLoc, with type city (from
            // toLocType(null)) and a null query.
            val adLoc2 = AdLoc(
                type = toLocType(dropOffLocation?.adType),
                locationQuery = dropOffLocation?.adId,
            )
            val compare = CmpAdInputData(
                showOn = "results",
                pickUpDate = pickUpDate.toString(),
                dropOffDate = dropOffDate.toString(),
                pickUpLocation = adLoc,
                dropOffLocation = adLoc2,
            )
            val compareBody = Gson().toJson(compare)
            AppLog.trace()
            // The query carries the ads session id and the region country code, which is empty
            // when no region is stored.
            val compareUrl =
                Constants.backendUrl("https://adserver.example/") + "api/ads/compareTo/car/list?_sid_=" + sidd + "&countryCode=" + regionCode
            viewModelScope.launch {
                CompareAdsLoader(compare, this@AdsViewModel, compareUrl).load()
            }
        }
    }

    /**
     * The session id is checked first, and an empty one returns silently. The pick-up location is
     * checked next, and only city or ap types pass.
     */
    fun fetchAds() {
        val regionCode = getRegionModel()?.countryCode ?: ""
        if (getRegionModel()?.adsAvailability == true) {
            val preferences = preferences as DefaultPreferences
            val selectedDateTimeModel = preferences.getCarDateModel()
            val tomorrow = LocalDate.now()
            var pickUpDate = selectedDateTimeModel.pickUpDate
            if (!pickUpDate.isAfter(tomorrow)) {
                pickUpDate = tomorrow.plusDays(1)
            }
            var dropOffDate = selectedDateTimeModel.dropOffDate
            if (!dropOffDate.isAfter(pickUpDate)) {
                dropOffDate = pickUpDate.plusDays(1)
            }
            val sid = preferences.getSessionIdAds()?.sid ?: ""
            if (sid.isEmpty()) {
                return
            }
            val pickUpLocation = preferences.getPickUpLocation()
            if (pickUpLocation == null) {
                visibilityEvents.value = Event(
                    hashMapOf(1 to false)
                )
                visibilityEvents.value = Event(
                    hashMapOf(2 to false)
                )
                return
            }
            val dropOffLocation = preferences.getDropOffLocation()
            // The first type field decides when it is present; only when it is null or empty does
            // loctype decide. Either way the value must be exactly city or ap, or both slots are
            // hidden. Example: an empty first field with loctype rail is rejected here, even
            // though toLocType would map rail to airport.
            if (pickUpLocation.kayakType.isNullOrEmpty()) {
                if (pickUpLocation.loctype.isNullOrEmpty() || (pickUpLocation.loctype != "city" && pickUpLocation.loctype != "ap")) {
                    visibilityEvents.value = Event(
                        hashMapOf(1 to false)
                    )
                    visibilityEvents.value = Event(
                        hashMapOf(2 to false)
                    )
                    return
                }
            } else {
                if (pickUpLocation.kayakType != "city" && pickUpLocation.kayakType != "ap") {
                    visibilityEvents.value = Event(
                        hashMapOf(1 to false)
                    )
                    visibilityEvents.value = Event(
                        hashMapOf(2 to false)
                    )
                    return
                }
            }

            val adLoc = AdLoc(
                type = toLocType(pickUpLocation.adType),
                locationQuery = pickUpLocation.adId,
            )
            val adLoc2 = AdLoc(
                type = toLocType(dropOffLocation?.adType),
                locationQuery = dropOffLocation?.adId,
            )

            val adInputData =
                AdInputData(
                    pickUpDate = pickUpDate.toString(),
                    dropOffDate = dropOffDate.toString(),
                    pickUpLocation = adLoc,
                    dropOffLocation = adLoc2,
                    pickUpHour = selectedDateTimeModel.pickUpTime.hour,
                    dropOffHour = selectedDateTimeModel.dropOffTime.hour,
                )

            // The second input carries only the pick-up side: it has no drop-off location and no
            // drop-off hour.
            val adInputData2 =
                AdInputData2(
                    pickUpDate = pickUpDate.toString(),
                    dropOffDate = dropOffDate.toString(),
                    pickUpLocation = adLoc,
                    pickUpHour = selectedDateTimeModel.pickUpTime.hour,
                )
            AppLog.trace()

            // The load runs in viewModelScope, so it is cancelled when the view model is cleared.
            viewModelScope.launch {
                NativeAdsLoader(
                    viewModel = this@AdsViewModel,
                    sessionId = sid,
                    AdInputData = adInputData,
                    adInputData2 = adInputData2,
                    countryCode = regionCode
                ).load()
            }
        }
    }


    companion object {
        /**
         * Maps ap and rail to airport, and every other value, null included, to city.
         */
        fun toLocType(locType: String?): String {
            return when (locType) {
                "ap", "rail" -> "airport"
                else -> "city"
            }
        }
    }
}
