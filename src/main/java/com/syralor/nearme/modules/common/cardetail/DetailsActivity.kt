/*
 * Shows the detail screen for one car offer. onCreate reads the car, search and tab extras from
 * the launching intent, fills CarDetailViewModel with image and logo URLs, dates, feature chips
 * and location labels, then asks it to fetch prices. LiveData observers drive the rest: provider
 * display lists and tab changes rebuild the deal list through setupProviderTabs, and map clicks or
 * close events open the pickup location or finish the screen. The map shows pickup and dropoff
 * markers and, when they differ, a route fetched off the main thread. Tapping a provider logs
 * analytics, starts a session and opens the booking page in a custom tab, while EventBus
 * CompletedData events, registered in onCreate and unregistered in onDestroy, toggle the loading
 * flag.
 */
package com.syralor.nearme.modules.common.cardetail

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import androidx.activity.viewModels
import androidx.browser.customtabs.CustomTabsIntent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.lifecycleScope
import app.base.HiltBaseActivity
import com.facebook.appevents.AppEventsLogger
import com.syralor.nearme.R
import com.syralor.nearme.dataprovider.AdsData
import com.syralor.nearme.dataprovider.CarModel
import com.syralor.nearme.dataprovider.CompletedData
import com.syralor.nearme.dataprovider.FilterModel2
import com.syralor.nearme.dataprovider.KeyTabModel
import com.syralor.nearme.dataprovider.OfferItem
import com.syralor.nearme.dataprovider.ProviderDisplayModel
import com.syralor.nearme.dataprovider.ProviderModel
import com.syralor.nearme.dataprovider.RegionModel
import com.syralor.nearme.modules.analytics.AnalyticsEvent
import com.syralor.nearme.modules.analytics.AnalyticsManager
import com.syralor.nearme.user_session.body.StartSessionBody
import com.syralor.nearme.util.Common
import com.syralor.nearme.util.DateTimeUtils
import com.syralor.nearme.util.changeStatusBarColorTo
import com.syralor.nearme.util.hideSystemUI
import com.syralor.nearme.util.resetStatusBarColor
import app.databinding.CarDetailBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLog
import app.map.BoundsZoomTask
import app.map.DetailsCallback
import app.map.CarDetailViewModel
import app.map.MapConfigurator
import app.map.LocationListAdapter
import app.map.OfferAdapter
import app.map.ResultsAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.osmdroid.bonuspack.routing.OSRMRoadManager
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.Polyline
import app.preferences.Preferences
import app.preferences.DefaultPreferences
import app.search2.CarInterface
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class DetailsActivity : HiltBaseActivity(2), CarInterface {

    /**
     * Assigned by setContentView in onCreate; mapConfigurator reads binding.mapView, so nothing
     * may touch the map before that assignment.
     */
    lateinit var binding: CarDetailBinding
    lateinit var carDealIndexedAdapter: ResultsAdapter
    lateinit var providerAdapter: LocationListAdapter
    val offerAdapter = OfferAdapter()
    val viewModel: CarDetailViewModel by viewModels()
    /**
     * Built on first access, which happens in addRoutes after binding is set.
     */
    private val mapConfigurator : MapConfigurator by lazy {
        MapConfigurator(this, binding.mapView)
    }
    var carModel: CarModel? = null
    private var searchId: String? = null
    /**
     * Reset to 0 at the start of every setupProviderTabs run, then taken from the non-payNow tab's
     * providerDisplaysIndex.
     */
    var offersIndex = 0
    private var tabPosition = 0
    /**
     * One entry per tab position; setupProviderTabs casts the entry at the chosen index to a list
     * of ProviderDisplayModel.
     */
    var itemList: List<Any?>? = null
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Read once on first use; the cast throws ClassCastException if preferences is any other
     * Preferences type.
     */
    val regionModelLazy: RegionModel? by lazy {
        (preferences as DefaultPreferences).getRegion()
    }

    private val filterLazy: FilterModel2? by lazy {
        // Null when the extra is missing or holds another type, because of the safe cast.
        intent.getSerializableExtra("filterData") as? FilterModel2
    }

    lateinit var preferences: Preferences

    /**
     * Builds a two-line label: the bold name and code, then the location type text.
     */
    fun spannable(
        locType: String,
        airportCode: String,
        airportName: String,
        type: () -> String?
    ): SpannableStringBuilder {
        // The raw name goes through the string lookup first, then only its first character is
        // uppercased; the empty check keeps index 0 from throwing.
        var locationName = Common.checkAndGetCorrespondingString(this, airportName)
        if (locationName.isNotEmpty()) {
            val firstChar = locationName[0]
            locationName = firstChar.uppercase() + locationName.substring(1)
        }
        var name = locationName.replace("_", " ")
        // The lambda's result wins; the cleaned name only shows when it returns null. Example:
        // locType "Paris", airportCode "(CDG)", lambda "CDG" gives "Paris(CDG)" over "CDG".
        val locationName2 = type.invoke() ?: name
        val builder = SpannableStringBuilder(locType + airportCode + "\n" + locationName2)
        try {
            // Bold covers just the first line, characters 0 to locType plus airportCode length,
            // which is 10 for "Paris(CDG)". A failure is printed and the builder comes back
            // unstyled.
            builder.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                locType.plus(airportCode).length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        return builder
    }

    /**
     * Taken from the "completed" extra, default true; false makes onCreate show the loading state.
     */
    private var completed = true

    private var sortedView: String = ""

    private var errorCode: String = ""
    private lateinit var resultsAdapter: ResultsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or wrong-typed "data" extra leaves carModel null, so later lookups fall back
        // to empty strings, 0.0 or an early return.
        carModel = intent.getSerializableExtra("data") as? CarModel
        searchId = intent.getStringExtra("search_id") ?: ""
        errorCode = intent.getStringExtra("error_code") ?: ""
        sortedView = intent.getStringExtra("sorted_view") ?: ""
        completed = intent.getBooleanExtra("completed", true)
        tabPosition = intent.getIntExtra("tabPos", 0)
        // Must run before anything that reads binding, including the lazy mapConfigurator used by
        // addRoutes.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_details)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        // Fill the view model with the selected car's details
        val vm = viewModel
        val car = carModel
        val detailBinding = binding
        vm.carModel = car
        vm.searchId = searchId
        val thumb = car?.car?.thumb
        val store = vm.preferences as DefaultPreferences
        val region = store.getRegion()
        // Null without a region or with a null or empty thumb. A thumb containing "http" is used
        // as is; otherwise it is appended to the domain, so domain D and thumb "/a.png" give
        // "D/a.png".
        vm.imageUrl = if (region != null) {
            val domain = region.fullDomainName ?: ""
            var imageUrl: String? = if (thumb != null && thumb.contains("http")) thumb else domain + thumb
            AppLog.log()
            if (thumb == null || thumb == "") {
                imageUrl = null
            }
            imageUrl
        } else {
            null
        }
        val providerCode = car?.agency?.providerCode ?: ""
        val logoRegion = store.getRegion()
        val providerConfig = store.getAgencyLogo()
        var providerLogoUrl = ""
        // Looks up the provider code in the agency logo config; any exception during the lookup
        // leaves providerLogoUrl empty, and it also stays empty when there is no region.
        try {
            val horizontalUrl =
                providerConfig?.getJSONObject(providerCode)?.getString("horizontalUrl") ?: ""
            if (logoRegion != null) {
                providerLogoUrl = (logoRegion.fullDomainName ?: "") + horizontalUrl
                AppLog.log()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        vm.providerLogoUrl = providerLogoUrl
        // A URL containing "opaque-provider" hides the logo view; every other URL, empty ones
        // included, shows it.
        if (providerLogoUrl.contains("opaque-provider")) {
            detailBinding.providerLogo.visibility = View.GONE
        } else {
            detailBinding.providerLogo.visibility = View.VISIBLE
        }
        // Falls back to "USD" when the region or its currency code is absent.
        val currencyCode = vm.regionModel.value?.currencyCode ?: "USD"
        val context = vm.context
        vm.currencyText.value = context.getString(R.string.currency_in_dts, currencyCode)
        vm.tabPosition.value = tabPosition
        vm.sidLiveData.value = 0
        val dateTime = store.getCarDateModel()
        // If either date fails to format, all three fields fall back to the raw pick-up and
        // drop-off strings.
        try {
            val pickUp = DateTimeUtils.formatDateTimeForDetailsPage(dateTime.pickUp)
            val dropOff = DateTimeUtils.formatDateTimeForDetailsPage(dateTime.dropOff)
            vm.dateRange.value = "$pickUp - $dropOff"
            vm.pickUpDate.value = pickUp
            vm.dropOffDate.value = dropOff
        } catch (e: Exception) {
            e.printStackTrace()
            vm.dateRange.value = dateTime.pickUpDateString
            vm.pickUpDate.value = dateTime.pickUpDateString
            vm.dropOffDate.value = dateTime.dropOffDateString
        }
        // Chips are built in order: passengers, then bags, then recognised features, with
        // unrecognised features appended last.
        val offers = ArrayList<OfferItem>()
        vm.carModel?.car?.passengers?.let { passengers ->
            offers.add(OfferItem(R.drawable.users, passengers.replaceFirstChar { it.uppercase() }))
        }
        vm.carModel?.car?.bags?.let { bags ->
            offers.add(OfferItem(R.drawable.baggage, bags.replaceFirstChar { it.uppercase() }))
        }
        val extras = ArrayList<String>()
        val features = vm.carModel?.car?.features ?: ArrayList()
        for (feature in features) {
            AppLog.log()
            val lower = feature.lowercase()
            // Checks run in order AC, doors, transmission, and the first match wins. The last AC
            // test compares whole words split on non-word characters, so "ac" inside a longer word
            // does not count.
            if (lower.contains(Common.checkAndGetCorrespondingString(context, "air conditioning")) ||
                lower.contains(Common.checkAndGetCorrespondingString(context, "aircon")) ||
                lower.contains(Common.checkAndGetCorrespondingString(context, "a/c")) ||
                lower.split(Regex("\\W+")).contains(Common.checkAndGetCorrespondingString(context, "ac"))
            ) {
                val acText = context.getString(R.string.ac3).replaceFirstChar { it.uppercase() }
                offers.add(OfferItem(R.drawable.ac, acText))
            } else if (lower.contains("doors") ||
                lower.contains(Common.checkAndGetCorrespondingString(context, "doors"))
            ) {
                // Only the literal "doors" is removed, so "4 doors" becomes "4 ".
                offers.add(OfferItem(R.drawable.doors, lower.replace("doors", "")))
            } else if (lower.contains(Common.checkAndGetCorrespondingString(context, "trans")) ||
                lower.contains(Common.checkAndGetCorrespondingString(context, "transmission")) ||
                lower.contains(Common.checkAndGetCorrespondingString(context, "automatic")) ||
                lower.contains(Common.checkAndGetCorrespondingString(context, "manual"))
            ) {
                // Example: "automatic transmission" loses "transmission", has "automatic" swapped
                // for its looked-up string, then gets a capital first letter, giving "Automatic "
                // when the lookup returns the word unchanged.
                val transmission = lower.replace("transmission", "")
                    .replace("automatic", Common.checkAndGetCorrespondingString(context, "automatic"))
                    .replace("manual", Common.checkAndGetCorrespondingString(context, "manual"))
                    .replaceFirstChar { it.uppercase() }
                offers.add(OfferItem(R.drawable.transmission, transmission))
            } else {
                extras.add(feature)
            }
        }
        // Extras keep the order they had in features and all use the same icon.
        for (extra in extras) {
            offers.add(OfferItem(R.drawable.union, extra))
        }
        vm.offerItems.value = offers
        // Called after offerItems is set, so the chips are in place before prices arrive.
        vm.fetchPrices()
        val hasAds = (store.prefs.getString("HAS_ADS", "true") ?: "true") == "true"

        // The activity passes itself as the CarInterface, so provider taps come back to
        // onProviderSelected.
        carDealIndexedAdapter = ResultsAdapter(this)
        binding.recyclerResults.adapter = carDealIndexedAdapter
        binding.offerRecycler.adapter = offerAdapter
        viewModel.offerItems.observe(this, Observer(DetailsCallback(2, this)))
        viewModel.providers.observe(this, Observer(DetailsCallback(1, this)))

        // Keeps the latest lists and rebuilds using the tab position from the intent.
        viewModel.providerDisplays.observe(this) {
            itemList = it
            setupProviderTabs(tabPosition)
        }
        viewModel.mapClick.observe(this) {
            if (it == true) getLocationsInfo()
        }
        // Tab changes rebuild the list from the stored itemList for the newly chosen index.
        viewModel.tabChange.observe(this) {
            setupProviderTabs(it)
        }
        viewModel.closeEvent.observe(this) {
            if (it == true) finish()
        }
        viewModel.headerState.observe(this) { }

        // For non-airport pickups the second line comes from the cleaned location type; otherwise
        // it is the agency's airport code.
        val origin = (preferences as DefaultPreferences).getPickUpLocation()
        val pickName = origin?.name ?: ""
        val pickCode = origin?.apicode?.let { "($it)" } ?: ""
        val pickType = carModel?.agency?.pickupLocation?.locType?.lowercase() ?: ""
        binding.tvPick.text = if (pickType == "non_airport") {
            spannable(pickName, pickCode, pickType) { null }
        } else {
            spannable(pickName, pickCode, pickType) { carModel?.agency?.pickupLocation?.airportCode }
        }

        // Only tab position 1 uses the saved dropoff location; every other position repeats the
        // pickup location.
        val destination = if (tabPosition == 1) {
            (preferences as DefaultPreferences).getDropOffLocation()
        } else {
            (preferences as DefaultPreferences).getPickUpLocation()
        }
        val dropName = destination?.name ?: ""
        val dropCode = destination?.apicode?.let { "($it)" } ?: ""
        val dropType = carModel?.agency?.dropoffLocation?.locType?.lowercase() ?: ""
        binding.tvDrop.text = if (dropType == "non_airport") {
            spannable(dropName, dropCode, dropType) { null }
        } else {
            spannable(dropName, dropCode, dropType) { carModel?.agency?.dropoffLocation?.airportCode }
        }
        // Needs binding and carModel, both set above.
        addRoutes()
        if (!completed) {
            viewModel.loadingLiveData.value = true
        } else {
            viewModel.loadingLiveData.value = false
        }

        // Example: "airport" and code "CDG" give "Airport • CDG" when the lookup returns the word
        // unchanged; with no code only the type is shown.
        var pickupLocationType = carModel?.agency?.pickupLocation?.locType ?: ""
        pickupLocationType = pickupLocationType.lowercase()
        pickupLocationType =
            Common.checkAndGetCorrespondingString(this, pickupLocationType)
        if (pickupLocationType.isNotEmpty()) {
            val firstChar = pickupLocationType[0]
            pickupLocationType =
                firstChar.uppercase() + pickupLocationType.substring(1)
        }
        pickupLocationType = pickupLocationType.replace("_", " ")
        val airportCode = carModel?.agency?.pickupLocation?.airportCode ?: ""
        if (airportCode == "")
            binding.tvType.text = pickupLocationType
        else binding.tvType.text =
            pickupLocationType + " • " + airportCode
        // Only the first policy acts. Its value is used as an index into the filter's policies,
        // and an out-of-range index shows empty text.
        carModel?.filter?.policies?.forEachIndexed { index, i ->
            when (index) {
                0 -> {
                    if (!filterLazy?.policies.isNullOrEmpty()) {
                        val policy = filterLazy?.policies?.getOrNull(i)
                        binding.tvCancelation.text = policy?.valueDisplay ?: ""
                    }
                }
            }
        }

        // Paired with the unregister in onDestroy; onEvent is the subscriber.
        EventBus.getDefault().register(this)
    }

    /**
     * Opens the pickup location in Google Maps.
     */
    fun getLocationsInfo() {
        // Missing coordinates fall back to 0.0, which yields a query for 0.0,0.0.
        val lat = carModel?.agency?.pickupLocation?.lat ?: 0.0
        val lon = carModel?.agency?.pickupLocation?.lon ?: 0.0
        val dropLat = carModel?.agency?.dropoffLocation?.lat ?: 0.0
        val dropLon = carModel?.agency?.dropoffLocation?.lon ?: 0.0
        val location = "pick"
        val url = if (location == "pick") {
            "https://www.google.com/maps/search/?api=1&query=" +
                    "$lat,$lon"
        } else {
            "https://www.google.com/maps/search/?api=1&query=" +
                    "$dropLat,$dropLon"
        }
        // startActivity throws ActivityNotFoundException if no app can handle the view intent.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * statusCode is the index into itemList; an invalid index throws, and the outer catch leaves
     * the adapter untouched after the header fields have been reset.
     */
    fun setupProviderTabs(statusCode: Int) {
        try {
            binding.tvShowDeals.visibility = View.GONE
            dealsIndex = 0
            payNowIndex = 0
            offersIndex = 0
            val res = java.util.ArrayList<ProviderDisplayModel>()
            itemList?.run {
                // Entry types split three ways: "tablist" fills the two tab headers, "navigation"
                // fills the show-deals toggle, and everything else goes to the adapter content.
                val list = this[statusCode] as List<ProviderDisplayModel>?
                list?.forEach { pDM ->
                    if (pDM.type == "tablist") {
                        pDM.tabs?.let {
                            if (it.isNotEmpty()) {
                                it.forEach {
                                    // Both branches write sidLiveData, so with two tabs the last
                                    // one processed decides it. Example: a selected payNow tab
                                    // sets 0, then an unselected other tab also sets 0.
                                    if (it.id == "payNow") {
                                        payNowIndex = it.providerDisplaysIndex ?: 0
                                        binding.tvPaynow.text = it.title ?: getString(R.string.offers)
                                        binding.tvOffersSubtitlePaynow.text = it.subtitle ?: getString(R.string.paynow)
                                        if (it.selected == true) {
                                            viewModel.sidLiveData.value = 0
                                        }
                                        else {
                                            viewModel.sidLiveData.value = 1
                                        }
                                    } else {
                                        offersIndex = it.providerDisplaysIndex ?: 0
                                        val title = it.title ?: getString(R.string.no_offers)
                                        binding.tvOffers.text = title
                                        // The tab is dimmed to half opacity when its title matches
                                        // the no-offers text, ignoring case.
                                        if (title.lowercase() == getString(R.string.no_offers).lowercase()) {
                                            binding.tvOffers.alpha = .5f
                                            binding.tvOffersSubtitle.alpha = .5f
                                        } else {
                                            binding.tvOffers.alpha = 1f
                                            binding.tvOffersSubtitle.alpha = 1f
                                        }
                                        binding.tvOffersSubtitle.text = it.subtitle ?: getString(R.string.payatpick)
                                        if (it.selected == true) {
                                            viewModel.sidLiveData.value = 1
                                        }
                                        else {
                                            viewModel.sidLiveData.value = 0
                                        }
                                    }
                                }
                            }
                        }
                    } else if (pDM.type == "navigation") {
                        binding.tvShowDeals.visibility = View.VISIBLE
                        // Text is lowercased before the two phrases are swapped for their
                        // looked-up strings, so the match does not depend on case.
                        var text = pDM.text?.lowercase()
                        text = text?.replace(
                            "show less",
                            Common.checkAndGetCorrespondingString(this@DetailsActivity, "show less")
                        )
                        text = text?.replace(
                            "more deals from",
                            Common.checkAndGetCorrespondingString(
                                this@DetailsActivity,
                                "more deals from"
                            )
                        )
                        binding.tvShowDeals.text = text
                        dealsIndex = pDM.providerDisplaysIndex ?: 0
                    } else res.add(pDM)
                }
            }
            // Items always come from detailLiveData's providers, while content holds the filtered
            // display models from this pass.
            carDealIndexedAdapter.items.clear()
            carDealIndexedAdapter.items.addAll(viewModel.detailLiveData.value?.providers.orEmpty())
            carDealIndexedAdapter.content = res
            carDealIndexedAdapter.notifyDataSetChanged()
            val vm = viewModel
            // The header reload runs in the view model's scope after every rebuild.
            vm.viewModelScope.launch {
                vm.loadDetailsHeader()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    var payNowIndex = 0
    var dealsIndex = 0

    /**
     * Puts the pickup and dropoff markers on the map and draws the driving route between them.
     */
    fun addRoutes() {
        // Any missing coordinate returns before markers or routes are added.
        val lat = carModel?.agency?.pickupLocation?.lat ?: return
        val lon = carModel?.agency?.pickupLocation?.lon ?: return
        val dropLat = carModel?.agency?.dropoffLocation?.lat ?: return
        val dropLon = carModel?.agency?.dropoffLocation?.lon ?: return
        val start = GeoPoint(lat, lon)
        val end = GeoPoint(dropLat, dropLon)
        val points = arrayListOf(start)
        // Equal pickup and dropoff points collapse to one waypoint, which gives a single marker
        // and no route.
        if (start != end) {
            points.add(end)
        }
        val configurator = mapConfigurator
        configurator.waypoints = points
        val size = points.size
        if (size == 1) {
            configurator.addMarker(configurator.waypoints.first(), R.drawable.pick_marker)
        } else if (size > 1) {
            configurator.addMarker(configurator.waypoints.first(), R.drawable.pick_marker)
            configurator.addMarker(configurator.waypoints.last(), R.drawable.drop_marker)
        }
        val mapView = configurator.mapView
        // The road request runs on the IO dispatcher and the overlay is added back on the
        // lifecycle scope, so it is dropped if the activity is destroyed first.
        if (configurator.waypoints.size >= 2) {
            val roadManager = OSRMRoadManager(configurator.context)
            val waypoints = configurator.waypoints
            lifecycleScope.launch {
                val road = withContext(Dispatchers.IO) { roadManager.getRoad(waypoints) }
                val roadOverlay = Polyline()
                val paint = roadOverlay.outlinePaint
                paint.color = 0x800000FF.toInt()
                paint.strokeWidth = 5.0f
                // When getRoad returns null, an empty polyline is still added.
                if (road != null) {
                    roadOverlay.setPoints(road.mRouteHigh)
                }
                paint.color = Color.BLACK
                paint.strokeWidth = 8.0f
                mapView.overlays.add(roadOverlay)
                mapView.invalidate()
            }
        }
        // A single point is centred at zoom 15. Two points are fitted with BoundsZoomTask once the
        // map has had its first layout, so the view size is known.
        when (configurator.waypoints.size) {
            0 -> {}
            1 -> {
                mapView.controller.setCenter(configurator.waypoints.first())
                mapView.controller.setZoom(15.0)
                mapView.invalidate()
            }
            else -> mapView.addOnFirstLayoutListener(BoundsZoomTask(configurator, 100))
        }
        mapView.invalidate()
    }

    /**
     * This CarInterface callback and the three below do nothing on this screen; only
     * onProviderSelected acts.
     */
    override fun onKeyTabSelected(data: KeyTabModel) {

    }

    override fun onAdsClicked(data: AdsData) {

    }

    override fun onCarPicked(model: CarModel) {

    }

    override fun onCarInfoClicked(model: CarModel) {

    }

    override fun onProviderSelected(data: ProviderModel, buttonText: String) {
        // Encoded so it can sit inside a query parameter; if encoding throws, the raw URL is used.
        var providerUrl = data.url.orEmpty()
        try {
            providerUrl = URLEncoder.encode(providerUrl, "utf-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        // The cluster value defaults to "4" when it has not been stored.
        val clustervalue =
            (preferences as DefaultPreferences).prefs.getString("cluster_val", "4") ?: "4"

        val countryCode = regionModelLazy?.countryCode ?: ""
        // The booking link carries the encoded provider URL, the region country code and the
        // cluster value.
        val url = "https://connect.booking.example/book/car?url=${providerUrl}&countryCode=${countryCode}&cluster=$clustervalue"
        val vm = viewModel
        val origin = (vm.preferences as DefaultPreferences).getPickUpLocation()
        // The location falls back from the pickup name to its city name.
        val params = mapOf(
            "provider" to data.name,
            "text" to buttonText,
            "type" to vm.carModel?.car?.carclass,
            "count" to vm.carModel?.car?.passengers,
            "location" to (origin?.name ?: origin?.cityname),
            "region" to vm.regionModel.value?.countryName
        ) as Map<String, Any>
        vm.analytics.logEvent(
            AnalyticsEvent.ProviderButton(
                params
            )
        )
        AppLog.log()
        AppEventsLogger.newLogger(vm.context).logEvent("fb_mobile_initiated_checkout")
        val builder = CustomTabsIntent.Builder()
        builder.setShowTitle(true)
        builder.setInstantAppsEnabled(true)
        val customTabsIntent: CustomTabsIntent = builder.build()
        val store = preferences as DefaultPreferences
        // The route is "push" or "local" when the notification label says so; any other label uses
        // the stored organic value.
        val body = StartSessionBody(
            user_id = store.getSessionUserId(),
            type = "api",
            route = when (store.getNotifLabel()) {
                "push" -> "push"
                "local" -> "local"
                else -> store.getOrganic()
            },
            vertical = "car",
            country_code = countryCode
        )
        // The session starts asynchronously; the page opens without waiting for it.
        viewModel.coroutineScope.launch {
            viewModel.startSession(body)
        }

        try {
            // The intent is tied to one browser package; if that package is missing, launchUrl
            // throws, the catch prints it, and no page opens.
            customTabsIntent.intent.setPackage("com.android.chrome")
            customTabsIntent.launchUrl(this, Uri.parse(url))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so no events arrive after teardown begins.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onEvent(completedData: CompletedData) {
        AppLog.log()
        // Completed events turn loading off, and incomplete ones turn it on.
        viewModel.loadingLiveData.value = !completedData.completed
    }

    override fun onPause() {
        super.onPause()
        // Undoes the white status bar set in onResume.
        resetStatusBarColor()
    }

    override fun onResume() {
        super.onResume()
        changeStatusBarColorTo(R.color.white)
        // Sends a screen view on every resume, not just the first.
        analyticsManager.sendScreenViewEvent(this)

    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The system UI is hidden again each time the window regains focus.
        if (hasFocus) {
            hideSystemUI()
        }
    }
}
