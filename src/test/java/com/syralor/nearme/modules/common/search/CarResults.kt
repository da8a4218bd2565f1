package com.syralor.nearme.modules.common.search

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import app.preferences.DefaultPreferences
import app.search.CarSearchFragment
import com.facebook.internal.FacebookInitProvider
import com.syralor.nearme.R
import com.syralor.nearme.dataprovider.SidModel
import com.syralor.nearme.modules.common.destination.CarLocActivity
import com.syralor.nearme.modules.common.main.MainActivity
import com.syralor.nearme.network.TestBackend
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The car results screen as the car tab's search button starts it, against the stand-in backend. */
object CarResults {
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Waits, the main clock moving on with real time, for what runs on the network and the IO threads. */
    fun awaitMain(done: () -> Boolean) {
        for (i in 0 until 300) if (done()) return else { Thread.sleep(100); idle(100) }
    }

    /** The car tab of the app's main screen, once the app's start has stored the region, added its user and fetched the session. */
    fun carTab(): CarSearchFragment {
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        TestBackend.server
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tab = main.supportFragmentManager.fragments.filterIsInstance<CarSearchFragment>().single()
        val prefs = tab.preferences as DefaultPreferences
        // The car tab fetches the session on start; the app adds its user on a connectivity change.
        repeat(2) { main.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION)) }
        awaitMain { prefs.region != null && prefs.sessionId != null && prefs.sessionUserId != -1 }
        idle(1000) // the tab settles (its start-up events) and the search button takes taps after its first half second
        return tab
    }

    /** Types [query] into the location [picker] and taps the first place that the server finds. */
    fun choose(picker: CarLocActivity, query: String) {
        picker.binding!!.searchInput.setText(query)
        idle(600) // the field waits for typing to pause
        awaitMain { picker.binding!!.destinationList.findViewHolderForAdapterPosition(0) != null }
        picker.binding!!.destinationList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
    }

    /** Picks the first place that [query] finds in the drop-off picker that the form opens, and hands the choice back to the form. */
    private fun pickDropOff(tab: CarSearchFragment, query: String) {
        val main = tab.requireActivity()
        tab.requireView().findViewById<View>(R.id.btDiffDropOff)!!.performClick()
        tab.binding.subtitleText.performClick()
        idle()
        val request = shadowOf(main).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(CarLocActivity::class.java, request).setup().get()
        choose(picker, query)
        shadowOf(main).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idle()
    }

    /**
     * The car tab's search from its default pick-up, New York (to the first place that [dropOff] finds in the
     * drop-off picker; with the stored session, or ads session, replaced by [sid] or [adsSid], one that the server
     * doesn't know), its results screen started and the search waited out.
     */
    fun search(dropOff: String? = null, sid: String? = null, adsSid: String? = null): SearchActivity {
        val tab = carTab()
        val main = tab.requireActivity()
        val prefs = tab.preferences as DefaultPreferences
        // The server expires a session after half an hour and the app renews its own after 19 minutes, so a session
        // that the server no longer knows can't come about in a test: it is written.
        sid?.let { prefs.sessionId = SidModel(it, System.currentTimeMillis()) }
        adsSid?.let { prefs.sessionIdAds = SidModel(it, System.currentTimeMillis()) }
        dropOff?.let { pickDropOff(tab, it) }
        tab.requireView().findViewById<View>(R.id.tvSearchBtn)!!.performClick()
        idle()
        val activity = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // set when the search completes; a card's tap also waits for the loading to end
        awaitMain { activity.hasPendingSearch && activity.viewModel.loadingView.value != true }
        idle(1000)
        return activity
    }
}
