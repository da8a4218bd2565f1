/*
 * Drives the car location picker as the car tab opens it: openPicker starts the main screen, taps
 * the pick-up or drop-off field, takes the intent the tab asked a result for and builds
 * CarLocActivity from it. The main controller, the tab and that request intent are kept in fields,
 * so a test can reopen the picker with the same request, hand its result back to the main screen,
 * and read the tab's stored preferences. The tests type queries answered by TestBackend.server,
 * tap the rows, and check the result code, the stored locations, the OneSignal tags, the Mailchimp
 * contact and the recent-locations list that Room keeps.
 */
package com.syralor.nearme.modules.common.destination

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LocationListItemBinding
import app.databinding.LocationSearchBinding
import app.preferences.DefaultPreferences
import app.search.CarSearchFragment
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.mailchimp.sdk.main.Mailchimp
import com.onesignal.OneSignal
import com.syralor.nearme.R
import com.syralor.nearme.modules.common.main.MainActivity
import com.syralor.nearme.network.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** The car location picker, opened from the car tab's form with the intent the tab sends. */
@RunWith(RobolectricTestRunner::class)
class CarLocActivityTest {
    /**
     * Kept as a controller, not an activity, so the tests can pause and resume the main screen
     * around the picker.
     */
    private lateinit var main: ActivityController<MainActivity>
    private lateinit var tab: CarSearchFragment
    /**
     * The intent the tab started for a result; reopen and the result hand-back both need this same
     * request.
     */
    private lateinit var request: Intent

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Runs all 250 rounds of at most 20 ms of real time; once the condition holds the remaining
     * rounds only check it again, and nothing fails on a timeout, so the caller's assertions
     * decide.
     */
    private fun awaitMain(done: () -> Boolean) = repeat(250) { if (!done()) { Thread.sleep(20); idle() } }

    /**
     * Read through the tab, so it is usable only after openPicker has set tab.
     */
    private val prefs get() = tab.preferences as DefaultPreferences

    /** Opens the car tab, taps its pick-up (or drop-off) field and starts the picker it asks for. */
    private fun openPicker(dropOff: Boolean = false): CarLocActivity {
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // Read only for its side effect, so the server is running before the main screen sends its
        // first requests.
        TestBackend.server
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(1000)
        tab = main.get().supportFragmentManager.fragments.filterIsInstance<CarSearchFragment>().single()
        // The drop-off field is tapped only after btDiffDropOff, which this test taps first in
        // that case.
        if (dropOff) tab.requireView().findViewById<View>(R.id.btDiffDropOff)!!.performClick().also { idle() }
        (if (dropOff) tab.binding.subtitleText else tab.binding.priceText).performClick()
        idle()
        // The tab starts the picker for a result, so the intent is taken from the for-result
        // record, not from the plain started one.
        request = shadowOf(main.get()).nextStartedActivityForResult.intent
        main.pause()
        return reopen()
    }

    /**
     * Each call builds a new picker from the same request, as when the user opens the field again.
     */
    private fun reopen() = Robolectric.buildActivity(CarLocActivity::class.java, request).setup().get().also { idle() }

    /** The rows that the picker's own layout shows. */
    private fun RecyclerView.rows(): List<View> = also { idle(20) }.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    private fun CarLocActivity.search(text: String) {
        binding!!.searchInput.setText(text)
        // Without this wait the debounced search has not fired yet.
        idle(600) // the field waits for typing to pause
    }

    @Test
    fun aQueryListsTheServersMatchingLocationsAndTheChoiceShowsOnTheForm() {
        val picker = openPicker()
        assertEquals(picker.getString(R.string.pickup_location), picker.binding!!.headerTitle.text.toString())
        picker.search("par")
        awaitMain { picker.pickupAdapter!!.itemCount > 0 }
        val row = picker.binding!!.destinationList.rows().first()
        assertEquals("Paris", DataBindingUtil.getBinding<LocationListItemBinding>(row)!!.titleView.text.toString())
        // a signed-in user with the place event on also becomes a Mailchimp contact; nothing in the app
        // writes that switch (it only reads it), so the test turns it on
        val claims = Base64.encodeToString("{\"sub\":\"7\",\"email\":\"ann@example.com\"}".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("h.$claims.s", null))
        // commit() writes at once, so the switch is on before the tap reads it.
        prefs.prefs.edit().putString("mail_chimp_place_event", "true").commit()
        // The sign-out runs even if the tap throws, so the signed-in state lasts only for this
        // tap.
        try {
            row.performClick()
        } finally {
            FirebaseAuth.getInstance().signOut()
        }
        idle()
        // The picker reports a choice with result code 103.
        assertEquals(103, shadowOf(picker).resultCode)
        assertTrue(picker.isFinishing)
        assertEquals("Paris", prefs.pickUpLocation!!.name)
        assertEquals("Paris", OneSignal.User.getTags()["carsFrom"])
        assertEquals("Paris", Mailchimp.sharedInstance().contacts["ann@example.com"]!!.mergeFields["PLACE"])

        // Hands the picker's result to the main screen as the framework would, then resumes it so
        // the tab can update its field.
        shadowOf(main.get()).receiveResult(request, 103, shadowOf(picker).resultIntent)
        main.resume()
        awaitMain { (tab.binding.priceText.text.toString()).startsWith("Paris") }
        // The form shows the place's name followed by its code in parentheses.
        assertEquals("Paris (PAR)", tab.binding.priceText.text.toString())
    }

    @Test
    fun aQueryWithNoMatchShowsTheNoLocationsStateUntilTheFieldIsEmptied() {
        val picker = openPicker()
        val binding = picker.binding!!
        picker.search("zzz")
        // The clear-text button appears once the field is not empty, and the search has ended by
        // then.
        awaitMain { binding.closeButton.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, binding.recentHeader.visibility)
        // With no match, the progress bar is hidden and the list stays empty, while the recent
        // header stays shown.
        assertEquals(View.GONE, (binding as LocationSearchBinding).progressBar.visibility)
        assertEquals(0, picker.pickupAdapter!!.itemCount)
        // Emptying the field hides the clear-text button again.
        picker.search("")
        assertEquals(View.GONE, binding.closeButton.visibility)
    }

    /** Picks the first match of [query] from a search, then opens the picker again. */
    private fun pickAndReopen(query: String, dropOff: Boolean = false): CarLocActivity {
        val picker = openPicker(dropOff)
        picker.search(query)
        awaitMain { picker.pickupAdapter!!.itemCount > 0 }
        picker.binding!!.destinationList.rows().first().performClick()
        idle()
        return reopen()
    }

    @Test
    fun aPickedLocationIsListedAsRecentNextTimeAndClearEmptiesTheList() {
        val picker = pickAndReopen("par")
        // Here dropOffAdapter holds the recent locations; the first pick is what fills it.
        awaitMain { picker.dropOffAdapter!!.itemCount > 0 } // Room saves and reads on its own threads
        // single() requires exactly one recent entry, the place just picked.
        val row = picker.binding!!.recentList.rows().single()
        assertEquals("Paris", DataBindingUtil.getBinding<LocationListItemBinding>(row)!!.titleView.text.toString())
        picker.binding!!.clearRecentButton.performClick()
        awaitMain { picker.dropOffAdapter!!.itemCount == 0 }
        assertEquals(0, picker.dropOffAdapter!!.itemCount)
    }

    @Test
    fun theDropOffPickerStoresTheDropOffAndPickingTheSameOneAgainClearsIt() {
        val picker = pickAndReopen("los", dropOff = true) // a city, where none was stored
        assertEquals(picker.getString(R.string.dropoff_location), picker.binding!!.headerTitle.text.toString())
        // The drop-off picker writes the drop-off preference and the carsTo tag, not the pick-up
        // ones.
        assertEquals("Los Angeles", prefs.dropOffLocation!!.name)
        assertEquals("Los Angeles", OneSignal.User.getTags()["carsTo"])
        awaitMain { picker.dropOffAdapter!!.itemCount > 0 }
        // Tapping the stored drop-off again still returns 103 but removes the stored drop-off.
        picker.binding!!.recentList.rows().single().performClick()
        idle()
        assertEquals(103, shadowOf(picker).resultCode)
        assertNull(prefs.dropOffLocation)
    }

    @Test
    fun theBackArrowClosesThePickerWithoutAChoice() {
        val picker = openPicker()
        val pickUp = prefs.pickUpLocation
        // clearButton is the header's back arrow; it closes the picker without setting a result.
        picker.binding!!.clearButton.performClick()
        idle()
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).resultCode)
        // The stored pick-up is left as it was before the picker opened.
        assertEquals(pickUp, prefs.pickUpLocation)
    }
}
