package app.flightsearch

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GuestsBindingBase
import app.preferences.DefaultPreferences
import app.databinding.SearchResultsBindingBase
import calendar.DateSelection
import com.facebook.internal.FacebookInitProvider
import com.syralor.nearme.R
import com.syralor.nearme.modules.common.main.MainActivity
import com.syralor.nearme.modules.flight.calendar.CalendarFlightActivity
import com.syralor.nearme.modules.flight.destination.FlightLocActivity
import com.syralor.nearme.modules.flight.passenger.PassengerActivity
import com.syralor.nearme.network.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.time.LocalDate

/** The flight tab (page 1 of the main screen): its form, pickers, legs and search button. */
@RunWith(RobolectricTestRunner::class)
class FlightFragmentTest {
    private lateinit var main: MainActivity

    private fun flightTab(): FlightFragment {
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        TestBackend.server
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.bottomNavigation.selectedItemId = R.id.booking_page
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return main.supportFragmentManager.fragments.filterIsInstance<FlightFragment>().single()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun awaitMain(done: () -> Boolean) = repeat(100) { if (!done()) { Thread.sleep(20); idle() } }

    private fun tap(view: View) = view.performClick().also { idle() }

    private fun RecyclerView.row(i: Int): View = also { measure(0, 0); layout(0, 0, 1000, 2000) }.getChildAt(i)

    /** Taps [field], runs the picker it opens with [pick] and hands the picker's result back to the form. */
    private fun <A : Activity> picker(field: View, type: Class<A>, pick: (A) -> Unit): A {
        tap(field)
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(type.name, request.intent.component!!.className)
        val picker = Robolectric.buildActivity(type, request.intent).setup().get()
        pick(picker)
        idle()
        shadowOf(main).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idle()
        return picker
    }

    private fun <B : ViewDataBinding> Activity.binding(): B =
        DataBindingUtil.findBinding<B>(findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!

    private fun airport(field: View, query: String) = picker(field, FlightLocActivity::class.java) {
        val b = it.binding<SearchResultsBindingBase>()
        b.searchInput.setText(query)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the input is debounced
        awaitMain { (b.resultList.adapter?.itemCount ?: 0) > 0 }
        tap(b.resultList.row(0))
    }

    @Test
    fun aOneWaySearchOpensTheLinkWithThePickedAirportsDateAndTravellers() {
        val tab = flightTab()
        val b = tab.binding
        airport(b.departureText, "Heathrow")
        airport(b.arrivalText, "Charles")
        assertTrue(b.arrivalText.text.startsWith("Charles de Gaulle (CDG)"))
        val day = LocalDate.now().plusDays(10)
        picker(b.datesText, CalendarFlightActivity::class.java) {
            it.dateSelection = DateSelection(day, null)
            tap(it.binding.btnProceed)
        }
        picker(b.passengersView, PassengerActivity::class.java) { tap(it.binding<GuestsBindingBase>().adultsAdd); tap(it.binding<GuestsBindingBase>().applyButton) }
        assertTrue(b.passengersView.text.startsWith("2 "))
        tap(b.searchButton)
        val url = shadowOf(main).nextStartedActivity.dataString!!
        assertTrue(url, url.contains("url=/flights/LHR-CDG/$day-h/economy/2adults"))
    }

    @Test
    fun aSearchWithoutArrivalAsksForIt() {
        val tab = flightTab()
        val prefs = tab.preferences as DefaultPreferences
        prefs.setFlightData(prefs.getFlightData().copy(arrival = null)) // the US region fills both airports in
        tap(tab.binding.searchButton)
        assertEquals(main.getString(R.string.destination_alert_arrival), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun theTravellerRulesRefuseATenthTravellerAndAnInfantBeyondTheAdults() {
        val tab = flightTab()
        picker(tab.binding.passengersView, PassengerActivity::class.java) {
            val g = it.binding<GuestsBindingBase>()
            tap(g.infantsAdd); tap(g.infantsAdd)
            assertEquals("1", g.infantsCount.text.toString())
            assertEquals(main.getString(R.string.error_infants), ShadowToast.getTextOfLatestToast())
            repeat(9) { tap(g.adultsAdd) }
            assertEquals("8", g.adultsCount.text.toString())
            assertEquals(main.getString(R.string.error_max_travellers), ShadowToast.getTextOfLatestToast())
            tap(g.applyButton)
        }
        assertTrue(tab.binding.passengersView.text.startsWith("9 "))
    }

    @Test
    fun aMultiCityLegIsAddedEditedAndRemovedAndThePopularAirportsStay() {
        val tab = flightTab()
        val b = tab.binding
        val legs = b.rvFlights
        tap(b.tripTypeMultiCity)
        tap(b.addFlightView)
        tap(b.addFlightView)
        awaitMain { legs.adapter!!.itemCount == 2 }
        airport(legs.row(0).findViewById<View>(R.id.tvLegArrival)!!, "Heathrow")
        awaitMain { tab.topAdapter.currentList[0].arrival != null }
        assertEquals("LHR", tab.topAdapter.currentList[0].arrival!!.apicode)
        tap(legs.row(1).findViewById<View>(R.id.ivLegRemove)!!)
        awaitMain { legs.adapter!!.itemCount == 1 }
        assertEquals(1, legs.adapter!!.itemCount)
        assertEquals(View.GONE, b.rvPopularLocations.visibility)
        tap(b.tripTypeOneWay)
        assertEquals(View.VISIBLE, b.rvPopularLocations.visibility)
        assertTrue(b.rvPopularLocations.adapter!!.itemCount > 0)
    }
}
