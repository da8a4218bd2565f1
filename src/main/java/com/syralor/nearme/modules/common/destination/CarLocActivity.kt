/*
 * Hosts a location search screen bound to LocationViewModel. On creation it seeds the pickup and
 * drop-off fields from stored preferences and picks the active tab from the "position" intent
 * extra. It then wires two LocationListAdapter lists, and CarLocHandler objects for the view
 * model's results, events and pending streams and for the debounced search text. A connectivity
 * receiver is built in onCreate, registered in onStart and unregistered in onStop, so it only
 * receives broadcasts while the screen is visible. A screen-view analytics event is sent on every
 * resume.
 */
package com.syralor.nearme.modules.common.destination

import app.map.LocationListAdapter
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import app.base.HiltBaseActivity
import com.syralor.nearme.R
import com.syralor.nearme.dataprovider.Location
import com.syralor.nearme.dataprovider.event_bus.MessageEvent
import com.syralor.nearme.modules.analytics.AnalyticsManager
import com.syralor.nearme.util.NetworkChangeReceiver
import com.syralor.nearme.util.onDebounceTextListener
import com.syralor.nearme.util.showSoftKeyboard
import app.databinding.LocationSearchBindingBase
import javax.inject.Inject
import kotlinx.coroutines.launch
import location.CarLocHandler
import app.location.CarLocationInterface
import app.location.LocationViewModel
import location.loadCarDetail
import app.preferences.Preferences
import app.preferences.DefaultPreferences

class CarLocActivity : HiltBaseActivity(3), CarLocationInterface {
    private val viewModel: LocationViewModel by viewModels()
    var binding: LocationSearchBindingBase? = null

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    var pickupAdapter: LocationListAdapter? = null
    var dropOffAdapter: LocationListAdapter? = null

    // Network state listening
    private lateinit var networkChangeReceiver: NetworkChangeReceiver
    private lateinit var intentFilter: IntentFilter

    companion object {
        const val defaultTabIndex = 0
    }

    @JvmName("locationViewModel")
    fun getViewModel(): LocationViewModel = viewModel

    fun getPrefs(): Preferences {
        return preferences
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this@CarLocActivity, R.layout.activity_car_loc)
        binding?.setViewModel(viewModel)
        binding?.lifecycleOwner = this

        // Network listening
        networkChangeReceiver = NetworkChangeReceiver()
        networkChangeReceiver.registerListener { }

        intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)

        // Get pickup and dropOff from prefs
        val store = viewModel.preferences as DefaultPreferences
        val pickUpLocation = store.pickUpLocation
        val dropoffLocation = store.dropOffLocation
        viewModel.nameField.set(pickUpLocation)
        viewModel.codeField.set(dropoffLocation)

        // Set to 1 only when a drop-off exists and its name differs from the pickup's; for
        // example, a missing drop-off or one with the same name as the pickup gives 0.
        viewModel.countField.set(if (dropoffLocation != null && dropoffLocation.name != pickUpLocation?.name) 1 else 0)

        viewModel.viewModelScope.launch {
            loadCarDetail(viewModel)
        }

        // list (pickup) and dropoff (recently) set them in lists
        pickupAdapter = LocationListAdapter(this)
        binding?.destinationList?.adapter = pickupAdapter
        dropOffAdapter = LocationListAdapter(this)
        binding?.recentList?.adapter = dropOffAdapter

        // An extra of 1 selects drop-off. Any other value, or a missing extra (read as
        // defaultTabIndex 0), selects pickup.
        val locType = when (intent.getIntExtra("position", defaultTabIndex)) {
            1 -> Location.DROP_OFF
            else -> Location.PICKUP
        }
        // The same index goes to countField and to the TabPos event, so the view model and the tab
        // UI agree on the selected side.
        if (locType == Location.DROP_OFF) {
            viewModel.countField.set(1)
            viewModel.eventBus.post(MessageEvent.TabPos(1))
        } else {
            viewModel.countField.set(0)
            viewModel.eventBus.post(MessageEvent.TabPos(0))
        }

        // soft keyboard appearing
        binding?.searchInput?.showSoftKeyboard()

        // Each observer is a CarLocHandler bound to this activity with its own integer. Because
        // they observe with this activity as lifecycle owner, they are removed automatically when
        // it is destroyed.
        viewModel.resultsView.observe(this, CarLocHandler(this, 1))
        viewModel.eventsView.observe(this, CarLocHandler(this, 2))
        viewModel.pendingView.observe(this, CarLocHandler(this, 3))

        // search field event (listener)
        binding?.searchInput?.onDebounceTextListener(lifecycle, CarLocHandler(this, 0))
    }

    override fun onStart() {
        super.onStart()
        // This must stay paired with the unregister in onStop; unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        registerReceiver(networkChangeReceiver, intentFilter)
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(networkChangeReceiver)
    }

    override fun onResume() {
        super.onResume()
        analyticsManager.sendScreenViewEvent(this@CarLocActivity)
    }
}
