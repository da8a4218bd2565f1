/*
 * Drives the car details screen the way a user reaches it: a car search runs through CarResults, a
 * prepaid car's card is tapped, and the intent that tap records is used to build DetailsActivity.
 * The details helper does this and waits until the deal list has items, so every test starts from
 * a loaded screen. The tests then read the screen's rows as text, tap its tabs, map and deal
 * buttons, and check the intents it starts and the user sessions that TestBackend.server records.
 */
package com.syralor.nearme.modules.common.cardetail

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CarCardBindingBase
import app.preferences.DefaultPreferences
import com.syralor.nearme.R
import com.syralor.nearme.dataprovider.FilterModel2
import com.syralor.nearme.dataprovider.ProviderDisplayModel
import com.syralor.nearme.dataprovider.ProviderModel
import com.syralor.nearme.modules.common.search.CarResults
import com.syralor.nearme.network.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polyline
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The car details screen, opened by a car card's tap on the results that the car tab's search button starts. */
@RunWith(RobolectricTestRunner::class)
class DetailsActivityTest {
    /**
     * Advances the paused main looper's clock by millis and runs every task due by then; with 0 it
     * only runs what is already due.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Polls for at most 300 rounds, each sleeping 50 ms of real time so other threads can finish
     * and then moving the main clock 50 ms; it returns quietly when time runs out, so the caller's
     * next assertion reports the failure.
     */
    private fun awaitMain(done: () -> Boolean) {
        // Checking before sleeping means a condition that already holds costs no wait.
        for (i in 0 until 300) if (done()) return else { Thread.sleep(50); idle(50) }
    }

    /** The rows that [list] shows, after the queued work and the next frame, so that no update is pending when they are read. */
    private fun rows(list: RecyclerView): List<View> = idle(100).let { (0 until list.childCount).map { list.getChildAt(it) } }

    /**
     * A view that is GONE or INVISIBLE adds nothing, and neither does anything under it; the rest
     * is read depth-first, so a row with a visible name and a gone button yields only the name.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A search from New York (to the first place that [dropOff] finds), and the details of its first car that the cheapest site lets pay now. */
    private fun details(dropOff: String? = null): DetailsActivity {
        // Runs the whole search first; the first prepaid car must exist, or the position below is
        // -1.
        val results = CarResults.search(dropOff)
        val cars = results.carAdapter
        // The position is an index into carIndices, the shown order, so it can be used as the
        // adapter position.
        val position = cars.carIndices.indexOfFirst { cars.cars[it].isPrepaid == true }
        val list = results.binding.rvCars
        // A row that is off screen has no view holder, so the list is scrolled to it and laid out
        // before it is looked up.
        list.scrollToPosition(position)
        idle(100)
        DataBindingUtil.getBinding<CarCardBindingBase>(list.findViewHolderForAdapterPosition(position)!!.itemView)!!.cardCar.performClick()
        // Robolectric records the started activity instead of launching it; this takes that intent
        // so the details screen can be built from exactly what the card sent.
        val intent = shadowOf(results).nextStartedActivity
        assertEquals(DetailsActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(DetailsActivity::class.java, intent).setup().get()
        // The deals are loaded after setup, so the screen is usable only once this adapter has
        // items.
        awaitMain { activity.carDealIndexedAdapter.itemCount > 0 }
        idle(100)
        return activity
    }

    private fun deals(activity: DetailsActivity) = rows(activity.binding.recyclerResults).flatMap { texts(it) }

    @Test
    fun aCarsDetailsShowItsOffersAndItsPayAtPickUpDealsFromTheServer() {
        val activity = details()
        val car = activity.carModel!!
        val detail = activity.viewModel.detailLiveData.value!!
        assertEquals(car.id, detail.id)
        val offers = rows(activity.binding.offerRecycler).flatMap { texts(it) }
        // The offer rows show the seat count with its first letter capitalised and the
        // air-conditioning label.
        assertTrue(offers.toString(), offers.contains(car.car!!.passengers!!.replaceFirstChar { it.uppercase() }) && offers.contains(activity.getString(R.string.ac3)))
        val shown = deals(activity)
        val names = detail.providers!!.map { it.name }
        // the pay-at-pick-up list: its deals are viewed, not booked
        assertTrue(shown.toString(), shown.any { it in names } && shown.contains(activity.getString(R.string.view_deal)) && !shown.contains(activity.getString(R.string.book)))
        // The cancellation text comes from the filter data passed in the intent, indexed by the
        // car's first policy number.
        val policies = (activity.intent.getSerializableExtra("filterData") as FilterModel2).policies!!
        assertEquals(policies[car.filter!!.policies!![0]].valueDisplay, activity.binding.tvCancelation.text.toString())
        assertEquals(View.VISIBLE, activity.binding.motionLayout.visibility) // the header, no longer the loader
    }

    @Test
    fun theDealTabsSwitchTheDealsAndTheBackArrowCloses() {
        val activity = details()
        val before = deals(activity)
        // tvTabFour switches to the list that is booked rather than viewed; its rows differ from
        // the first list's.
        activity.binding.tvTabFour.performClick()
        idle()
        val after = deals(activity)
        assertNotEquals(before, after)
        assertTrue(after.toString(), after.contains(activity.getString(R.string.book)) && !after.contains(activity.getString(R.string.view_deal)))
        // That tab sets the session live data to 0.
        assertEquals(0, activity.viewModel.sidLiveData.value)
        // tvTabFiveHint returns to the first list, so its text matches the rows read before the
        // switch.
        activity.binding.tvTabFiveHint.performClick()
        assertEquals(before, deals(activity))
        activity.binding.ivBack.performClick()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theMapShowsThePickUpAndDropOffWithTheRouteAndItsTapOpensTheMapsApp() {
        // Choosing a drop-off in another city gives the map two separate points and a route
        // between them.
        val activity = details(dropOff = "los") // Los Angeles
        val overlays = activity.binding.mapView.overlays
        awaitMain { overlays.any { it is Polyline } } // the route is fetched off the main thread
        assertTrue(activity.binding.mapView.zoomLevelDouble > 1) // fitted to the two markers, not the whole world
        val (pick, drop) = activity.carModel!!.agency!!.let { it.pickupLocation!! to it.dropoffLocation!! }
        // Markers are in pick-up then drop-off order, so their latitudes are compared as a list in
        // that order.
        assertEquals(listOf(pick.lat, drop.lat), overlays.filterIsInstance<Marker>().map { it.position.latitude })
        // The route starts at the pick-up and ends at the drop-off, so its first and last points
        // carry their longitudes.
        assertEquals(listOf(pick.lon, drop.lon), overlays.filterIsInstance<Polyline>().single().actualPoints.let { listOf(it.first().longitude, it.last().longitude) })
        activity.binding.tvTabEight.performClick()
        idle()
        val maps = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, maps.action)
        // The maps intent searches for the pick-up as "lat,lon", so a pick-up at 40.7 and -74.0
        // gives "40.7,-74.0".
        assertEquals("${pick.lat},${pick.lon}", maps.data!!.getQueryParameter("query"))
    }

    @Test
    fun bookingADealStartsASessionAndOpensTheProviderInACustomTab() {
        val activity = details()
        val list = activity.binding.recyclerResults
        // Only rows whose view-deal button is visible can be tapped for a deal.
        val row = rows(list).first { it.findViewById<View>(R.id.tvViewDeal)!!.visibility == View.VISIBLE }
        // The row's adapter position picks a display entry, whose providerIndex points into the
        // adapter's items, where the provider with the URL is kept.
        val provider = activity.carDealIndexedAdapter.let { it.items[(it.content as List<ProviderDisplayModel>)[list.getChildAdapterPosition(row)].providerIndex!!] } as ProviderModel
        // Sessions already on the server are skipped by taking the highest key, or 0 when there
        // are none.
        val before = TestBackend.server.userSessions.keys.maxOrNull() ?: 0
        row.findViewById<View>(R.id.tvViewDeal)!!.performClick()
        val tab = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        // The session extra shows the URL is opened as a Custom Tab, not as a plain browser view.
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"))
        assertEquals(provider.url, tab.data!!.getQueryParameter("url"))
        awaitMain { TestBackend.server.userSessions.keys.any { it > before } }
        // single() requires the tap to have added exactly one session.
        val session = TestBackend.server.userSessions.filterKeys { it > before }.values.single()
        assertEquals(listOf((activity.preferences as DefaultPreferences).sessionUserId.toString(), "api", "car"), listOf(session["user_id"], session["type"], session["vertical"]))
    }
}
