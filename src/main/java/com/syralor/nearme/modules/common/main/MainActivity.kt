/*
 * Acts as the app's main shell: a ViewPager2 holds four fragments, and only the bottom navigation
 * switches between them. During onCreate it also starts a Firebase Remote Config fetch whose
 * values are copied into shared preferences. It connects the install referrer client, checks for
 * Play in-app updates through MainActivityCallback, observes OneSignal push subscription changes
 * and posts the notification-permission runnable. It also disables navigation items for modules
 * whose stored status is not "on". A connectivity receiver registered in onStart and unregistered
 * in onStop forwards changes to the view model and to two NetworkStatusListener objects.
 */
package com.syralor.nearme.modules.common.main

import account.LoginFragment
import android.app.Activity
import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.get
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.base.HiltBaseActivity
import com.android.installreferrer.api.InstallReferrerClient
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.onesignal.OneSignal
import com.onesignal.user.subscriptions.IPushSubscriptionObserver
import com.onesignal.user.subscriptions.PushSubscriptionChangedState
import com.syralor.nearme.R
import com.syralor.nearme.modules.analytics.AnalyticsManager
import com.syralor.nearme.util.NetworkChangeReceiver
import com.syralor.nearme.util.hideSystemUI
import app.databinding.ActivityMainBinding
import app.flightsearch.FlightFragment
import destination.search.HotelFragment
import javax.inject.Inject
import navigation.NavigationRunnable
import app.search.CarSearchFragment
import app.startup.AppStartViewModel
import app.startup.InstallReferrerHandler
import startup.InstallStateListener
import app.startup.MainActivityCallback
import app.startup.NetworkStatusListener
import startup.MainPagerAdapter
import app.startup.MainUiState
import app.preferences.Preferences
import app.preferences.DefaultPreferences

class MainActivity : HiltBaseActivity(4), IPushSubscriptionObserver {

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Assigned in onCreate, so onBackPressed and showRestartSnackbar throw
     * UninitializedPropertyAccessException if they run before it.
     */
    lateinit var binding: ActivityMainBinding

    val mainViewModel: AppStartViewModel by viewModels()

    val appViewModel: MainUiState by viewModels()

    private lateinit var pagerAdapterFragment: MainPagerAdapter
    /**
     * Null until onCreate creates it, so every ?. call on it does nothing before then.
     */
    private var appUpdateManager: AppUpdateManager? = null

    // Install referrer client
    lateinit var installReferrerClient: InstallReferrerClient

    // Network related methods
    private lateinit var networkChangeReceiver: NetworkChangeReceiver
    private lateinit var intentFilter: IntentFilter

    /**
     * A single instance is kept so that the object passed to registerListener is the same one
     * later passed to unregisterListener.
     */
    private val installStateListener = InstallStateListener(this)
    var updateRequested: Boolean = false
    var updateResultCode: Int = Activity.RESULT_CANCELED
    /**
     * registerForActivityResult has to run before the activity starts, hence the field
     * initializer. The result callback is empty, so the outcome of the update dialog is not read
     * here.
     */
    private val updateLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { }

    companion object {
        const val requestCodeUpdate = 0

        @JvmStatic
        fun handleAppUpdate(activity: MainActivity, appUpdateInfo: AppUpdateInfo, updateType: Int) {
            activity.startUpdateFlow(appUpdateInfo, updateType)
        }
    }

    fun startUpdateFlow(appUpdateInfo: AppUpdateInfo, updateType: Int) {
        // The update type (for example AppUpdateType.IMMEDIATE or FLEXIBLE) is passed into the
        // options, and the Play dialog is launched through updateLauncher.
        appUpdateManager?.startUpdateFlowForResult(
            appUpdateInfo,
            updateLauncher,
            AppUpdateOptions.newBuilder(updateType).build()
        )
        // Stores the requested update type in updateResultCode.
        updateResultCode = updateType
    }

    fun showRestartSnackbar() {
        // Requires the "com.google.android.material:material" artifact.
        val snackbar = Snackbar.make(
            binding.root,
            "An update has just been downloaded.",
            Snackbar.LENGTH_INDEFINITE
        )
        // completeUpdate installs an already downloaded flexible update and restarts the app.
        snackbar.setAction("RESTART") { appUpdateManager?.completeUpdate() }
        snackbar.setActionTextColor(Color.WHITE)
        snackbar.show()
    }

    fun getPrefs(): Preferences {
        return preferences
    }

    /**
     * Fetches and activates Remote Config asynchronously with default settings, then copies
     * selected values into SharedPreferences. Because the listener is tied to this activity, it is
     * dropped if the activity stops before the task finishes. The listener also runs when the
     * fetch fails; getDouble and getString then return previously activated values, or 0.0 and the
     * empty string for keys that have none.
     */
    fun fetchRemoteConfig() {
        val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig
        val configSettings = FirebaseRemoteConfigSettings.Builder().build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.fetchAndActivate().addOnCompleteListener(this) {
            val store = getPrefs() as DefaultPreferences

            // Conversion cutoff for the twilio
            val initialCutoffTime = remoteConfig.getDouble("initial_cutoff_time")
            val completeCutOffTime = remoteConfig.getDouble("complete_cutoff_time")
            val conversionOnOff = remoteConfig.getString("conversion_on_off")
            getPrefs().saveConversionCutoffParams(conversionOnOff, initialCutoffTime, completeCutOffTime)

            // Whether get country datas or not
            val shouldCall = remoteConfig.getString("country_geoip_call")
            // This is an exact, case-sensitive match against "true", so a value such as "TRUE" or
            // "" stores false.
            store.prefs.edit().putBoolean("should_call_apis", shouldCall == "true".toString()).apply()
            val minRequiredPlayServiceVersion = remoteConfig.getString("min_required_play_service_version")
            store.prefs.edit().putString("min_play_service_version", minRequiredPlayServiceVersion).apply()

            // Whether to register user for new or old flow
            val registerOverAWS = remoteConfig.getString("register_via_aws")
            store.prefs.edit().putBoolean("register_over_aws", registerOverAWS == "true".toString()).apply()

            // Push notification prompting time in app
            val maxNumberOfPrompts = remoteConfig.getDouble("pn_max_number_of_prompts")
            val backOffTime = remoteConfig.getDouble("pn_backoff_time")
            // toInt truncates; for example, 2.9 prompts is stored as 2.
            store.prefs.edit().putInt("max_prompt_number", maxNumberOfPrompts.toInt()).apply()
            store.prefs.edit().putInt("back_off_time", backOffTime.toInt()).apply()

            // This flag is written on completion whether or not the fetch succeeded.
            store.prefs.edit().putBoolean("remote_config_called", true).apply()
        }
    }

    override fun onBackPressed() {
        // On the first page, Back closes the whole task through finishAffinity. On any other page
        // it selects the search item, which fires the item listener and moves the pager to page 0.
        if (binding.pager.currentItem == 0) {
            super.onBackPressed()
            finishAffinity() // Stop the flow
        } else {
            binding.bottomNavigation.selectedItemId = R.id.search_page
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialise Firebase Auth
        Firebase.auth
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        // Initialise the view model
        mainViewModel
        binding.lifecycleOwner = this

        // Set ViewPager adapter
        val tmpList = ArrayList<Fragment>()
        tmpList.apply {
            add(CarSearchFragment())
            add(FlightFragment())
            add(HotelFragment())
            add(LoginFragment())
        }

        pagerAdapterFragment = MainPagerAdapter(supportFragmentManager, lifecycle)
        pagerAdapterFragment.fragments = ArrayList()
        binding.apply {
            pager.adapter = pagerAdapterFragment
            // Swiping is disabled, so pages change only through the bottom navigation.
            pager.isUserInputEnabled = false
            // Keeps one page on each side of the current page alive.
            pager.offscreenPageLimit = 1
            pagerAdapterFragment.fragments = tmpList
        }
        pagerAdapterFragment.notifyDataSetChanged()

        // Bottom navigation page selector block
        binding.apply {
            // Returning true marks the item as selected. Unknown ids return false and leave the
            // selection unchanged.
            bottomNavigation.setOnItemSelectedListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.search_page -> {
                        pager.currentItem = 0
                        menuItem.isChecked = true
                        true
                    }

                    R.id.booking_page -> {
                        pager.currentItem = 1
                        menuItem.isChecked = true
                        true
                    }

                    R.id.trips_page -> {
                        pager.currentItem = 2
                        menuItem.isChecked = true
                        true
                    }

                    R.id.account_page -> {
                        pager.currentItem = 3
                        menuItem.isChecked = true
                        true
                    }

                    else -> false
                }
            }
        }

        // Each observer is a MainActivityCallback bound to this activity with its own integer, and
        // stops with this lifecycle.
        mainViewModel.resultLiveData.observe(this, MainActivityCallback(this, 2))

        mainViewModel.liveData.observe(this, MainActivityCallback(this, 3))

        networkChangeReceiver = NetworkChangeReceiver()
        networkChangeReceiver.registerListener { }

        intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)

        // Google Install Referrer API integration
        installReferrerClient = InstallReferrerClient.newBuilder(this).build()
        // Connection results for the install referrer are delivered to InstallReferrerHandler.
        installReferrerClient.startConnection(InstallReferrerHandler(this))

        // Remote config
        fetchRemoteConfig()
        // The flag is only written inside the asynchronous completion listener. On a fresh install
        // it is therefore still false right after the call above, so a second fetch starts.
        if (!(getPrefs() as DefaultPreferences).prefs.getBoolean("remote_config_called", false)) {
            fetchRemoteConfig()
        }

        // Get the app update manager.
        appUpdateManager = AppUpdateManagerFactory.create(applicationContext)

        // Check for app updates.
        val inAppUpdate = (getPrefs() as DefaultPreferences).prefs.getString("in_app_update", "true") ?: "true"

        if (inAppUpdate == "true") {
            appUpdateManager?.appUpdateInfo?.addOnSuccessListener(MainActivityCallback(this@MainActivity, 1))
            appUpdateManager?.registerListener(installStateListener)
        }

        // Observe push subscription changes
        OneSignal.User.pushSubscription.addObserver(this)

        // Listen for network changes
        networkChangeReceiver = NetworkChangeReceiver()
        networkChangeReceiver.registerListener {
            mainViewModel.handleNetworkChange(it)
            NetworkStatusListener(this, 0).onConnectivityChanged(it)
            NetworkStatusListener(this, 1).onConnectivityChanged(it)
        }
        intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)

        // Ask once for the notification permission
        Handler(Looper.getMainLooper()).post(NavigationRunnable(this, 3))

        // Disable bottom navigation items of modules that are switched off
        Handler(Looper.getMainLooper()).postDelayed({
            if (preferences.paramsModel?.values?.get(NearMeConstants.MODULE_BOOKING)?.status != "on") {
                binding.bottomNavigation.menu[1].isEnabled = false
            }

            if (preferences.cashBackModel?.values?.get(NearMeConstants.MODULE_TRIPS)?.status != "on") {
                binding.bottomNavigation.menu[2].isEnabled = false
            }
        }, 1500L)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregister the listener
        appUpdateManager?.unregisterListener(installStateListener)
    }

    override fun onPushSubscriptionChange(state: PushSubscriptionChangedState) {
        if (!state.previous.optedIn && state.current.optedIn) {
        }
    }

    override fun onResume() {
        super.onResume()
        analyticsManager.sendScreenViewEvent(this@MainActivity)

        appUpdateManager?.appUpdateInfo?.addOnSuccessListener(MainActivityCallback(this@MainActivity, 0))
        appUpdateManager?.registerListener(installStateListener)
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

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Hides the system bars again each time the window regains focus, for example after a
        // dialog closes.
        if (hasFocus) { hideSystemUI() }
    }
}
