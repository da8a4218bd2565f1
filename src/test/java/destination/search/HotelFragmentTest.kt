/*
 * Drives the hotel tab through the helpers of MainScreenPageTest, filling destination, dates and
 * guests in their picker activities, tapping search and reading the link of the activity the tab
 * starts. The full search, the missing destination and the guest cap each check one rule of the
 * form. The popular-destinations test checks that one tapped row both fills the form and searches.
 * Lists and views change some time after an action, so the tests wait with awaitMain for them
 * rather than asserting straight away.
 */
package destination.search

import android.os.Looper
import android.view.View
import app.databinding.GuestSelectorBaseBinding
import app.databinding.SearchBaseBinding
import app.preferences.DefaultPreferences
import calendar.DateSelection
import com.syralor.nearme.MainScreenPageTest
import com.syralor.nearme.R
import com.syralor.nearme.modules.hotel.calendar.CalendarHotelActivity
import com.syralor.nearme.modules.hotel.destination.HotelLocActivity
import com.syralor.nearme.modules.hotel.guest.GuestsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.time.LocalDate

/** The hotel tab (page 2 of the main screen): its form, pickers, popular destinations and search button. */
@RunWith(RobolectricTestRunner::class)
class HotelFragmentTest : MainScreenPageTest() {
    private fun hotelTab() = page(R.id.trips_page, HotelFragment::class.java)

    @Test
    fun aSearchOpensTheLinkWithThePickedDestinationDatesAndGuests() {
        val tab = hotelTab()
        val b = tab.binding
        picker(b.destinationText, HotelLocActivity::class.java) {
            val s = it.binding<SearchBaseBinding>()
            // This text is expected to match nothing, so the empty text must first become visible
            // before the clear step can show it going away again.
            s.searchInput.setText("Qqqq")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the input is debounced
            awaitMain { s.emptyText.visibility == View.VISIBLE }
            tap(s.clearButton) // blank text: no results and no empty text
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertEquals(View.GONE, s.emptyText.visibility)
            s.searchInput.setText("Rome")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            // The adapter can be null until results are first set, hence the fallback to 0.
            awaitMain { (s.resultsList.adapter?.itemCount ?: 0) > 0 }
            tap(s.resultsList.row(0))
        }
        // Only the start is checked, so whatever the chosen row adds after the name does not
        // matter.
        assertTrue(b.destinationText.text.startsWith("Rome"))
        // A check-in 20 days ahead keeps the range in the future on any day the test runs. The
        // range is set on the calendar activity directly instead of by tapping day cells.
        val checkIn = LocalDate.now().plusDays(20)
        picker(b.datesText, CalendarHotelActivity::class.java) {
            it.selectedRange = DateSelection(checkIn, checkIn.plusDays(3))
            tap(it.binding.btnProceed)
        }
        picker(b.guestsText, GuestsActivity::class.java) {
            val g = it.binding<GuestSelectorBaseBinding>()
            // A single tap on plus is expected to give 3adults in the link, so the picker starts
            // this test at two adults, one room and no children.
            tap(g.adultsPlusButton)
            tap(g.applyButton)
        }
        tap(b.searchButton)
        val url = shadowOf(main).nextStartedActivity.dataString!!
        // Worked case: with check-in 20 days from today, the link must hold /check-in/check-in
        // plus 3 days/3adults/1rooms/0children. The url is passed as the message so that a failure
        // prints the whole link.
        assertTrue(url, url.contains("/$checkIn/${checkIn.plusDays(3)}/3adults/1rooms/0children"))
    }

    @Test
    fun aSearchWithoutDestinationAsksForIt() {
        val tab = hotelTab()
        // Nothing stored: the US region's empty placeholder destination stands in.
        assertEquals(main.getString(R.string.destination_alert), tab.binding.destinationText.hint.toString())
        tap(tab.binding.searchButton)
        assertEquals(main.getString(R.string.destination_alert), ShadowToast.getTextOfLatestToast())
        // nextStartedActivity gives null when nothing was started, which shows that the search
        // stopped at the toast.
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun theGuestRulesRefuseASeventeenthGuest() {
        val tab = hotelTab()
        picker(tab.binding.guestsText, GuestsActivity::class.java) {
            val g = it.binding<GuestSelectorBaseBinding>()
            // Starting from two adults, as the full search expects, the first fourteen taps reach
            // 16 and the last two are refused. That leaves 16 on screen and raises the toast
            // checked next.
            repeat(16) { _ -> tap(g.adultsPlusButton) }
            assertEquals("16", g.adultsText.text.toString())
            assertEquals("Maximum 16 guests allowed", ShadowToast.getTextOfLatestToast())
            tap(g.applyButton)
        }
        assertTrue(tab.binding.guestsText.text.toString(), tab.binding.guestsText.text.contains("16"))
    }

    @Test
    fun tappingAPopularDestinationFillsTheFormAndSearches() {
        val tab = hotelTab()
        // The popular list fills after the tab is shown, so its first row can only be tapped once
        // the adapter has items.
        awaitMain { tab.popularLocationsAdapter.itemCount > 0 }
        tap(tab.binding.rvPopularLocations.row(0))
        // The stored destination is read back to learn which place row 0 was, since the test does
        // not fix it in advance.
        val picked = (tab.preferences as DefaultPreferences).getHotelDestination()!!
        assertEquals(picked.displayname, tab.binding.destinationText.text.toString())
        val url = shadowOf(main).nextStartedActivity.dataString!!
        assertTrue(url, url.contains("/hotels/-${picked.id}/")) // the key that the stand-in's search gives the place
    }
}
