/*
 * Runs the car search against TestBackend's server and checks the ads it returns: the car tab's
 * pop-up, the results list's native rows, impression counts, deal clicks, ads-session renewal and
 * an airport pick-up. The server counts impressions by the id after "id=" in each impressionUrl
 * and records user sessions by key. The tests therefore compare counts and key sets before and
 * after an action. awaitMain gives up quietly after its 300 rounds, so the assertion after each
 * wait is what decides the test.
 */
package app.ads

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.preferences.DefaultPreferences
import app.search2.AdDialogFragment
import app.search2.BindingViewHolder
import com.syralor.nearme.R
import com.syralor.nearme.dataprovider.LocationListModel
import com.syralor.nearme.modules.analytics.AnalyticsEvent
import com.syralor.nearme.modules.common.search.CarResults
import com.syralor.nearme.network.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** Ads from the stand-in server: the car tab's pop-up, the results' native rows and their impressions. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val server = TestBackend.server
    /**
     * Opens the same "app_preferences" file the app reads, so values written here, such as a
     * pick-up location, reach the search.
     */
    private val prefs = DefaultPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("app_preferences", 0))

    /** Also moves the clock on, for the data bindings' frame callbacks. */
    private fun awaitMain(done: () -> Boolean) = repeat(300) { if (!done()) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) } }

    @Test
    fun thePopUpShowsTheFirstAdForThePickUpAndItsButtonStartsAnAdsSessionAndOpensTheDeal() {
        val tab = CarResults.carTab() // from the app's start: its user, its region with ads, the default pick-up New York
        val main = tab.requireActivity()
        awaitMain { tab.childFragmentManager.findFragmentByTag("AdDealBottomSheet") != null }
        val popUp = tab.childFragmentManager.findFragmentByTag("AdDealBottomSheet") as AdDialogFragment
        val first = popUp.adsData
        assertEquals(1, first.rank) // the cheapest
        assertTrue(first.description!!, first.description!!.startsWith("7 days")) // the default week, dropped off at the pick-up hour
        // The pop-up's impression must be counted exactly once under this id.
        val id = first.impressionUrl!!.substringAfter("id=")
        awaitMain { server.impressions[id]!!.get() > 0 }
        assertEquals(1, server.impressions[id]!!.get())
        assertEquals(first.headline, popUp.dialog!!.findViewById<TextView>(R.id.tv_title)!!.text.toString())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the button's double-tap guard
        // Snapshots the session keys, so the session the button creates is the one new key
        // afterwards.
        val earlier = server.userSessions.keys.toSet()
        popUp.dialog!!.findViewById<View>(R.id.btn_view_deal)!!.performClick()
        // One click opens the deal as an ACTION_VIEW intent at the search site's deep link and
        // also starts an ads session tagged with the ad's site.
        val deal = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, deal.action)
        assertEquals("https://www.search.example/${first.deepLink}", deal.dataString)
        awaitMain { (server.userSessions.keys - earlier).isNotEmpty() }
        val session = server.userSessions[(server.userSessions.keys - earlier).single()]!!
        assertEquals(listOf("ads", first.site), listOf(session["type"], session["tag"]))
    }

    @Test
    fun theResultsCarryAnAdEveryFifthRowCountEachShownSlotOnceAndAnAdTapOpensTheDeal() {
        val results = CarResults.search()
        val list = results.binding.rvCars
        val adapter = results.carAdapter
        // Waits until the row at that position is laid out, then runs its pending data binding so
        // its views hold the bound values before they are read.
        fun row(position: Int) = awaitMain { list.findViewHolderForAdapterPosition(position) != null }
            .let { (list.findViewHolderForAdapterPosition(position) as BindingViewHolder).binding.apply { executePendingBindings() } }
        // At least two ads and more than five items are needed, so positions 0 and 5 both hold ad
        // slots.
        awaitMain { adapter.ads.size > 1 && adapter.itemCount > 5 }
        val ids = adapter.ads.take(2).map { it.impressionUrl!!.substringAfter("id=") }
        awaitMain { server.impressions[ids[0]]!!.get() > 0 }
        assertEquals(adapter.ads[0].headline, row(0).headlineText.text.toString())
        // Row 1 lies between ad slots, so its ad layout is hidden.
        assertEquals(View.GONE, row(1).adsLayout.visibility)
        // Scrolling to 5 binds the second ad slot and counts ads[1]. Scrolling back rebinds row 0,
        // and the final counts of one each show that a slot shown again is not counted again.
        list.scrollToPosition(5)
        awaitMain { server.impressions[ids[1]]!!.get() > 0 }
        assertEquals(adapter.ads[1].headline, row(5).headlineText.text.toString())
        list.scrollToPosition(0)
        row(0)
        assertEquals(listOf(1, 1), ids.map { server.impressions[it]!!.get() })

        row(0).adsLayout.performClick() // a same drop-off: the click's analytics event carries no drop-off
        val deal = shadowOf(results).nextStartedActivity
        assertEquals("https://www.search.example/${adapter.ads[0].deepLink}", deal.dataString)
        val logged = { ShadowLog.getLogsForTag("AnalyticsFlow").any { it.msg.startsWith(AnalyticsEvent.AD_CLICK_NATIVE) } }
        awaitMain(logged) // written once every analytics provider has taken the event
        assertTrue(logged())
    }

    @Test
    fun anAdsSessionTheServerNoLongerKnowsIsRenewedAndTheAdsLoadAgain() {
        // Starts with an ads session id the server no longer knows. The app must store a new one
        // in the preferences and then load the three ads the server returns.
        val results = CarResults.search(adsSid = "expired")
        awaitMain { results.carAdapter.ads.isNotEmpty() }
        assertNotEquals("expired", prefs.sessionIdAds!!.sid)
        assertEquals(3, results.carAdapter.ads.size)
    }

    @Test
    fun anAirportPickUpWithoutKayakFieldsGetsItsAdsByItsLocTypeAndId() {
        // An airport as the server may send it, with loctype and id but empty kayak fields: the ads check lets it through.
        prefs.pickUpLocation = LocationListModel(0, "JFK", "John F. Kennedy International", "ap", "15830", "United States",
            "New York, United States", "New York", "JFK", "JFK", null, null, null, "", "", "John F. Kennedy International")
        // The search picks up the airport stored just above in the shared preferences.
        val results = CarResults.search()
        awaitMain { results.carAdapter.ads.isNotEmpty() }
        assertEquals(3, results.carAdapter.ads.size)
    }
}
