/*
 * Holds the car detail screen's state as LiveData fields that the activity and binding observe and
 * that fetch coroutines fill. fetchPrices gathers the session id, car id and the region's currency
 * and country, then starts CarDetailsFetchCoroutine, whose result reaches detailLiveData.
 * providerDisplays is derived from that detail and drives selectTab. refreshSession asks for a new
 * session and fetches again only when the stored sid changed. The region is read from preferences
 * once, while the view model is built.
 */
package app.map

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.preferences.Preferences
import app.preferences.DefaultPreferences
import com.syralor.nearme.dataprovider.CarDetailModel
import com.syralor.nearme.dataprovider.CarModel
import com.syralor.nearme.dataprovider.FilterModel2
import com.syralor.nearme.dataprovider.GuestModel
import com.syralor.nearme.dataprovider.OfferItem
import com.syralor.nearme.dataprovider.ProviderDisplayModel
import com.syralor.nearme.dataprovider.ProviderModel
import com.syralor.nearme.dataprovider.RegionModel
import com.syralor.nearme.user_session.body.StartSessionBody
import com.syralor.nearme.modules.analytics.AnalyticsManager
import com.syralor.nearme.network.Repository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CarDetailViewModel(
    val application: Application,
    val repository: Repository,
    val preferences: Preferences,
    val analytics: AnalyticsManager
) : ViewModel() {

    private val indexLiveData = MutableLiveData<Int>()
    val indexOutput: LiveData<Int>
        get() = indexLiveData

    private val pricesLiveData = MutableLiveData<List<String>>()
    val pricesOutput: LiveData<List<String>>
        get() = pricesLiveData

    private val dealsLiveData = MutableLiveData<List<ProviderModel>>()
    val dealsOutput: LiveData<List<ProviderModel>>
        get() = dealsLiveData

    private val offersLiveData = MutableLiveData<List<ProviderModel>>()
    val offersOutput: LiveData<List<ProviderModel>>
        get() = offersLiveData

    init {
        // Created but never kept.
        MutableLiveData<Any?>()
    }

    val detailLiveData = MutableLiveData<CarDetailModel?>()
    val detailOutput: LiveData<CarDetailModel?>
        get() = detailLiveData

    val errorLiveData = MutableLiveData<Pair<String, Boolean>?>()
    @JvmField val progressLiveData = MutableLiveData<Boolean>()
    /**
     * Returns the very object in progressLiveData, so a value posted through either name reaches
     * the observers of both.
     */
    val loadingLiveData: MutableLiveData<Boolean>
        get() = progressLiveData

    private var regionCode: String? = null
    private var currencyCode: String? = null
    var sessionId: String? = null

    private var dealCount = 0
    val liveFlagLiveData = MutableLiveData(false)

    @JvmField var carModel: CarModel? = null
    private var pageIndex = 0

    private val job: Job = Job()
    /**
     * Runs on Dispatchers.IO under its own Job; fetchPrices and refreshSession use viewModelScope
     * instead, so their work is cancelled when the view model is cleared.
     */
    val coroutineScope = CoroutineScope(job + Dispatchers.IO)

    @JvmField val sidLiveData = MutableLiveData<Int?>()
    val currencyLiveData = MutableLiveData<String?>()
    val countryLiveData = MutableLiveData<String?>()
    val regionLiveData = MutableLiveData<RegionModel?>()
    val guestLiveData = MutableLiveData<GuestModel?>()
    val searchLiveData = MutableLiveData<FilterModel2?>()
    val resultLiveData = MutableLiveData<List<CarModel?>?>()
    val messageLiveData = MutableLiveData<String?>()

    /**
     * Read from the store once, on first access. A region saved later is not seen by this view
     * model. The cast fails unless preferences is a DefaultPreferences.
     */
    private val inputExtras: RegionModel? by lazy { (preferences as DefaultPreferences).getRegion() }

    fun setIndex(i: Int) {
        indexLiveData.value = i
    }

    fun reload() {
        // The outer coroutine only calls fetchPrices, which starts its own coroutine and returns
        // at once, so this one ends before the fetch does.
        viewModelScope.launch {
            fetchPrices()
        }
    }

    fun fetchPrices() {
        // These four values are read before the launch; missing ones fall back to an empty sid or
        // id, "USD" and "us".
        val sid = (preferences as DefaultPreferences).getSessionId()?.sid ?: ""
        val id = carModel?.id ?: ""
        val currencyCode = inputExtras?.currencyCode ?: "USD"
        val countryCode = inputExtras?.countryCode ?: "us"

        viewModelScope.launch {
            // The detail reaches detailLiveData through CarDetailsFlowCollector.
            sessionId = sid
            CarDetailsFetchCoroutine(this@CarDetailViewModel, searchId ?: "", id, currencyCode, countryCode).fetch()
        }
    }

    // The screen's state, set by DetailsActivity and the fetch chain and read by CarDetailBindingImpl.
    var searchId: String? = null
    @JvmField var imageUrl: String? = null
    @JvmField var providerLogoUrl: String? = null
    /**
     * Initialising this forces inputExtras during construction, so the region is read when the
     * view model is built and a preferences object that is not a DefaultPreferences fails there.
     */
    val regionModel: LiveData<RegionModel?> = MutableLiveData(inputExtras)
    val context: Context get() = application
    val currencyText = MutableLiveData<String>()
    val tabPosition = MutableLiveData<Int>()
    @JvmField val dateRange = MutableLiveData<String?>()
    val pickUpDate = MutableLiveData<String?>()
    val dropOffDate = MutableLiveData<String?>()
    val offerItems = MutableLiveData<List<OfferItem>>()
    val providers = MutableLiveData<List<ProviderModel>?>()
    /**
     * Yields the group lists of the current detail, or null while the detail is null.
     */
    val providerDisplays: LiveData<List<List<ProviderDisplayModel>>?> = detailLiveData.map { it?.providerDisplays }
    val mapClick = MutableLiveData<Boolean>()
    val tabChange = MutableLiveData<Int>()
    val closeEvent = MutableLiveData<Boolean>()
    val headerState = MutableLiveData<Boolean>()
    val isFetching = MutableLiveData<Boolean>()
    @JvmField val isLoading = MutableLiveData<Boolean>()
    val hasError = MutableLiveData<Boolean>()
    @JvmField val isFavouriteEnabled: LiveData<Boolean> = MutableLiveData(false)
    @JvmField val suppliersDetail: LiveData<Boolean> = MutableLiveData(false)
    @JvmField val carBrand = MutableLiveData<String?>()
    @JvmField val carImage = MutableLiveData<String?>()
    @JvmField val priceWithCurrency = MutableLiveData<String?>()
    var retryCount = 0
    var sessionRetryCount = 0

    fun refreshState() = fetchPrices()

    /**
     * Asks for a new session, then fetches the detail again when a new sid was stored.
     */
    fun refreshSession() {
        viewModelScope.launch {
            // Compares the stored sid before and after the session fetch; if it is unchanged,
            // including when the fetch stores nothing, no new detail fetch starts.
            val old = preferences.getSessionId()?.sid
            SessionFetchCoroutine(this@CarDetailViewModel).fetch()
            if (preferences.getSessionId()?.sid != old) refreshState()
        }
    }

    suspend fun startSession(body: StartSessionBody) = StartSessionCoroutine(body, this).run()

    /**
     * Fills the header from the car, then hides the loading shimmer.
     */
    suspend fun loadDetailsHeader() {
        // Uses setValue, so this must run on the main thread; a null carModel leaves all three
        // header fields null.
        carBrand.value = carModel?.car?.brand
        carImage.value = carModel?.car?.carclass
        priceWithCurrency.value = carModel?.displayTotalPrice
        headerState.value = true
        DelayedLoadingHideCoroutine(this).run()
    }

    /**
     * The detail layout's clicks: 1 is the back arrow, 4 and 5 the pay-now and pay-at-pick-up
     * tabs, 7 the row that shows more or fewer deals and 8 the map. A tab opens the list it names.
     */
    fun selectTab(id: Int) {
        // The group shown is the one at tabChange, else tabPosition, else 0; an index past the end
        // gives an empty list, so tab clicks then change nothing. For example, with two groups and
        // tabPosition 2, getOrNull(2) is null and click 4 leaves tabChange as it was.
        val shown = providerDisplays.value?.getOrNull(tabChange.value ?: tabPosition.value ?: 0).orEmpty()
        val tabs = shown.flatMap { it.tabs.orEmpty() }
        val index = when (id) {
            1 -> { closeEvent.value = true; null }
            4 -> tabs.firstOrNull { it.id == "payNow" }?.providerDisplaysIndex
            // Pay-at-pick-up takes the first tab whose id is not "payNow", so any other tab id
            // counts as this one.
            5 -> tabs.firstOrNull { it.id != "payNow" }?.providerDisplaysIndex
            7 -> shown.firstOrNull { it.type == "navigation" }?.providerDisplaysIndex
            8 -> { mapClick.value = true; null }
            else -> null
        }
        // Only a found index updates tabChange; clicks 1 and 8 signal closeEvent and mapClick and
        // keep the current tab.
        if (index != null) tabChange.value = index
    }
}
