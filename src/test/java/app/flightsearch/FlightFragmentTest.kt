/*
 * Tests the flight tab through MainScreenPageTest's helpers: page() opens the tab, and picker() is
 * given a field, the activity class that field opens, and a block to run on that activity. The
 * airport helper types a query, waits out the debounce and the results, and taps the first row.
 * The tests check the link the search button opens, the toasts for missing data, the traveller
 * limits, and adding and removing multi-city legs.
 */
package app.flightsearch

import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.widget.TextView
import app.databinding.GuestsBindingBase
import app.databinding.SearchResultsBindingBase
import calendar.DateSelection
import com.syralor.nearme.MainScreenPageTest
import com.syralor.nearme.R
import com.syralor.nearme.modules.flight.calendar.CalendarFlightActivity
import com.syralor.nearme.modules.flight.destination.FlightLocActivity
import com.syralor.nearme.modules.flight.passenger.PassengerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.time.LocalDate

/** The flight tab (page 1 of the main screen): its form, pickers, legs and search button. */
@RunWith(RobolectricTestRunner::class)
class FlightFragmentTest : MainScreenPageTest() {
    private fun flightTab() = page(R.id.booking_page, FlightFragment::class.java)

    /**
     * When code is given, it is checked against the first row before that row is tapped.
     */
    private fun airport(field: View, query: String, code: String? = null) = picker(field, FlightLocActivity::class.java) {
        val b = it.binding<SearchResultsBindingBase>()
        b.searchInput.setText(query)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the input is debounced
        // Waits until the result adapter has rows; a null adapter counts as zero rows.
        awaitMain { (b.resultList.adapter?.itemCount ?: 0) > 0 }
        code?.let { assertEquals(it, b.resultList.row(0).findViewById<TextView>(R.id.tvCode)!!.text.toString()) } // the row's code, beside its name
        tap(b.resultList.row(0))
    }

    @Test
    fun aOneWaySearchOpensTheLinkWithThePickedAirportsDateAndTravellers() {
        val tab = flightTab()
        val b = tab.binding
        airport(b.departureText, "Heathrow", code = "LHR")
        airport(b.arrivalText, "Charles")
        // The arrival field shows the airport name, city and country, with the code in brackets.
        assertEquals("Charles de Gaulle, Paris, France (CDG)", b.arrivalText.text.toString())
        val day = LocalDate.now().plusDays(10)
        picker(b.datesText, CalendarFlightActivity::class.java) {
            // A null second date gives a single departure day, ten days from today.
            it.dateSelection = DateSelection(day, null)
            tap(it.binding.btnProceed)
        }
        picker(b.passengersView, PassengerActivity::class.java) { tap(it.binding<GuestsBindingBase>().adultsAdd); tap(it.binding<GuestsBindingBase>().applyButton) }
        // The starting adult plus the one tapped make 2, shown at the start of the label.
        assertTrue(b.passengersView.text.startsWith("2 "))
        tap(b.tripTypeRoundTrip) // the one-way pick has no return
        tap(b.searchButton)
        // A round trip with no return date shows the date alert and opens nothing.
        assertEquals(main.getString(R.string.date_alert), ShadowToast.getTextOfLatestToast())
        tap(b.tripTypeOneWay)
        tap(b.searchButton)
        val url = shadowOf(main).nextStartedActivity.dataString!!
        // The path is built from the two airport codes, the picked day, the cabin and the adult
        // count.
        assertTrue(url, url.contains("url=/flights/LHR-CDG/$day-h/economy/2adults"))
    }

    @Test
    fun theUsFormAsItComesSearchesNewYorkToLondon() {
        val tab = flightTab()
        // The US region's form comes with New York as the departure, and the link goes to LON.
        assertEquals("New York, United States (NYC)", tab.binding.departureText.text.toString())
        tap(tab.binding.searchButton)
        val url = shadowOf(main).nextStartedActivity.dataString!!
        assertTrue(url, url.contains("url=/flights/NYC-LON/"))
    }

    @Test
    fun aSearchWithoutArrivalAsksForIt() {
        // A UK SIM: the start stores the UK region, whose form starts with no airports (the US one fills both in).
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java)).setSimCountryIso("gb")
        val tab = flightTab()
        airport(tab.binding.departureText, "Heathrow")
        shadowOf(main).clearNextStartedActivities() // the airport picker's
        tap(tab.binding.searchButton)
        assertEquals(main.getString(R.string.destination_alert_arrival), ShadowToast.getTextOfLatestToast())
        // No activity is started, so the alert blocks the search.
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
            // From 1 adult and 1 infant, seven taps reach 8 adults and 9 travellers; the last two
            // taps are refused.
            repeat(9) { tap(g.adultsAdd) }
            assertEquals("8", g.adultsCount.text.toString())
            assertEquals(main.getString(R.string.error_max_travellers), ShadowToast.getTextOfLatestToast())
            tap(g.applyButton)
        }
        // Applying carries 8 adults plus the infant, 9 in all, back to the tab's label.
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
        // The leg list is submitted to the adapter asynchronously, so the row count is polled
        // before the rows are used.
        awaitMain { legs.adapter!!.itemCount == 2 }
        airport(legs.row(0).findViewById<View>(R.id.tvLegArrival)!!, "Heathrow")
        // The first leg's arrival is set asynchronously, so the test waits for it before reading
        // the code.
        awaitMain { tab.topAdapter.currentList[0].arrival != null }
        assertEquals("LHR", tab.topAdapter.currentList[0].arrival!!.apicode)
        // ivLegRemove on row 1 drops the second leg.
        tap(legs.row(1).findViewById<View>(R.id.ivLegRemove)!!)
        awaitMain { legs.adapter!!.itemCount == 1 }
        assertEquals(1, legs.adapter!!.itemCount)
        tap(b.searchButton) // the leg has no date: its alert comes last
        assertEquals(main.getString(R.string.date_alert), ShadowToast.getTextOfLatestToast())
        // Multi-city mode hides the tab's own date field and both popular-location views.
        assertFalse(b.datesText.isShown)
        assertEquals(View.GONE, b.tvPopularLocations.visibility)
        assertEquals(View.GONE, b.rvPopularLocations.visibility)
        tap(b.tripTypeOneWay)
        // Switching back to one-way shows the popular airports again, with at least one row.
        assertEquals(View.VISIBLE, b.rvPopularLocations.visibility)
        assertTrue(b.rvPopularLocations.adapter!!.itemCount > 0)
    }
}
