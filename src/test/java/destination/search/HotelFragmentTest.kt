package destination.search

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GuestSelectorBaseBinding
import app.databinding.SearchBaseBinding
import app.preferences.DefaultPreferences
import calendar.DateSelection
import com.facebook.internal.FacebookInitProvider
import com.syralor.nearme.R
import com.syralor.nearme.modules.common.main.MainActivity
import com.syralor.nearme.modules.hotel.calendar.CalendarHotelActivity
import com.syralor.nearme.modules.hotel.destination.HotelLocActivity
import com.syralor.nearme.modules.hotel.guest.GuestsActivity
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

/** The hotel tab (page 2 of the main screen): its form, pickers, popular destinations and search button. */
@RunWith(RobolectricTestRunner::class)
class HotelFragmentTest {
    private lateinit var main: MainActivity

    private fun hotelTab(): HotelFragment {
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        TestBackend.server
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.bottomNavigation.selectedItemId = R.id.trips_page
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return main.supportFragmentManager.fragments.filterIsInstance<HotelFragment>().single()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun awaitMain(done: () -> Boolean) = repeat(100) { if (!done()) { Thread.sleep(20); idle() } }

    private fun tap(view: View) = view.performClick().also { idle() }

    private fun RecyclerView.row(i: Int): View = also { measure(0, 0); layout(0, 0, 1000, 2000) }.getChildAt(i)

    /** Taps [field], runs the picker it opens with [pick] and hands the picker's result back to the form. */
    private fun <A : Activity> picker(field: View, type: Class<A>, pick: (A) -> Unit) {
        tap(field)
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(type.name, request.intent.component!!.className)
        val picker = Robolectric.buildActivity(type, request.intent).setup().get()
        pick(picker)
        idle()
        shadowOf(main).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idle()
    }

    private fun <B : ViewDataBinding> Activity.binding(): B =
        DataBindingUtil.findBinding<B>(findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!

    @Test
    fun aSearchOpensTheLinkWithThePickedDestinationDatesAndGuests() {
        val tab = hotelTab()
        val b = tab.binding
        picker(b.destinationText, HotelLocActivity::class.java) {
            val s = it.binding<SearchBaseBinding>()
            s.searchInput.setText("Rome")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the input is debounced
            awaitMain { (s.resultsList.adapter?.itemCount ?: 0) > 0 }
            tap(s.resultsList.row(0))
        }
        assertTrue(b.destinationText.text.startsWith("Rome"))
        val checkIn = LocalDate.now().plusDays(20)
        picker(b.datesText, CalendarHotelActivity::class.java) {
            it.selectedRange = DateSelection(checkIn, checkIn.plusDays(3))
            tap(it.binding.btnProceed)
        }
        picker(b.guestsText, GuestsActivity::class.java) {
            val g = it.binding<GuestSelectorBaseBinding>()
            tap(g.adultsPlusButton)
            tap(g.applyButton)
        }
        tap(b.searchButton)
        val url = shadowOf(main).nextStartedActivity.dataString!!
        assertTrue(url, url.contains("/$checkIn/${checkIn.plusDays(3)}/3adults/1rooms/0children"))
    }

    @Test
    fun aSearchWithoutDestinationAsksForIt() {
        val tab = hotelTab()
        // Nothing stored: the US region's empty placeholder destination stands in.
        tap(tab.binding.searchButton)
        assertEquals(main.getString(R.string.destination_alert), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun theGuestRulesRefuseASeventeenthGuest() {
        val tab = hotelTab()
        picker(tab.binding.guestsText, GuestsActivity::class.java) {
            val g = it.binding<GuestSelectorBaseBinding>()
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
        awaitMain { tab.popularLocationsAdapter.itemCount > 0 }
        tap(tab.binding.rvPopularLocations.row(0))
        val picked = (tab.preferences as DefaultPreferences).getHotelDestination()!!
        assertEquals(picked.displayname, tab.binding.destinationText.text.toString())
        assertTrue(shadowOf(main).nextStartedActivity.dataString!!.contains(picked.strippedEntityKey!!))
    }
}
