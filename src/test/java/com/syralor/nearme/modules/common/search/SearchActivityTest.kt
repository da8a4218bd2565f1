/*
 * Drives the car results screen that CarResults.search opens after a search from the car tab, and
 * checks what the user sees and can do there. Each test starts with a completed search; the search
 * helper also keeps the screen's preferences in prefs for later checks. The cars are read in the
 * shown order through the adapter's index list, rows are scrolled into view before they are read
 * or tapped, and started intents and the sessions on TestBackend.server show what the buttons did.
 */
package com.syralor.nearme.modules.common.search

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CarCardBindingBase
import app.filter.FilterBottomSheet
import app.preferences.DefaultPreferences
import com.syralor.nearme.R
import com.syralor.nearme.modules.common.calendar.CalendarActivity
import com.syralor.nearme.network.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The car results screen, opened with the intent the car tab's search button starts, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    /**
     * Set by search(), so it can be read only after a search.
     */
    private lateinit var prefs: DefaultPreferences

    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Uses CarResults' wait: up to 300 rounds of 100 ms, with the main clock moved on each time.
     */
    private fun awaitMain(done: () -> Boolean) = CarResults.awaitMain(done)

    /**
     * A non-null sid is written as the stored session before the search, so the server does not
     * know it.
     */
    private fun search(sid: String? = null) = CarResults.search(sid = sid).also { prefs = it.preferences as DefaultPreferences }

    /**
     * carIndices lists indices into cars in the shown order, so sorting or filtering shows up here
     * without changing cars itself.
     */
    private fun cars(activity: SearchActivity) = activity.carAdapter.let { a -> a.carIndices.map { a.cars[it] } }

    /** The row at [position] of [list], scrolled to as a user scrolls. */
    private fun row(list: RecyclerView, position: Int): View {
        // Scrolling first gives the row a view holder; an off-screen position would have none.
        list.scrollToPosition(position)
        idle(100)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Unlike a visibility-aware read, this also collects text from hidden views.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aSearchListsTheServersCarsWithTheirPrices() {
        val activity = search()
        assertEquals(View.VISIBLE, activity.binding.resultsLayout.visibility)
        assertTrue(cars(activity).isNotEmpty())
        // Each car has a pick-up name and a total price shown in dollars.
        assertTrue(cars(activity).all { it.agency?.pickupLocation?.name != null && it.displayTotalPrice!!.startsWith("$") })
        val first = row(activity.binding.rvCars, 0)
        val shown = texts(first)
        assertTrue(shown.toString(), shown.contains(cars(activity).first().displayTotalPrice))
        val card = DataBindingUtil.getBinding<CarCardBindingBase>(first)!!
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(card.tvDoors, card.ivAirCon).map { it.visibility }) // each car has doors and A/C
        // The doors field holds only digits.
        assertTrue(card.tvDoors.text.toString(), card.tvDoors.text.matches(Regex("\\d+"))) // the number of doors
    }

    @Test
    fun aSortTabReordersTheCars() {
        val activity = search()
        val shown = cars(activity).map { it.id }
        assertTrue(activity.binding.keyTabList.adapter!!.itemCount > 1)
        (row(activity.binding.keyTabList, 1) as ViewGroup).getChildAt(0).performClick()
        idle()
        // Sorting keeps the same cars but changes their order.
        assertEquals(shown.toSet(), cars(activity).map { it.id }.toSet())
        assertNotEquals(shown, cars(activity).map { it.id })
    }

    @Test
    fun pagesAreAddedUntilTheSearchIsComplete() {
        val activity = search()
        // The first page holds 30 of the server's cars; the next one asks for all that it counted.
        assertTrue(activity.viewModel.searchLimit > 30)
        // Every car up to the limit has been added, so the paging ran to the end.
        assertEquals(activity.viewModel.searchLimit, activity.carAdapter.cars.size)
    }

    @Test
    fun anExpiredSessionIsRefreshedAndTheSearchRetried() {
        val activity = search(sid = "expired")
        // The unknown session was replaced with a new one, and the retried search still produced
        // cars.
        assertNotEquals("expired", prefs.sessionId!!.sid)
        assertTrue(cars(activity).isNotEmpty())
    }

    @Test
    fun selectStartsASessionAndOpensTheProviderInACustomTab() {
        val activity = search()
        val car = cars(activity).first()
        val before = TestBackend.server.userSessions.keys.maxOrNull() ?: 0
        row(activity.binding.rvCars, 0).findViewById<View>(R.id.tvBookNow)!!.performClick()
        val tab = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"))
        // The Custom Tab opens the car's first provider URL.
        assertEquals(car.providers!![0].url, tab.data!!.getQueryParameter("url"))
        awaitMain { TestBackend.server.userSessions.keys.any { it > before } }
        val session = TestBackend.server.userSessions.filterKeys { it > before }.values.single()
        assertEquals(listOf(prefs.sessionUserId.toString(), "api", "car"), listOf(session["user_id"], session["type"], session["vertical"]))
    }

    @Test
    fun theDatesOpenThePickerShareSendsTheLinkAndResetShowsAllCarsAgain() {
        val activity = search()
        activity.binding.dateText.performClick()
        assertEquals(CalendarActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.shareButton)!!.performClick()
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text is the region's domain followed by the search key, so what follows the
        // domain must equal the key.
        assertEquals(activity.viewModel.searchKey, shared.getStringExtra(Intent.EXTRA_TEXT)!!.substringAfter(prefs.getRegion()!!.fullDomainName!!))

        // The full count is taken before filtering, so the reset can be checked against it.
        val all = cars(activity).size
        activity.binding.optionButton.performClick() // the filter sheet, its first car class applied
        idle(600)
        (activity.supportFragmentManager.findFragmentByTag("filter") as FilterBottomSheet).filterBinding.run {
            // Taps the first car class in the sheet, then applies it with the footer action.
            row(topRecycler, 0).performClick()
            idle(600)
            footerActionText.performClick()
        }
        // The filter must show fewer cars than before.
        awaitMain { cars(activity).size < all }
        // The empty-state text acts as the reset that removes the filter.
        activity.binding.emptyStateText.performClick()
        awaitMain { cars(activity).size == all }
        assertEquals(all, cars(activity).size)
    }
}
