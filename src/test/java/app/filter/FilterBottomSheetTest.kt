/*
 * Runs a car search, opens the results screen's filter sheet from its option button, and checks
 * the sheet's default values. It then checks that each filter (car class, price, seats, supplier,
 * pick-up airport) and reset leave the expected result indexes. Expected indexes come from the
 * view model's own car list and tabs, filtered by a predicate, and are compared with the indexes
 * in the latest event. Each tap idles the main looper past the rows' click guard so the next tap
 * is not ignored.
 */
package app.filter

import android.graphics.Rect
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.supplierfilter.SupplierFilterSheet
import com.syralor.nearme.R
import com.syralor.nearme.dataprovider.CarModel
import com.syralor.nearme.modules.common.search.CarResults
import com.syralor.nearme.modules.common.search.SearchActivity
import it.sephiroth.android.library.rangeseekbar.RangeSeekBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The results screen's filter sheet, opened from its filter action over the stand-in server's cars (New York). */
@RunWith(RobolectricTestRunner::class)
class FilterBottomSheetTest {
    /**
     * Set by the first filterSheet() call in a test; later calls reopen the sheet over the same
     * results screen.
     */
    private lateinit var results: SearchActivity

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // past the rows' click guard

    /**
     * Polls up to 500 times, sleeping 20 ms of real time and idling between checks (about 10 s in
     * all); it returns without failing when time runs out, so the caller's next assert reports it.
     */
    private fun awaitMain(done: () -> Boolean) = repeat(500) { if (!done()) { Thread.sleep(20); idle() } }

    private fun View.tap() = performClick().also { idle() }

    private fun RecyclerView.row(i: Int) = getChildAt(i)!!

    private fun <T : View> DialogFragment.view(id: Int) = requireView().findViewById<T>(id)!!

    /**
     * The list of result indexes carried by the latest event.
     */
    private fun shown() = results.viewModel.eventLiveData.value!!.peekContent()

    private fun expected(keep: (CarModel) -> Boolean): List<Int> {
        val cars = results.viewModel.resultsLiveData.value!!
        // Keeps the tab indexes whose car passes keep, in tabs order; the assert requires the
        // filter to drop some cars but not all, so a filter that changes nothing cannot pass.
        return results.viewModel.tabs.filter { keep(cars[it]) }.also { assertTrue(it.isNotEmpty() && it.size < cars.size) }
    }

    /** The car tab's search, its results screen once the server's cars are in, and the filter sheet opened from it. */
    private fun filterSheet(): FilterBottomSheet {
        // Only the first call in a test runs the search; a reopened sheet reuses the same screen.
        if (!::results.isInitialized) {
            results = CarResults.search()
        }
        results.binding.optionButton.tap()
        // The cast fails if the fragment tagged "filter" is of any other type.
        return results.supportFragmentManager.findFragmentByTag("filter") as FilterBottomSheet
    }

    /**
     * The car-class "More" list, the suppliers and the locations all open under this tag.
     */
    private fun seeAll() = results.supportFragmentManager.findFragmentByTag("SupplierBottomSheet") as SupplierFilterSheet

    /** Drags the bar's end thumb from the end to the given price index, by touches on the sheet where the bar shows. */
    private fun RangeSeekBar.dragEndTo(index: Int) {
        requestRectangleOnScreen(Rect(0, 0, width, height), true) // the sheet scrolled to the bar
        // Window coordinates are used because the touches are dispatched to the root view.
        val bar = IntArray(2).also { getLocationInWindow(it) }
        // x maps a price index onto the track: left padding plus index times track width over max.
        // For example, with max 10 and a 200 px track, index 3 lands 60 px in. y is the bar's
        // vertical middle.
        fun touch(action: Int, at: Int) = rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
            bar[0] + paddingLeft + at * (width - paddingLeft - paddingRight) / max.toFloat(), bar[1] + height / 2f, 0))
        // Down on the end thumb at max, then a move to the index and an up there.
        touch(MotionEvent.ACTION_DOWN, max); touch(MotionEvent.ACTION_MOVE, index); touch(MotionEvent.ACTION_UP, index)
    }

    @Test
    fun theSheetShowsTheServersOptionsAndACarClassAndPriceRangeShowOnlyMatchingCars() {
        val sheet = filterSheet().filterBinding
        assertEquals("4", sheet.passengerCountText.text.toString())
        assertEquals("$149", sheet.minPriceText.text.toString())
        assertEquals("$759", sheet.maxPriceText.text.toString())
        assertEquals(results.getString(R.string.average_price_is) + " $392", sheet.infoText.text.toString())
        assertEquals(3, sheet.topRecycler.childCount) // Mini, Economy, Compact; the other five behind "More"
        assertEquals(results.getString(R.string.more), sheet.topSelectionText.text.toString())
        // The first class pick; together with row 5 of the see-all list, it gives the expected
        // filter of class 1 or 5.
        sheet.topRecycler.row(1).tap()
        sheet.topSelectionText.tap() // every car class, in the "see all" sheet
        seeAll().apply { view<RecyclerView>(R.id.recyclerView).row(5).tap(); view<View>(R.id.imageView9).tap() }
        // The "More (1)" label counts only the see-all pick, not the row picked in the top list.
        assertEquals(results.getString(R.string.more) + " (1)", sheet.topSelectionText.text.toString())
        // Index 3 of the price steps sets the top price to $332.
        sheet.priceRangeBar.dragEndTo(3)
        assertEquals("$332", sheet.maxPriceText.text.toString())
        sheet.footerActionText.tap()
        // Both filters apply together: a car must be of class 1 or 5 and cost at most $332 in
        // total.
        assertEquals(expected { it.filter!!.carClass!!.any { c -> c == 1 || c == 5 } && it.totalPrice!!.toInt() <= 332 }, shown())
    }

    @Test
    fun thePassengerStepperStopsAtTheEndsOfItsListAndFiltersBySeats() {
        val sheet = filterSheet().filterBinding
        // 4 is the lowest passenger value, so the remove tap changes nothing.
        sheet.passengerRemoveImage.tap()
        assertEquals("4", sheet.passengerCountText.text.toString())
        repeat(3) { sheet.passengerAddImage.tap() } // 5, 7, and no further
        assertEquals("7", sheet.passengerCountText.text.toString())
        // At the last value, the add icon switches to its grey drawable.
        assertEquals(R.drawable.add_grey, shadowOf(sheet.passengerAddImage.drawable).createdFromResId)
        sheet.footerActionText.tap()
        // A car's passengers field is an index into the filter model's passenger values; cars
        // whose value is at least 7 stay.
        assertEquals(expected { results.viewModel.filterModel!!.passengers!!.values!![it.filter!!.passengers!!] >= 7 }, shown())
    }

    @Test
    fun theSupplierSheetsSelectNoneAndOnePickedSupplierFilterTheCars() {
        val sheet = filterSheet()
        sheet.filterBinding.titleList.row(1).tap() // Locations, Suppliers, Options, Book sites
        val suppliers = seeAll()
        val list = suppliers.view<RecyclerView>(R.id.recyclerView)
        list.row(0).tap()
        // Row 0 was picked, then select-none cleared every pick, so only row 1 is picked when the
        // sheet closes.
        suppliers.view<View>(R.id.tvSelection).tap() // select none
        list.row(1).tap()
        // imageView9 closes the see-all sheet; the title row then shows its pick count.
        suppliers.view<View>(R.id.imageView9).tap()
        assertEquals(results.getString(R.string.suppliers) + " (1)", sheet.filterBinding.titleList.row(1).findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        sheet.filterBinding.footerActionText.tap()
        // A car stays only when its agency list is exactly [1].
        assertEquals(expected { it.filter!!.agency == listOf(1) }, shown())
    }

    @Test
    fun anAirportPickedInTheLocationsSheetFiltersThePickUps() {
        val sheet = filterSheet()
        sheet.filterBinding.titleList.row(0).tap()
        seeAll().apply {
            assertEquals(View.VISIBLE, view<View>(R.id.textView34).visibility) // New York itself
            view<RecyclerView>(R.id.recyclerView2).row(0).tap() // JFK
            view<View>(R.id.imageView9).tap()
        }
        sheet.filterBinding.footerActionText.tap()
        // A car stays only when its pick-up airport list is exactly [0], the first airport row.
        assertEquals(expected { it.filter!!.pickUpAirportLocation == listOf(0) }, shown())
    }

    @Test
    fun resetRestoresAllTheCars() {
        // Row 0 of the top list narrows the results; timeLiveData reads true after a filter is
        // applied and false after reset.
        filterSheet().filterBinding.apply { topRecycler.row(0).tap(); footerActionText.tap() }
        assertTrue(shown().size < results.viewModel.tabs.size)
        assertEquals(true, results.viewModel.timeLiveData.value)
        // headerActionText resets the sheet, and applying that brings back every tab index, in
        // tabs order.
        filterSheet().filterBinding.apply { headerActionText.tap(); footerActionText.tap() }
        assertEquals(results.viewModel.tabs, shown())
        assertEquals(false, results.viewModel.timeLiveData.value)
    }
}
