/*
 * Hosts the car search form. It binds SearchViewModel to the layout and fills a two-column grid
 * and a horizontal list with adapters from SearchLazyFactory. LiveData changes, clicks and picker
 * results are routed to SearchClickHandler or TabPositionResultCallback instances, each picked by
 * an integer index. Every resume recolours the status bar, reloads the stored locations and
 * refreshes the ad session. startSearch reports the search, may push a Mailchimp contact, opens
 * SearchActivity with the tab flag and then records the search as a recent one.
 */
package app.search

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import location.ui.LocationAdapter
import location.ui.RecentSearchAdapter
import app.databinding.FilterBindingBase
import logging.AppLog
import app.startup.MainUiState
import app.preferences.Preferences
import app.preferences.DefaultPreferences
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.mailchimp.sdk.api.model.Contact
import com.mailchimp.sdk.api.model.ContactStatus
import com.mailchimp.sdk.main.Mailchimp
import com.syralor.nearme.dataprovider.event_bus.MessageEvent
import com.syralor.nearme.R
import com.syralor.nearme.dataprovider.LocationListModel
import com.syralor.nearme.dataprovider.RegionModel
import com.syralor.nearme.dataprovider.SelectedDateTimeModel
import com.syralor.nearme.modules.analytics.AnalyticsEvent
import com.syralor.nearme.modules.analytics.AnalyticsManager
import com.syralor.nearme.modules.common.search.SearchActivity
import com.syralor.nearme.util.EventBus
import com.syralor.nearme.util.changeStatusBarColorTo
import com.syralor.nearme.util.resetStatusBarColor
import com.syralor.nearme.util.setSafeOnClickListener
import com.syralor.nearme.util.setWishesMsg
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.facebook.appevents.AppEventsLogger
import androidx.core.app.ActivityOptionsCompat

@AndroidEntryPoint
class CarSearchFragment : HiltFragment(0) {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    val carViewModel: SearchViewModel by viewModels()
    /**
     * Built lazily so that the factory receives the fragment once it is in use, and the result is
     * cast, so a factory result of another type throws ClassCastException on first access.
     */
    val adsAdapter by lazy { SearchLazyFactory(this, 0)() as LocationAdapter }
    /**
     * Read once on first access, so a region change in the view model after that is not seen by
     * startSearch.
     */
    val regionModelDelegate: RegionModel? by lazy { carViewModel.getRegion() }
    val nativeAdapter by lazy { SearchLazyFactory(this, 1)() as RecentSearchAdapter }
    /**
     * Scoped to the host activity, so hasNetwork and result are shared with it rather than owned
     * by this fragment.
     */
    private val carDetailsViewModelDelegate: MainUiState by activityViewModels()

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var eventBus: EventBus

    @Inject
    lateinit var preferences: Preferences

    var refreshOnResume: Boolean = true

    /**
     * Assigned in onCreateView, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FilterBindingBase

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_car, container, false)
        binding.setFilterModel(carViewModel)
        // Using the view lifecycle lets the binding's LiveData expressions update while the view
        // exists and stop when it is destroyed, even if the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        resetStatusBarColor()
    }

    override fun onResume() {
        super.onResume()
        changeStatusBarColorTo(R.color.blue_dark)
        refreshOnResume = true
        // Locations are reloaded at once, while the session refresh is a suspend call and so runs
        // in the view model's scope.
        carViewModel.updateLocations()
        carViewModel.viewModelScope.launch {
            carViewModel.refreshSessionData()
        }
        analyticsManager.sendScreenViewEvent(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        setWishesMsg(binding.filterHeader.tvWishMsg)

        // The first list is a two-column grid of ads, and its item clicks go to handler index 1,
        // set below.
        binding.listFirst.run {
            adapter = adsAdapter
            layoutManager = GridLayoutManager(requireContext(), 2)
        }

        binding.listSecond.run {
            layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = nativeAdapter
        }

        // Tab 0 clears the stored drop-off.
        carViewModel.tabPos.addOnPropertyChangedCallback(TabPositionObserver(this))

        // Each observer is a SearchClickHandler with its own index (3 to 7), and all are bound to
        // viewLifecycleOwner so they are removed with the view.
        with(carViewModel) {
            origin.observe(viewLifecycleOwner, Observer(SearchClickHandler(this@CarSearchFragment, 3)))
            destination.observe(viewLifecycleOwner, Observer(SearchClickHandler(this@CarSearchFragment, 4)))
            recentSearches.observe(viewLifecycleOwner, Observer(SearchClickHandler(this@CarSearchFragment, 5)))
            resultLive.observe(viewLifecycleOwner, Observer(SearchClickHandler(this@CarSearchFragment, 6)))
        }
        carDetailsViewModelDelegate.hasNetwork.observe(viewLifecycleOwner, Observer(SearchClickHandler(this, 7)))

        // Null or empty messages are ignored.
        carDetailsViewModelDelegate.result.observe(viewLifecycleOwner) { renderScreenInstance(it) }

        // setSafeOnClickListener wraps the hint text's click with handler index 0.
        binding.hintText.setSafeOnClickListener(SearchClickHandler(this, 0))
        adsAdapter.clickListener = SearchClickHandler(this, 1)

        // A tab change posted by the pickers or their results refreshes the form from the stored
        // locations.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED and is cancelled when it
            // falls below it, so bus events are only handled while the screen is visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                eventBus.getEvents().collect {
                    // Only a TabPos event naming a tab other than the current tabPos triggers a
                    // reload, so an event for the already selected tab does nothing.
                    if (it is MessageEvent.TabPos && it.tabPos != carViewModel.tabPos.get()) carViewModel.updateLocations()
                }
            }
        }
    }

    /**
     * intentExtraFlag 0 is logged as Same Drop-off and any other value as Different drop-off, and
     * the same flag goes to SearchActivity as the tabpos extra.
     */
    fun startSearch(
        pickupLocation: LocationListModel,
        dropOffLocation: LocationListModel,
        selectedDateTime: SelectedDateTimeModel,
        intentExtraFlag: Int,
        view: View
    ) {
        val firebaseUser = Firebase.auth.currentUser
        // The contact is sent only for a signed-in Firebase user with an email when the stored
        // mail_chimp_place_event string is exactly "true". The cast to DefaultPreferences throws
        // if another Preferences type is injected.
        if (firebaseUser != null && firebaseUser.email != null && ((preferences as DefaultPreferences).prefs.getString(
                "mail_chimp_place_event", "false"
            ) ?: "false") == "true"
        ) {
            AppLog.v()

            // Mailchimp contact with the searched place and dates

            val pickdate: String = selectedDateTime.pickUpDateString ?: ""
            val dropdate: String = selectedDateTime.dropOffDateString ?: ""
            val firebaseplacedata: String
            // For an ap location FPLACE is its ap code, or NYC when missing. Otherwise a
            // displayname of "New York, NY" with ctid 123 first becomes "New York,NY", then
            // "New-York,NY", giving "New-York,NY-c123". A null displayname is written as null and
            // a null ctid as 15830.
            if (pickupLocation.loctype == "ap") {
                firebaseplacedata = pickupLocation.ap ?: "NYC"
            } else {
                firebaseplacedata = "${
                    pickupLocation.displayname?.replace(", ", ",")?.replace(" ", "-")
                }-c${pickupLocation.ctid ?: "15830"}"
            }

            // Missing fields are sent as empty strings, CCODE falls back to US when the region is
            // unknown, and the contact is always marked SUBSCRIBED.
            val contact = Contact.Builder(firebaseUser.email ?: "").setMergeField(
                "FNAME", firebaseUser.displayName ?: ""
            ).setMergeField(
                "PLACE", pickupLocation.name ?: ""
            ).setMergeField("FPLACE", firebaseplacedata).setMergeField(
                "COUNTRY", pickupLocation.country ?: ""
            ).setMergeField(
                "CCODE", regionModelDelegate?.countryCode ?: "US"
            ).setMergeField("SDATE", pickdate)
                .setMergeField("EDATE", dropdate).setMergeField(
                    "ENCID",
                    (preferences as DefaultPreferences).prefs.getString("email_label", "") ?: ""
                ).setMergeField(
                    "LTYPE", carViewModel.toSearchType(pickupLocation.kayakType)
                ).setMergeField("CTID", pickupLocation.kayakId ?: "")
                .setContactStatus(
                    ContactStatus.SUBSCRIBED
                ).build()
            Mailchimp.sharedInstance().createOrUpdateContact(contact)
        }

        // sortedMapOf orders the parameters by key, the two dates may be null, and a missing
        // region is sent as the text null.
        val analyticsParams = sortedMapOf(
            "text" to "Search Cars",
            "location" to "${pickupLocation.name}(${pickupLocation.apicode})",
            "date" to selectedDateTime.pickUpDateString,
            "dropoff_date" to selectedDateTime.dropOffDateString,
            "time" to selectedDateTime.pickUpTime.toString(),
            "dropoff_time" to selectedDateTime.dropOffTime.toString(),
            "dropoff_location" to "${dropOffLocation.name}(${dropOffLocation.apicode})",
            "region" to (regionModelDelegate?.countryName ?: "null"),
            "type" to if (intentExtraFlag == 0) "Same Drop-off" else "Different drop-off"
        )
        analyticsManager.logEvent(AnalyticsEvent.SearchButton(analyticsParams))
        AppEventsLogger.newLogger(carViewModel.app).logEvent("fb_mobile_search")

        // launch the Search activity with a transition from the centre of the clicked view
        val options = ActivityOptionsCompat.makeScaleUpAnimation(
            view, view.width / 2, view.height / 2, 0, 0
        ).toBundle()

        // The last two zero arguments give the scale-up a zero-size start, so the activity grows
        // from the centre point of the clicked view.
        startActivity(
            Intent(requireActivity(), SearchActivity::class.java).putExtra(
                "tabpos", intentExtraFlag
            ), options
        )

        // The recent-search insert runs in the view model's scope after the launch, not in the
        // view's lifecycle scope.
        carViewModel.viewModelScope.launch {
            RecentSearchInserter(carViewModel, pickupLocation, dropOffLocation, selectedDateTime).insert()
        }
    }

    private fun renderScreenInstance(message: String?) {
        if (!message.isNullOrEmpty()) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Registered as property initializers so both launchers exist before the fragment is created,
     * as the Activity Result API requires. Each passes its own index to TabPositionResultCallback.
     */
    val pickUpLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TabPositionResultCallback(this, 0))

    val dropOffLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TabPositionResultCallback(this, 1))
}
