/*
 * Checks the traveller and hotel-guest limits. Each test inflates a screen's layout into its
 * generated binding, attaches a new view model built on the app's preferences, and clicks the plus
 * buttons. executePendingBindings runs before any click so the buttons are already bound to the
 * view model. Refusals are read from the view model's error or message value, and counts from its
 * fields.
 */
package app.databinding

import android.view.LayoutInflater
import app.travellers.TravellerViewModel
import com.syralor.nearme.R
import com.syralor.nearme.app.MyApp
import guestselector.GuestSelectorViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The passenger and hotel-guest limits, clicked through their screens' bindings. */
@RunWith(RobolectricTestRunner::class)
class CountRulesTest {
    private val app = RuntimeEnvironment.getApplication() as MyApp
    private val preferences = app.preferences
    private val inflater = LayoutInflater.from(app)

    @Test
    fun aTenthTravellerAndAnInfantBeyondTheAdultsAreRefused() {
        val viewModel = TravellerViewModel(preferences)
        val binding = GuestsBinding(inflater.inflate(R.layout.activity_passenger, null), null)
        binding.setViewModel(viewModel)
        binding.executePendingBindings()
        // The second infant tap is refused with error_infants, leaving 1 infant, so infants may
        // not outnumber the adults already there.
        repeat(2) { binding.infantsAdd.performClick() }
        assertEquals(R.string.error_infants, viewModel.errorEvent.value)
        assertEquals(1, viewModel.infantCount.get())
        // From 1 adult and 1 infant, seven taps reach 9 travellers; the eighth would make 10 and
        // is refused.
        repeat(8) { binding.adultsAdd.performClick() }
        assertEquals(9, viewModel.totalCount.get())
        assertEquals(R.string.error_max_travellers, viewModel.errorEvent.value)
    }

    @Test
    fun aSeventeenthGuestIsRefused() {
        val viewModel = GuestSelectorViewModel(preferences)
        val binding = GuestSelectorBinding(inflater.inflate(R.layout.activity_guests, null), null)
        binding.setViewModel(viewModel)
        binding.executePendingBindings()
        // Fourteen taps reach 16, so the screen starts at 2 guests, and no message is set while
        // the count is within the limit.
        repeat(14) { binding.adultsPlusButton.performClick() }
        assertEquals(16, viewModel.getGuestModel().getTotalGuest())
        assertEquals(null, viewModel.message.value)
        // A fifteenth tap would make 17, so the total stays at 16 and the limit message is set.
        binding.adultsPlusButton.performClick()
        assertEquals(16, viewModel.getGuestModel().getTotalGuest())
        assertEquals("Maximum 16 guests allowed", viewModel.message.value)
    }
}
