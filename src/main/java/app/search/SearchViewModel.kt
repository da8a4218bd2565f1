/*
 * Holds the search screen's state for data binding: pick-up and drop-off locations, the tab
 * position, the formatted rental dates and the recent-search list. Construction formats the dates,
 * checks the session when a session user id is stored, and starts loading popular locations and
 * recent searches. The helper classes in this package get this model and use its repository,
 * preferences and retry counter. loadAds reads the locations and dates from preferences rather
 * than from the bound fields, but reads the tab from tabPos.
 */
package app.search

import logging.AppLog
import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.preferences.Preferences
import app.preferences.DefaultPreferences
import com.syralor.nearme.dataprovider.AdInputData
import com.syralor.nearme.dataprovider.AdInputData2
import com.syralor.nearme.dataprovider.AdLoc
import com.syralor.nearme.dataprovider.LocationListModel
import com.syralor.nearme.dataprovider.RecentSearchItems
import com.syralor.nearme.dataprovider.RegionModel
import com.syralor.nearme.dataprovider.event_bus.MessageEvent
import com.syralor.nearme.network.Repository
import com.syralor.nearme.util.DateTimeUtils
import com.syralor.nearme.util.EventBus
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Objects

class SearchViewModel(val app: Application, val repository: Repository, val preferences: Preferences, val eventBus: EventBus) : ViewModel() {
    private val job: CompletableJob = Job()
    private val scope: CoroutineScope = CoroutineScope(job + Dispatchers.IO)
    val originLive = MutableLiveData<Any?>()
    /**
     * origin is the same LiveData instance as originLive, and destination is the same instance as
     * destinationLive, so a value set through either name shows under both.
     */
    val origin: MutableLiveData<Any?> = originLive
    val destinationLive = MutableLiveData<Any?>()
    val destination: MutableLiveData<Any?> = destinationLive
    val recentSearches: MutableLiveData<MutableList<RecentSearchItems>> = MutableLiveData<MutableList<RecentSearchItems>>()
    /**
     * Starts at 0. updateLocations sets it to 1 when a drop-off with a different name exists, and
     * loadAds checks the drop-off only when it is not 0.
     */
    val tabPos = ObservableField<Int>(0)
    val dateText = ObservableField<String>()
    val pickUpLocField = ObservableField<LocationListModel>()
    val dropOffLocField = ObservableField<LocationListModel>()
    /**
     * SessionResultCollector raises this on each retried 429 or 445 failure and stops retrying
     * once it reaches 3.
     */
    var sessionRetryCount = 0
    var adRetryCount = 0
    val resultLive = MutableLiveData<Any>()
    /**
     * The region is read once on first use, so later changes to preferences.region are not seen.
     */
    private val regionLazy: Lazy<RegionModel?> = lazy { preferences.region }
    var pendingCount = 0

    /**
     * The steps run in this order: dates are formatted first, and the session is checked only when
     * the stored user id is not -1. After that, popular locations load on the IO dispatcher and
     * recent searches load on viewModelScope's main dispatcher.
     */
    init {
        updateDateText()
        try {
            JSONObject()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (preferences.getSessionUserId() != -1) {
            checkSession()
            refreshSessionData()
        }
        viewModelScope.launch(Dispatchers.IO) { PopularLocationsLoader(this@SearchViewModel, null).invokeSuspend(Unit) }
        viewModelScope.launch { RecentSearchLoader(this@SearchViewModel).load() }
    }


    fun getRegion(): RegionModel? {
        return regionLazy.value
    }

    fun refreshSessionData() {
        viewModelScope.launch { checkSessionExpiry() }
    }

    fun checkSession() {
        viewModelScope.launch { SessionRefresher(this@SearchViewModel).refresh() }
    }

    /**
     * Posting MessageEvent.TabPos lets eventBus subscribers follow the same tab change that the
     * binding sees through tabPos.
     */
    fun setTabPosition(pos: Int) {
        tabPos.set(pos)
        eventBus.post(MessageEvent.TabPos(pos))
    }

    /**
     * If formatting throws, the error is printed and dateText keeps its previous value, which is
     * null on the first call from init.
     */
    private fun updateDateText() {
        val carDateModel = preferences.getCarDateModel()
        try {
            dateText.set(DateTimeUtils.formatDatesForCar(carDateModel.pickUp, carDateModel.dropOff))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppLog.tag("SessionManager")
        Objects.toString(carDateModel.pickUp)
        Objects.toString(carDateModel.dropOff)
        AppLog.d()
    }

    fun updateLocations() {
        val prefs = preferences
        val pickUpLoc = prefs.getPickUpLocation()
        val dropOffLoc = prefs.getDropOffLocation()
        pickUpLocField.set(pickUpLoc)
        dropOffLocField.set(dropOffLoc)
        AppLog.tag("LOC")
        Objects.toString(dropOffLoc)
        dropOffLoc?.ctid == pickUpLoc?.ctid
        dropOffLoc?.ctid
        pickUpLoc?.ctid
        AppLog.d()
        // Example: pick-up "Berlin" with drop-off "Munich" selects tab 1. A drop-off of "Berlin"
        // or no drop-off at all selects tab 0.
        if (dropOffLoc != null && dropOffLoc.name != pickUpLoc?.name) {
            setTabPosition(1)
        } else {
            setTabPosition(0)
        }
        updateDateText()
        pickUpLocField.get()?.name
        dropOffLocField.get()?.name
        AppLog.log()
    }

    companion object {
        /**
         * Native ads are fetched only when the region allows ads, an ads session id is stored, and
         * the locations are cities or airports. A missing or empty session id calls
         * refreshSessionData instead, and every other failed condition returns without doing
         * anything.
         */
        fun loadAds(w: SearchViewModel) {
            val region = w.getRegion()
            val iso2 = region?.countryCode ?: ""
            if ((region != null && region.adsAvailability) == true) {
                val prefs = w.preferences as DefaultPreferences
                val sid = prefs.getSessionIdAds()
                val sidString = sid?.sid ?: ""
                if (sidString.isEmpty()) {
                    w.refreshSessionData()
                } else {
                    val carDate = prefs.getCarDateModel()
                    val pickUpLoc = prefs.getPickUpLocation()
                    val dropOffLoc = prefs.getDropOffLocation()
                    if (pickUpLoc == null) return
                    // Example: kayakType "addr" counts as an address and returns. An empty
                    // kayakType with loctype "ap" falls through to the loctype test and continues.
                    // If both are empty, the location counts as an address.
                    val isObjAddress = if (pickUpLoc.kayakType?.isNotEmpty() == true) {
                        pickUpLoc.kayakType != "city" && pickUpLoc.kayakType != "ap"
                    } else {
                        !(pickUpLoc.loctype?.isNotEmpty() == true && (pickUpLoc.loctype == "city" || pickUpLoc.loctype == "ap"))
                    }
                    if (isObjAddress) return
                    // On tab 0 the drop-off is ignored. On any other tab a null drop-off reaches
                    // the negated loctype test, yields true and returns.
                    val isDropObjAddress = if ((w.tabPos.get() ?: 0) == 0) {
                        false
                    } else {
                        if (dropOffLoc?.kayakType?.isNotEmpty() == true) {
                            dropOffLoc.kayakType != "city" && dropOffLoc.kayakType != "ap"
                        } else {
                            !(dropOffLoc?.loctype?.isNotEmpty() == true && (dropOffLoc.loctype == "city" || dropOffLoc.loctype == "ap"))
                        }
                    }
                    if (isDropObjAddress) return
                    // toSearchType(null) gives "city", so a null drop-off on tab 0 still yields an
                    // AdLoc of type city with a null id.
                    val pickSearchLocModel = AdLoc(w.toSearchType(pickUpLoc.adType), pickUpLoc.adId)
                    val dropSearchLocModel = AdLoc(w.toSearchType(dropOffLoc?.adType), dropOffLoc?.adId)
                    val adInputData = AdInputData(
                        carDate.pickUpDateString,
                        carDate.dropOffDateString,
                        pickSearchLocModel,
                        dropSearchLocModel,
                        carDate.pickUpTime.getHour(),
                        carDate.dropOffTime.getHour()
                    )
                    // AdInputData carries both ends of the trip, while AdInputData2 carries only
                    // the pick-up date, location and hour.
                    val adInputData2 = AdInputData2(
                        carDate.pickUpDateString,
                        carDate.dropOffDateString,
                        pickSearchLocModel,
                        carDate.pickUpTime.getHour()
                    )
                    carDate.pickUpDateString
                    carDate.dropOffDateString
                    carDate.pickUpTime.getHour()
                    carDate.dropOffTime.getHour()
                    // The fetch is launched in viewModelScope, so it is cancelled when the view
                    // model is cleared.
                    w.viewModelScope.launch { w.fetchNativeAds(sidString, adInputData, adInputData2, iso2) }
                }
            }
        }
    }

    /**
     * "ap" and "rail" map to "airport". Every other value, including null and unknown strings such
     * as "train", maps to "city".
     */
    fun toSearchType(kayakType: String?): String {
        return when (kayakType) {
            "ap", "rail" -> "airport"
            "addr" -> "city"
            "city" -> "city"
            else -> "city"
        }
    }
}
