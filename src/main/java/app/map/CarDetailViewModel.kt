package app.map

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.preferences.Preferences
import app.preferences.DefaultPreferences
import com.syralor.nearme.dataprovider.CarDetailModel
import com.syralor.nearme.dataprovider.CarModel
import com.syralor.nearme.dataprovider.FilterModel2
import com.syralor.nearme.dataprovider.GuestModel
import com.syralor.nearme.dataprovider.RegionModel
import com.syralor.nearme.modules.analytics.AnalyticsManager
import com.syralor.nearme.network.Repository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CarDetailViewModel(
    private val application: Application,
    private val repository: Repository,
    private val preferences: Preferences,
    private val analyticsManager: AnalyticsManager
) : ViewModel() {

    private val indexLiveData = MutableLiveData<Int>()
    val indexOutput: LiveData<Int>
        get() = indexLiveData

    private val pricesLiveData = MutableLiveData<List<String>>()
    val pricesOutput: LiveData<List<String>>
        get() = pricesLiveData

    private val dealsLiveData = MutableLiveData<List<DealModel>>()
    val dealsOutput: LiveData<List<DealModel>>
        get() = dealsLiveData

    private val offersLiveData = MutableLiveData<List<DealModel>>()
    val offersOutput: LiveData<List<DealModel>>
        get() = offersLiveData

    init {
        // Created but never kept.
        MutableLiveData<Any?>()
    }

    private val detailLiveData = MutableLiveData<CarDetailModel?>()
    val detailOutput: LiveData<CarDetailModel?>
        get() = detailLiveData

    val errorLiveData = MutableLiveData<Pair<String, Boolean>?>()
    val progressLiveData = MutableLiveData<Boolean>()
    /**
     * Read-only view of progressLiveData, so observers get the same values that are posted there.
     */
    val loadingLiveData: LiveData<Boolean>
        get() = progressLiveData

    private var regionCode: String? = null
    private var currencyCode: String? = null
    private var sessionId: String? = null

    private var dealCount = 0
    val liveFlagLiveData = MutableLiveData(false)

    private var car: CarModel? = null
    private var pageIndex = 0

    private val job: Job = Job()
    private val coroutineScope = CoroutineScope(job + Dispatchers.IO)

    val sidLiveData = MutableLiveData<String?>()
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

    /**
     * setValue must run on the main thread.
     */
    fun setIndex(i: Int) {
        indexLiveData.value = i
    }

    /**
     * fetchPrices starts its own coroutine, so this returns without waiting for the detail.
     */
    private fun reload() {
        viewModelScope.launch {
            fetchPrices()
        }
    }

    /**
     * Missing inputs do not stop the request. A missing sid or car sends an empty string, and a
     * missing region falls back to "USD" and "us".
     */
    fun fetchPrices() {
        val sid = (preferences as DefaultPreferences).getSidModel()?.sid ?: ""
        val id = car?.id ?: ""
        val currencyCode = inputExtras?.currencyCode ?: "USD"
        val countryCode = inputExtras?.countryCode ?: "us"

        viewModelScope.launch {
            // postValue can be called from any thread. If several results post before the main
            // thread runs, observers get only the last one.
            detailLiveData.postValue(repository.getCarDetail(sid, id, currencyCode, countryCode))
        }
    }
}
