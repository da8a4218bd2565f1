package com.syralor.nearme.modules.common.search

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import app.preferences.DefaultPreferences
import app.search.CarSearchFragment
import com.facebook.internal.FacebookInitProvider
import com.syralor.nearme.R
import com.syralor.nearme.dataprovider.LocationListModel
import com.syralor.nearme.dataprovider.SidModel
import com.syralor.nearme.modules.common.main.MainActivity
import com.syralor.nearme.network.TestBackend
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The car results screen as the car tab's search button starts it, against the stand-in backend. */
object CarResults {
    val newYork = LocationListModel(0, "15830", "New York, United States", "city", "15830", "United States",
        "New York, United States", "New York", "NYC", "NYC", "New York, New York", null, null, "15830", "city", "New York")

    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Waits, the main clock moving on with real time, for what runs on the network and the IO threads. */
    fun awaitMain(done: () -> Boolean) {
        for (i in 0 until 300) if (done()) return else { Thread.sleep(100); idle(100) }
    }

    /** The car tab's search from New York (to [dropOff]; with the session [sid] stored), its results screen started and the search waited out. */
    fun search(dropOff: LocationListModel? = null, sid: String? = null): SearchActivity {
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        TestBackend.server
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tab = main.supportFragmentManager.fragments.filterIsInstance<CarSearchFragment>().single()
        val prefs = tab.preferences as DefaultPreferences
        // The car tab fetches the session on start; the app adds its user on a connectivity change.
        repeat(2) { main.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION)) }
        awaitMain { prefs.sessionId != null && prefs.sessionUserId != -1 }
        idle(1000) // the tab settles (its start-up events) and the search button takes taps after its first half second
        sid?.let { prefs.sessionId = SidModel(it, System.currentTimeMillis()) }
        prefs.pickUpLocation = newYork
        dropOff?.let { prefs.dropOffLocation = it; tab.carViewModel.setTabPosition(1) }
        tab.requireView().findViewById<View>(R.id.tvSearchBtn)!!.performClick()
        idle()
        val activity = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // set when the search completes; a card's tap also waits for the loading to end
        awaitMain { activity.hasPendingSearch && activity.viewModel.loadingView.value != true }
        idle(1000)
        return activity
    }
}
