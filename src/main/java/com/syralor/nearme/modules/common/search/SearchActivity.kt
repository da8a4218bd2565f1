/*
 * Shows car rental search results and turns taps on them into booking links, detail screens and
 * analytics events. onCreate binds the layout to SearchViewModel, builds the three-column car grid
 * and the key-tab list, starts the search and the optional ad load, then observes seven LiveData
 * streams through SearchEventHandler instances told apart by index. The CarInterface callbacks
 * come from the adapters: key tabs update the view model's search state; car and ad taps log
 * analytics, send a start-session body on the view model's coroutine scope and open a URL in a
 * custom tab; info taps open DetailsActivity. Preferences is cast to DefaultPreferences wherever
 * session, routing or location values are read. A network receiver is registered in onStart and
 * removed in onStop.
 */
package com.syralor.nearme.modules.common.search

import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.base.HiltBaseActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.BundleCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SearchBinding
import com.facebook.appevents.AppEventsLogger
import logging.AppLog
import app.preferences.Preferences
import app.preferences.DefaultPreferences
import app.search2.CarInterface
import app.search2.CarListAdapter
import app.search2.KeyTabAdapter
import app.search2.NativeAdImpressionTracker
import app.search2.SearchEventHandler
import app.search2.SearchSetupLambda
import app.search2.SearchViewModel
import com.syralor.nearme.R
import com.syralor.nearme.dataprovider.AdsData
import com.syralor.nearme.dataprovider.CarModel
import com.syralor.nearme.dataprovider.KeyTabModel
import com.syralor.nearme.dataprovider.ProviderModel
import com.syralor.nearme.dataprovider.RegionModel
import com.syralor.nearme.modules.analytics.AnalyticsEvent
import com.syralor.nearme.modules.analytics.AnalyticsManager
import com.syralor.nearme.modules.common.cardetail.DetailsActivity
import com.syralor.nearme.user_session.body.StartSessionBody
import com.syralor.nearme.util.AppReviewManager
import com.syralor.nearme.util.Common
import com.syralor.nearme.util.Event
import com.syralor.nearme.util.NetworkChangeReceiver
import com.syralor.nearme.util.changeStatusBarColorTo
import com.syralor.nearme.util.hideSystemUI
import com.syralor.nearme.util.resetStatusBarColor
import dagger.hilt.android.AndroidEntryPoint
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.LinkedHashSet
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SearchActivity : HiltBaseActivity(7), CarInterface {

    companion object {
        /**
         * Fallback tab position used when the launching intent carries no "tabpos" extra.
         */
        const val DEFAULT_POSITION = 0
    }

    lateinit var binding: SearchBinding
    lateinit var carAdapter: CarListAdapter
    lateinit var locationAdapter: KeyTabAdapter
    /**
     * Read once in onCreate; it seeds the view model's dropOffType and is forwarded to
     * DetailsActivity.
     */
    private var tabPos = 0
    var hasPendingSearch = false

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    val viewModel by viewModels<SearchViewModel>()
    val lazyTabs = lazy(SearchSetupLambda(this, 0))
    /**
     * A LinkedHashSet keeps insertion order and drops duplicate entries.
     */
    val seenProviders = LinkedHashSet<Any>()
    val resultItems = ArrayList<Any>()
    /**
     * The first access runs the SearchSetupLambda initializer, and later accesses reuse the cached
     * result.
     */
    private val regionModel = lazy(SearchSetupLambda(this, 1))
    private var isFirstLoad = true
    private lateinit var networkChangeReceiver: NetworkChangeReceiver
    private lateinit var intentFilter : IntentFilter
    lateinit var appReviewManager: AppReviewManager

    // 24 Hour format
    private val timeFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("HH:mm:ss")
    /**
     * Local date-time with a literal 'T' separator and no zone or offset.
     */
    private val dateTimeFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
    /**
     * Date only, with no time part.
     */
    private val dateFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("yyyy-MM-dd")

    /**
     * The cast accepts null, but a non-null value that is not a RegionModel throws
     * ClassCastException.
     */
    fun getRegionModel(): RegionModel? {
        return regionModel.value as RegionModel?
    }


    /**
     * The tab's key becomes the search text. A null position array is treated as empty, so both
     * tabs and the posted Event always get a non-null list.
     */
    override fun onKeyTabSelected(data: KeyTabModel) {
        viewModel.apply {
            searchText = data.key.toString()
            val posArray = data.posArray ?: emptyList()
            tabs = posArray
            eventLiveData.value = Event(posArray)
            // The job restarts only when the view model reports a pending request; otherwise the
            // new tab state waits for the next search.
            if (hasPendingRequest) restartJob()
        }
    }

    override fun onAdsClicked(data: AdsData?) {
        val url =
            (getRegionModel()?.fullDomainName ?: "http://www.kayak.com/").replace("http://", "https://").plus(
                data?.deepLink
            )
        AppLog.d()
        // Route mapping: a notifLabel of "push" or "local" is passed through as is, and any other
        // label falls back to the stored organic value.
        val startSessionBody = StartSessionBody(
            user_id = (preferences as DefaultPreferences).sessionUserId,
            type = "ads",
            tag = data?.site,
            route = when ((preferences as DefaultPreferences).notifLabel) {
                "push" -> "push"
                "local" -> "local"
                else -> (preferences as DefaultPreferences).organic
            },
            vertical = "car",
            country_code = getRegionModel()?.countryCode
        )
        // Sent without waiting, so the tab opens without blocking on the session call.
        viewModel.coroutineScope.launch {
            viewModel.sendStartSession(startSessionBody)
        }
        analyticsManager.logEvent(
            AnalyticsEvent.ADClickNativeKayak(
                mapOf(
                    "text" to data?.bookingButtonText,
                    "region" to getRegionModel()?.countryName,
                    "currency" to getRegionModel()?.currencyCode,
                    "type" to "native_ad",
                    "provider" to "kayak",
                    "location" to (preferences as DefaultPreferences).pickUpLocation?.name,
                    "dropoff_location" to (preferences as DefaultPreferences).dropOffLocation?.name
                ) as Map<String, Any>
            )
        )
        AppEventsLogger.newLogger(viewModel.application).logEvent("fb_mobile_initiated_checkout")

        // Open the link in a Chrome custom tab
        val customTabIntent = Intent(Intent.ACTION_VIEW)
        val extras = Bundle()
        // Putting a null SESSION binder in the extras makes the intent valid for a custom tab even
        // though no session is bound.
        BundleCompat.putBinder(extras, "android.support.customtabs.extra.SESSION", null)
        customTabIntent.putExtras(extras)
        customTabIntent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1)
        customTabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
        // Copies the extras assembled on customTabIntent into the builder's intent; only extras
        // are copied, not the ACTION_VIEW action.
        val customTab = CustomTabsIntent.Builder().build().apply { intent.putExtras(customTabIntent) }
        try {
            // Pinning the package makes the launch fail instead of falling back to another
            // browser. The catch below logs that failure, or any other, so the tap does nothing
            // and the app does not crash.
            customTab.intent.setPackage("com.android.chrome")
            customTab.launchUrl(this, Uri.parse(url))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCarPicked(model: CarModel) {
        // Only the first provider's URL is used; a null or empty provider list gives an empty
        // string.
        val baseUrl = if (model.providers.isNullOrEmpty()) "" else model.providers?.get(0)?.url ?: ""
        val encodedUrl = try {
            URLEncoder.encode(baseUrl, "utf-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            baseUrl
        }

        // Falls back to "4" both when the key is absent and when the stored value is null.
        val cluster = (preferences as DefaultPreferences).prefs.getString("cluster_val", "4") ?: "4"
        val countryCode = getRegionModel()?.countryCode ?: ""
        val url = "https://links.carsearch.example/book/car?url=$encodedUrl&countryCode=$countryCode&cluster=$cluster"

        AppLog.d()
        viewModel.apply {
            val posInSearchResults = searchText
            val searchSpecial = resultCount.toString()
            model.car?.features?.forEach { feature ->
                if (feature.contains(Common.checkAndGetCorrespondingString(application, "doors"))) {
                    val sampleFromFilter = feature.lowercase()
                        .replace(Common.checkAndGetCorrespondingString(application, "doors"), "")
                        .replace(" ", "")
                }
            }
            // Prefers the pick-up location's name and falls back to its city name.
            val locationName =
                (preferences as DefaultPreferences).pickUpLocation?.name ?: (preferences as DefaultPreferences).pickUpLocation?.cityname
            analyticsManager.logEvent(
                AnalyticsEvent.ProviderButton(
                    mapOf(
                        "provider" to model.providers?.getOrNull(0)?.name,
                        "text" to "Book now",
                        "type" to model.car?.carclass,
                        "count" to model.car?.passengers,
                        "location" to locationName,
                        "region" to getRegionModel()?.countryName,
                    ) as Map<String, Any>
                )
            )
        }
        // Same route mapping as in onAdsClicked, but typed "api", with no tag and with the country
        // code already computed above.
        val startSessionBody = StartSessionBody(
            user_id = (preferences as DefaultPreferences).sessionUserId,
            type = "api",
            route = when ((preferences as DefaultPreferences).notifLabel) {
                "push" -> "push"
                "local" -> "local"
                else -> (preferences as DefaultPreferences).organic
            },
            vertical = "car",
            country_code = countryCode
        )
        viewModel.coroutineScope.launch {
            viewModel.sendStartSession(startSessionBody)
        }
        AppEventsLogger.newLogger(viewModel.application).logEvent("fb_mobile_initiated_checkout")

        // Open the link in a Chrome custom tab
        val customTabIntent = Intent(Intent.ACTION_VIEW)
        val extras = Bundle()
        BundleCompat.putBinder(extras, "android.support.customtabs.extra.SESSION", null)
        customTabIntent.putExtras(extras)
        customTabIntent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1)
        customTabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
        val customTab = CustomTabsIntent.Builder().build().apply { intent.putExtras(customTabIntent) }
        try {
            customTab.intent.setPackage("com.android.chrome")
            customTab.launchUrl(this, Uri.parse(url))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCarInfoClicked(model: CarModel) {

        // Taps are ignored while results are still loading.
        if (viewModel.loadingView.value == true) return
        viewModel.apply {
            model.car?.features?.forEach { feature ->
                if (feature.contains(Common.checkAndGetCorrespondingString(application, "doors"))) {
                    val sampleFromFilter = feature.lowercase()
                        .replace(Common.checkAndGetCorrespondingString(application, "doors"), "")
                        .replace(" ", "")
                }
            }
        }

        // Carries the car, the current filter and the view model's search state to
        // DetailsActivity, along with the tab position from the launching intent.
        val detailIntent = Intent(this, DetailsActivity::class.java)
        detailIntent.putExtra("data", model)
        detailIntent.putExtra("filterData", viewModel.filterModel)
        // Sends the view model's hasPendingRequest flag under the "completed" key.
        detailIntent.putExtra("completed", viewModel.hasPendingRequest)
        detailIntent.putExtra("search_id", viewModel.lastSearchKey)
        detailIntent.putExtra("sorted_view", viewModel.searchText)
        detailIntent.putExtra("error_code", viewModel.resultCount.toString())
        detailIntent.putExtra("tabPos", tabPos)
        startActivity(detailIntent)

    }


    override fun onProviderSelected(data: ProviderModel, buttonText: String) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the view model setup below, which copies tabPos into dropOffType.
        tabPos = intent.getIntExtra("tabpos", DEFAULT_POSITION)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_search)

        binding.setViewModel(viewModel)
        // Without a lifecycle owner, LiveData-bound views in the layout would not update.
        binding.lifecycleOwner = this@SearchActivity
        // The page actions that the binding doesn't send: dates (2), share (4) and reset filters (7).
        binding.dateText.setOnClickListener { viewModel.setPageIndex(2) }
        findViewById<View>(R.id.shareButton)?.setOnClickListener { viewModel.setPageIndex(4) }
        binding.emptyStateText.setOnClickListener { viewModel.setPageIndex(7) }

        carAdapter = CarListAdapter(this@SearchActivity, viewModel, preferences, this@SearchActivity)
        // Three equal columns.
        val layoutManager = GridLayoutManager(this@SearchActivity, 3)

        binding.rvCars.apply {
            setLayoutManager(layoutManager)

            adapter = carAdapter
            // Also called after each layout, so the ad slots shown before any scroll count too.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // A new tracker is created on every scroll callback, so any per-instance state
                // does not persist between calls.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = NativeAdImpressionTracker(this@SearchActivity).track()
            })
        }


        locationAdapter = KeyTabAdapter(this@SearchActivity)
        binding.keyTabList.adapter = locationAdapter

        // Set before suggestionsLiveData is posted, because that post reads dropOffType.
        viewModel.dropOffType = tabPos
        viewModel.apply {
            suggestionsLiveData.value = dropOffType
            // Records whether a connection exists at creation time; it is not refreshed here.
            locationLiveData.value = Common.isInternetAvailable(application)
        }
        // Called before the observers are attached. LiveData still delivers the latest value once
        // the activity is started, so early results are not lost.
        viewModel.search()

        // Load ads only if 'HAS_ADS' is true
        val hasAds = ((viewModel.preferences as DefaultPreferences).prefs.getString("HAS_ADS", "true") ?: "true") == "true"
        if (hasAds) viewModel.loadAds()

        // Initialize errorMessageLiveData with pickup and dropoff info
        val pickUp = (viewModel.preferences as DefaultPreferences).pickUpLocation
        val dropOff = (viewModel.preferences as DefaultPreferences).dropOffLocation
        // Type 0 shows only the pick-up name, as in "A". Any other type shows "A to B", and
        // missing names become empty strings, which can give " to ".
        viewModel.errorMessageLiveData.value = if (viewModel.dropOffType == 0) {
            pickUp?.name ?: ""
        } else {
            "${pickUp?.name ?: ""} to ${dropOff?.name ?: ""}"
        }

        // Runs on the view model's scope rather than the activity's, so it is not cancelled when
        // the activity is destroyed.
        viewModel.viewModelScope.launch {
            viewModel.loadFavorites()
        }

        // Observe LiveData
        viewModel.pageIndexLiveData.observe(this@SearchActivity, Observer(SearchEventHandler(this, 0)))

        viewModel.moreView.observe(this@SearchActivity, Observer(SearchEventHandler(this, 1)))

        viewModel.resultsView.observe(this@SearchActivity, Observer(SearchEventHandler(this, 2)))

        viewModel.keyTabsView.observe(this@SearchActivity, Observer(SearchEventHandler(this, 3)))

        viewModel.eventView.observe(this@SearchActivity, Observer(SearchEventHandler(this, 4)))

        viewModel.loadingView.observe(this@SearchActivity, Observer(SearchEventHandler(this, 5)))

        viewModel.errorView.observe(this@SearchActivity, Observer(SearchEventHandler(this, 6)))
        appReviewManager = AppReviewManager(this@SearchActivity, preferences)
        networkChangeReceiver = NetworkChangeReceiver()
        networkChangeReceiver.registerListener{ isConnected ->

        }
        // Must be set here, before onStart reads this lateinit field to register the receiver.
        intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
    }

    override fun onPause() {
        super.onPause()
        // Undoes the white status bar set in onResume, so the color applies only while this screen
        // is in the foreground.
        resetStatusBarColor()
    }

    override fun onResume() {
        super.onResume()

        changeStatusBarColorTo(R.color.white)

        // Sent on every resume, including returns from DetailsActivity or the custom tab.
        analyticsManager.sendScreenViewEvent(this@SearchActivity)

    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, so the receiver is registered only while the activity is visible and
        // is never unregistered twice.
        registerReceiver(networkChangeReceiver, intentFilter)
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(networkChangeReceiver)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Runs each time the window regains focus, not only once, so the system UI is hidden again
        // after focus returns.
        if (hasFocus) {
            hideSystemUI()
        }
    }
}
