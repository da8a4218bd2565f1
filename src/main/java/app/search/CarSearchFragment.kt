package app.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import location.ui.LocationAdapter
import location.ui.RecentSearchAdapter
import app.databinding.FragmentCarBinding
import logging.AppLog
import app.startup.MainUiState
import app.preferences.Preferences
import app.preferences.DefaultPreferences
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.mailchimp.sdk.api.model.Contact
import com.mailchimp.sdk.api.model.ContactStatus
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
import t4.k0_2
import y0.j_2

/**
 * Search screen with pick-up and drop-off location lists, recent searches, and a search button
 * that logs analytics and opens SearchActivity.
 */
@AndroidEntryPoint
class CarSearchFragment : HiltFragment() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    private val carViewModelDelegate: SearchViewModel by viewModels()
    private val adsAdapterDelegate by lazy { LocationAdapter() }
    /**
     * Read once on first access, so later changes to the view model's region are not seen here.
     */
    private val regionModelDelegate: RegionModel? by lazy { carViewModelDelegate.region }
    private val nativeAdapterDelegate by lazy { RecentSearchAdapter() }
    /**
     * Scoped to the host activity, so its messages are shared with other fragments of that
     * activity.
     */
    private val carDetailsViewModelDelegate: MainUiState by activityViewModels()

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var eventBus: EventBus

    @Inject
    lateinit var preferences: Preferences

    private var refreshOnResume: Boolean = true

    private lateinit var binding: FragmentCarBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_car, container, false)
        binding.setFilterModel(carViewModelDelegate)
        // Bindings follow the view's lifecycle, so LiveData in the layout stops updating once the
        // view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        resetStatusBarColor(this)
    }

    override fun onResume() {
        super.onResume()
        // Set here and reset in onPause, so the colour only applies while this screen is visible.
        changeStatusBarColorTo(this, R.color.blue_dark)
        refreshOnResume = true
        carViewModelDelegate.updateLocations()
        // Runs in the view model's scope, so pausing the fragment does not cancel the refresh.
        carViewModelDelegate.viewModelScope.launch {
            carViewModelDelegate.refreshSessionData()
        }
        analyticsManager.sendScreenViewEvent(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        setWishesMsg(binding.layoutWish.tvWishMsg)

        binding.rvLocations.run {
            adapter = adsAdapterDelegate
            layoutManager = GridLayoutManager(requireContext(), 2)
        }

        binding.rvRecentSearches.run {
            layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = nativeAdapterDelegate
        }

        // When the tab changes, selLocation is pointed at the location that belongs to the new
        // tab.
        carViewModelDelegate.tabPos.addOnPropertyChangedCallback(
            object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    updateTabIndex()
                }
            }
        )

        with(carViewModelDelegate) {
            // Origin and destination updates both go through updateResultList, which picks the
            // list to show from the current tab.
            originLiveData.observe(viewLifecycleOwner) { updateResultList(it) }
            destinationLiveData.observe(viewLifecycleOwner) { updateResultList(it) }
            recentSearches.observe(viewLifecycleOwner) { updateRecentSearchAdapter(it) }
            resultLive.observe(viewLifecycleOwner) { renderScreenInstance(it) }
        }

        // Messages from both view models are shown the same way; null or empty messages are
        // ignored.
        carDetailsViewModelDelegate.result.observe(viewLifecycleOwner) { renderScreenInstance(it) }

        binding.tvSearchBtn.setSafeOnClickListener {
            // If any of the three values is missing, the click does nothing. A tab position that
            // was never set counts as 0.
            startSearch(
                carViewModelDelegate.loc1.value ?: return@setSafeOnClickListener,
                carViewModelDelegate.loc2.value ?: return@setSafeOnClickListener,
                carViewModelDelegate.selectedDateTime.value
                    ?: return@setSafeOnClickListener,
                carViewModelDelegate.tabPos.get() ?: 0,
                it
            )
        }

        // Tapping a location in the grid only shows a "coming soon" toast.
        adsAdapterDelegate.clickListener = {
            Toast.makeText(
                requireContext(),
                this@CarSearchFragment.getString(R.string.txt_coming_soon),
                Toast.LENGTH_SHORT
            ).show()
        }

    }

    /**
     * intentExtraFlag is the tab position. It is sent as the "tabpos" extra and decides the
     * analytics "type" value.
     */
    private fun startSearch(
        pickupLocation: LocationListModel,
        dropOffLocation: LocationListModel,
        selectedDateTime: SelectedDateTimeModel,
        intentExtraFlag: Int,
        view: View
    ) {
        val firebaseUser = Firebase.auth.currentUser
        // Runs only for a signed-in user with an email when the "mail_chimp_place_event" pref is
        // the string "true". A missing pref counts as "false".
        if (firebaseUser != null && firebaseUser.email != null && ((preferences as DefaultPreferences).prefs.getString(
                "mail_chimp_place_event", "false"
            ) ?: "false") == "true"
        ) {
            AppLog.v()

            // Mailchimp contact with the searched place and dates

            val pickdate: String = selectedDateTime.pickUpDateString ?: ""
            val dropdate: String = selectedDateTime.dropOffDateString ?: ""
            val firebaseplacedata: String
            // "ap" locations use the ap field. Other locations use displayname with ", " turned
            // into "," and spaces into "-", then "-c" and ctid. For example, "Austin, TX" with
            // ctid "42" gives "Austin,TX-c42". A null displayname puts the text "null" in front.
            if (pickupLocation.loctype == "ap") {
                firebaseplacedata = pickupLocation.ap ?: "NYC"
            } else {
                firebaseplacedata = "${
                    pickupLocation.displayname?.replace(", ", ",")?.replace(" ", "-")
                }-c${pickupLocation.ctid ?: "15830"}"
            }

            Contact.Builder(firebaseUser.email ?: "").setMergeField(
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
                    "LTYPE", carViewModelDelegate.toSearchType(pickupLocation.kayakType)
                ).setMergeField("CTID", pickupLocation.kayakId ?: "")
                .setContactStatus(
                    ContactStatus.SUBSCRIBED
                ).build()
            throw IllegalStateException("You must call initialize first")
        }

        // sortedMapOf keeps the keys in alphabetical order. The date values may be null. "type" is
        // "Same Drop-off" only for tab 0.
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
        k0_2.D(carViewModelDelegate.context).a("fb_mobile_search")

        // launch the Search activity with a transition from the centre of the clicked view
        val options = j_2.b(
            view, view.width / 2, view.height / 2, 0, 0
        ).toBundle()

        startActivity(
            Intent(requireActivity(), SearchActivity::class.java).putExtra(
                "tabpos", intentExtraFlag
            ), options
        )

        // Launched in the view model's scope so the search keeps running while SearchActivity
        // covers this fragment.
        carViewModelDelegate.viewModelScope.launch {
            carViewModelDelegate.startSearchCoroutine(
                pickupLocation, dropOffLocation, selectedDateTime
            )
        }
    }

    /**
     * Tab 0 maps to loc1 and tab 1 to loc2. A null location or any other tab value leaves
     * selLocation unchanged. postValue delivers the value on the main thread later.
     */
    private fun updateTabIndex() {
        when (carViewModelDelegate.tabPos.get()) {
            0 -> {
                carViewModelDelegate.selLocation.postValue(
                    carViewModelDelegate.loc1.value ?: return
                )
            }
            1 -> {
                carViewModelDelegate.selLocation.postValue(
                    carViewModelDelegate.loc2.value ?: return
                )
            }
        }
    }

    /**
     * Tabs other than 0 show the destination list and ignore the argument. On tab 0 with drop-off
     * available, the origin list is shown minus the entry with loc2's apicode. If loc2 is null
     * there, the list is empty.
     */
    private fun updateResultList(locationModels: List<LocationListModel>?) {
        adsAdapterDelegate.addAll(
            carViewModelDelegate.run {
                when {
                    tabPos.get() != 0 -> destinationLiveData.value.orEmpty()
                    isDropOffAvail -> loc2.value?.let { locationModels?.filter { location -> location.apicode != it.apicode } }
                    else -> locationModels
                }.orEmpty()
            }
        )
    }

    private fun updateRecentSearchAdapter(it: List<LocationListModel>) {
        nativeAdapterDelegate.addAll(it)
    }

    private fun renderScreenInstance(message: String?) {
        if (!message.isNullOrEmpty()) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Registered as properties so registration happens before the fragment starts, which the
     * Activity Result API requires.
     */
    private val pickUpLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleSearchInputResult(result, flag = true)
    }

    private val dropOffLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleSearchInputResult(result)
    }

    /**
     * Only RESULT_OK switches the tab: tab 0 for pick-up, tab 1 for drop-off. Cancelled results
     * change nothing.
     */
    private fun handleSearchInputResult(result: ActivityResult, flag: Boolean = false) {
        if (result.resultCode == Activity.RESULT_OK) {
            carViewModelDelegate.tabPos.set(if (flag) 0 else 1)
            carViewModelDelegate.updateLocations()
        }
    }
}
