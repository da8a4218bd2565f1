/*
 * Holds the state of a car search screen: LiveData fields the UI observes, search inputs read from
 * DefaultPreferences, and counters that limit retries. Search, session and ad requests run as
 * helper runners that are given this view model and write their results back into its fields.
 * Failed searches come back through onSearchFailure. Three scopes are used: ioScope under
 * parentJob, backgroundScope for network work, and viewModelScope for loading state and ads.
 * Writes through LiveData value need the main thread.
 */
package app.search2

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.syralor.nearme.dataprovider.AdInputData
import com.syralor.nearme.dataprovider.AdInputData2
import com.syralor.nearme.dataprovider.AdLoc
import com.syralor.nearme.dataprovider.FilterModel2
import com.syralor.nearme.dataprovider.KeyTabModel
import com.syralor.nearme.dataprovider.AdsData
import com.syralor.nearme.dataprovider.CarModel
import com.syralor.nearme.dataprovider.FavoriteItem
import com.syralor.nearme.user_session.body.StartSessionBody
import com.syralor.nearme.dataprovider.LocationListModel
import com.syralor.nearme.dataprovider.RegionModel
import com.syralor.nearme.dataprovider.SelectedDateTimeModel
import com.syralor.nearme.modules.analytics.AnalyticsEvent
import com.syralor.nearme.modules.analytics.AnalyticsManager
import com.syralor.nearme.network.NetworkResult
import com.syralor.nearme.network.Repository
import com.syralor.nearme.util.Common
import com.syralor.nearme.util.DateTimeUtils
import com.syralor.nearme.util.Event
import java.time.LocalDate
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import app.preferences.Preferences
import app.preferences.DefaultPreferences

class SearchViewModel(
    @JvmField val application: Application,
    @JvmField val repository: Repository,
    @JvmField val preferences: Preferences,
    val analyticsManager: AnalyticsManager
) : ViewModel() {

    /**
     * Every coroutine in ioScope is a child of this job, so cancelling it in onCleared stops them
     * all.
     */
    private val parentJob: CompletableJob = Job()
    val ioScope = CoroutineScope(parentJob + Dispatchers.IO)
    /**
     * CoroutineScope adds its own Job here, so cancel() in checkNoResults or onCleared stops every
     * child. Once the scope is cancelled, a later launch on it does not run its body unless the
     * var is replaced.
     */
    var backgroundScope = CoroutineScope(Dispatchers.IO)
    private var searchJob: Job? = null

    private val intLiveData = MutableLiveData<Int>()
    /**
     * Starts true. startSearch clears it after 100 ms unless results have loaded, and stopLoading
     * clears it at once.
     */
    @JvmField val loadingLiveData = MutableLiveData(true)
    private val errorLiveData = MutableLiveData(false)
    @JvmField val refreshingLiveData = MutableLiveData<Boolean?>()
    @JvmField val resultsLiveData = MutableLiveData<List<CarModel>?>()
    private val keyTabsLiveData = MutableLiveData<Any>()
    val moreLiveData = MutableLiveData<List<AdsData>?>()
    @JvmField val eventLiveData = MutableLiveData<Event<List<Int>>>()
    private val searchStateLiveData = MutableLiveData<Any>()
    @JvmField val loadedLiveData = MutableLiveData(false)
    var tabs: List<Int> = emptyList()
    var searchStep = 0

    @JvmField var retryCount = 0
    /**
     * Incremented by FailureRetryCoroutine and checked against 3 there. No code in this class
     * resets it.
     */
    var networkRetryCount = 0
    var keyTabCount = 0

    var pickUpLocation: LocationListModel? = null
    var dropOffLocation: LocationListModel? = null

    @JvmField var searchRadius = 30
    @JvmField var searchLimit = 30
    @JvmField val finishedLiveData = MutableLiveData(false)
    var dropOffType = 0

    /**
     * Read once on first access and then cached, so later region changes in preferences are not
     * seen. The cast throws if preferences is not a DefaultPreferences.
     */
    val regionModel: RegionModel? by lazy {
        (preferences as DefaultPreferences).region
    }

    /**
     * These view fields hold the same MutableLiveData objects as the private fields, so a write
     * through either name reaches the same observers.
     */
    val pageIndexLiveData = intLiveData
    @JvmField val loadingView = loadingLiveData
    @JvmField val errorView = errorLiveData
    @JvmField val refreshingView = refreshingLiveData
    val resultsView = resultsLiveData
    val keyTabsView = keyTabsLiveData
    @JvmField val eventView = eventLiveData
    val moreView = moreLiveData

    val pickUpDateView = MutableLiveData<String>()
    val dropOffDateView = MutableLiveData<String>()
    val pickUpLocationView = MutableLiveData<Any>()
    val dropOffLocationView = MutableLiveData<Any>()
    val filterView = MutableLiveData<Any>()

    @JvmField var resultCount = 0
    var tabIndex = 0

    fun logNoResultFound(errorCode: Int, noOfRetries: Int) {
        // Logs only while there are no results. The location becomes "name(apicode)", for example
        // "Rome(FCO)". A null location gives "null(null)" because string concatenation turns null
        // into the text "null".
        if (resultsLiveData.value.isNullOrEmpty()) {
            val paramValue = pickUpLocation?.name + "("+pickUpLocation?.apicode+")"
            val map = mapOf(
                "error_code" to errorCode,
                "retry_count" to noOfRetries,
                "location" to paramValue,
                "region" to (regionModel?.countryName ?: "")
            )
            analyticsManager.logEvent(AnalyticsEvent.NoResultFound(map))
        }
    }

    fun logResultFound(errorCode: Int, noOfRetries: Int, completed: String) {
        val paramValue = pickUpLocation?.name + "("+pickUpLocation?.apicode+")"
        // Only dropOffType 0 counts as same drop-off. Any other value is reported as different.
        val type = if (dropOffType == 0) "Same Drop-off" else "Different drop-off"
        val map = mapOf(
            "error_code" to errorCode,
            "iscomplete" to completed,
            "retry_count" to noOfRetries,
            "location" to paramValue,
            "region" to (regionModel?.countryName ?: ""),
            "type" to type
        )
        analyticsManager.logEvent(AnalyticsEvent.ResultFound(map))
    }

    private var rastring = ""

    /**
     * Session id, currency ("USD" by default) and country ("us" by default) are read before the
     * launch, so the coroutine works on that snapshot.
     */
    fun loadSearchResults(keyTabs: String) {
        val sid = (preferences as DefaultPreferences).sessionId?.sid ?: ""
        val currencyCode = regionModel?.currencyCode ?: "USD"
        val countryCode = regionModel?.countryCode ?: "us"
        backgroundScope.launch {
            CarSearchRequest(
                this@SearchViewModel, keyTabs, sid, true, true, true, true, 30, currencyCode, countryCode
            ).run()
        }
    }

    /**
     * Same inputs as loadSearchResults, but it calls carSearchCoroutine directly with the caller's
     * page index.
     */
    fun loadSearchResultsPage(keyTabs: String, pageIndex: Int) {
        val sid = (preferences as DefaultPreferences).sessionId?.sid ?: ""
        val currencyCode = regionModel?.currencyCode ?: "USD"
        val countryCode = regionModel?.countryCode ?: "us"
        backgroundScope.launch {
            carSearchCoroutine(
                this@SearchViewModel, keyTabs, sid, true, true, true, true, pageIndex, currencyCode, countryCode
            )
        }
    }

    fun checkNoResults() {
        // Acts only when the event list is null or empty and nothing has loaded. It then cancels
        // backgroundScope, which ends pending retries and searches on it.
        if (eventLiveData.value?.peekContent().isNullOrEmpty() && loadedLiveData.value == false) {
            stopLoading()
            finishedLiveData.value = true
            backgroundScope.cancel()
        }
    }

    /**
     * Converts the object to JSON with Gson and reads each key as a name mapped to an array of
     * ints. For example, {"k":[1,2]} gives one KeyTabModel holding [1,2]. A non-array value, a
     * non-int element or an empty object (names() returns null) throws. The exception is caught
     * and printed, and keyTabsLiveData is left unchanged.
     */
    fun parseKeyTabs(tabObj: Any?) {
        try {
            val jsonString = Gson().toJson(tabObj)
            val json = JSONObject(jsonString)
            val list: ArrayList<KeyTabModel> = ArrayList()
            val names: JSONArray = json.names()
            for (i in 0 until names.length()) {
                val key = names.getString(i)
                val jsonRegions = json.getJSONArray(key)
                val regions: ArrayList<Int> = ArrayList()
                for (x in 0 until jsonRegions.length()) {
                    regions.add(jsonRegions.getInt(x))
                }
                // The display text comes from the Common lookup with its first character
                // uppercased.
                val keyname = with(Common) { application.checkAndGetCorrespondingString(
                    key
                ) }.replaceFirstChar { it.uppercaseChar() }
                list.add(KeyTabModel(keyname, regions))
            }

            keyTabsLiveData.value = list

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun startSearch() {
        if (loadingLiveData.value == true) {
            // Checks again after 100 ms on the main thread, so a load that finished in the
            // meantime keeps its state.
            viewModelScope.launch {
                delay(100)
                if (loadedLiveData.value == false) {
                    loadingLiveData.value = false
                }
            }
        }
        refreshingLiveData.value = true
        // The error flag is set together with refreshing, and stopLoading clears both.
        errorLiveData.value = true
    }

    /**
     * Resets all three flags at once; called both when a search succeeds and when it is given up.
     */
    fun stopLoading() {
        loadingLiveData.value = false
        errorLiveData.value = false
        refreshingLiveData.value = false
    }

    var searchKey: String? = null
    var lastSearchKey: String? = null
    @JvmField var filterModel: FilterModel2? = null
    @JvmField var hasPendingRequest = false

    /**
     * Its pending callbacks are removed in onCleared.
     */
    @JvmField val mainHandler = Handler(Looper.getMainLooper())

    fun setPageIndex(pageIndex: Int) {
        intLiveData.value = pageIndex
    }

    fun refreshSid() {
        backgroundScope.launch {
            SessionRequest(this@SearchViewModel).run()
        }
    }

    fun search() {
        val store = preferences as DefaultPreferences
        val sid = store.sessionId?.sid ?: ""
        // The refresh runs asynchronously, and the search below is launched with the sid read
        // here.
        if (sid.isEmpty()) refreshSid()
        searchStep = 0

        val carDateModel: SelectedDateTimeModel = store.carDateModel
        val pickUpDate = DateTimeUtils.formatDateTimeForDetailsPage(carDateModel.pickUp)
        val dropOffDate = DateTimeUtils.formatDateTimeForDetailsPage(carDateModel.dropOff)
        // The Main dispatcher overrides IO so LiveData can be set directly. The coroutine is still
        // a child of parentJob and is cancelled with it.
        ioScope.launch(Dispatchers.Main) {
            pickUpDateView.value = pickUpDate
            dropOffDateView.value = dropOffDate
            SetTitleCoroutine(this@SearchViewModel, pickUpDate, dropOffDate, null).invoke(this, null)
        }

        pickUpLocation = store.pickUpLocation
        dropOffLocation = store.dropOffLocation
        val destMapCode = pickUpLocation?.ctid
        // Drop-off codes are sent only for a different drop-off, otherwise null.
        val dropDestMapCode = if (dropOffType != 0) dropOffLocation?.ctid else null
        val dropoffApiCode = if (dropOffType != 0) dropOffLocation?.apicode else null
        val countryCode = regionModel?.countryCode ?: "us"
        // Dates, hours and codes are copied into locals before the launch, so the request uses
        // this snapshot even if preferences change.
        val dropOffDateStr = carDateModel.dropOffDateString
        val dropOffTime = carDateModel.dropOffTime.hour
        val pickUpDateStr = carDateModel.pickUpDateString
        val pickUpTime = carDateModel.pickUpTime.hour
        val pickupApiCode = pickUpLocation?.apicode
        backgroundScope.launch {
            CarSearchCoroutine2(
                this@SearchViewModel, dropOffDateStr, dropOffTime, destMapCode,
                pickUpDateStr, pickUpTime, sid, countryCode,
                dropDestMapCode, pickupApiCode, dropoffApiCode
            ).run()
        }
    }

    fun loadAds() {
        val countryIso = regionModel?.countryCode ?: ""
        // Does nothing unless the cached region reports ads as available.
        if (regionModel?.adsAvailability == true) {
            val store = preferences as DefaultPreferences
            val carDateModel: SelectedDateTimeModel = store.carDateModel
            val currentDate: LocalDate = LocalDate.now()
            // A pick-up on or before today becomes tomorrow. A drop-off not after that pick-up
            // becomes the day after it. For example, a past pick-up and same-day drop-off become
            // day+1 and day+2.
            val pickUpDate: LocalDate = if (carDateModel.pickUpDate.isAfter(currentDate)) carDateModel.pickUpDate else currentDate.plusDays(1)
            val dropOffDate: LocalDate = if (carDateModel.dropOffDate.isAfter(pickUpDate)) carDateModel.dropOffDate else pickUpDate.plusDays(1)

            val sid = store.sessionIdAds?.sid ?: ""
            // Without an ads session this call only starts loading one and returns without
            // requesting ads.
            if (sid.isEmpty()) {
                viewModelScope.launch {
                    AdsSessionLoader(this@SearchViewModel).load()
                }
                return
            }

            val pickUpLocation = store.pickUpLocation
            val dropOffLocation = store.dropOffLocation

            // Ads are only requested for city or airport locations
            val locationOk1 = pickUpLocation?.kayakType?.let {
                if (it.isEmpty()) pickUpLocation.loctype?.let { type ->
                    type == "city" || type == "ap"
                } == true
                else it == "city" || it == "ap"
            } ?: pickUpLocation?.loctype?.let { type ->
                type == "city" || type == "ap"
            } == true

            // With a same drop-off only the pick-up location is checked.
            var locationOk2 = true

            if (dropOffType != 0) {
                locationOk2 = dropOffLocation?.kayakType?.let {
                    if (it.isEmpty()) dropOffLocation.loctype?.let { type ->
                        type == "city" || type == "ap"
                    } == true
                    else it == "city" || it == "ap"
                } ?: dropOffLocation?.loctype?.let { type ->
                    type == "city" || type == "ap"
                } == true
            }

            if (locationOk1 && locationOk2) {
                val pickUpAdLoc = AdLoc(mapKayakType(pickUpLocation?.adType), pickUpLocation?.adId)
                // A drop-off AdLoc is built from the stored drop-off location whatever dropOffType
                // is.
                val dropOffAdLoc = AdLoc(mapKayakType(dropOffLocation?.adType), dropOffLocation?.adId)
                val request = AdInputData(pickUpDate.toString(), dropOffDate.toString(), pickUpAdLoc, dropOffAdLoc,
                    carDateModel.pickUpTime.hour, carDateModel.dropOffTime.hour)
                // The second request carries only the pick-up location and hour.
                val buyCarRequest = AdInputData2(pickUpDate.toString(), dropOffDate.toString(), pickUpAdLoc,
                    carDateModel.pickUpTime.hour)

                viewModelScope.launch {
                    // The ads session id is passed with a "Bearer " prefix.
                    fetchNativeAds(
                        this@SearchViewModel, "Bearer $sid", request,
                        buyCarRequest, countryIso
                    )
                }
            }
        }
    }

    suspend fun delayedAction() {
        // Waits one second, then reruns the last search key. Nothing happens if no key has been
        // stored.
        delay(1000)
        lastSearchKey?.let { loadSearchResults(it) }
    }

    private fun mapKayakType(type: String?): String {
        // Null and unknown types stay "city", "addr" maps to "city", and both "ap" and "rail" map
        // to "airport".
        var kayakType = "city"
        type?.let { id ->
            when (id) {
                "addr" -> kayakType = "city"
                "city" -> kayakType = "city"
                "ap" -> kayakType = "airport"
                "rail" -> kayakType = "airport"
            }
        }
        return kayakType
    }

    val nativeAdsView = MutableLiveData<Any?>()

    @JvmField val dateLiveData = MutableLiveData<String>()
    @JvmField val errorMessageLiveData = MutableLiveData<String>()
    @JvmField val timeLiveData = MutableLiveData<Boolean>()
    @JvmField val locationLiveData = MutableLiveData<Boolean>()
    val suggestionsLiveData = MutableLiveData<Int>()
    var searchText: String? = null
    var favorites: List<FavoriteItem> = emptyList()
    /**
     * Exposes viewModelScope, which the ViewModel cancels when it is cleared.
     */
    val coroutineScope get() = viewModelScope

    suspend fun sendStartSession(body: StartSessionBody) = startSessionCoroutine(body, this)

    suspend fun loadFavorites() = FavoriteListLoader(this).load()

    /**
     * Retries started by the failure handler run on backgroundScope.
     */
    suspend fun onSearchFailure(result: NetworkResult<*>) = FailureRetryCoroutine(result, this).invoke(backgroundScope)

    /**
     * The loading runner is handed ioScope, so it stops when parentJob is cancelled.
     */
    fun startLoading() = ShowLoadingCoroutine(this, null).invoke(ioScope, null)

    fun restartJob() = filterCars(this)

    override fun onCleared() {
        // Drops posted handler work and cancels both scopes created here. viewModelScope is
        // cancelled by the ViewModel itself.
        mainHandler.removeCallbacksAndMessages(null)
        parentJob.cancel()
        backgroundScope.cancel()
    }
}
