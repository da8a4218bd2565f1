/*
 * Tests the car date and time picker, reached by tapping the car tab's date field.
 * `openFromCarTab` builds the main screen, captures the intent that the tap starts, stops the main
 * screen as a covering activity would, and builds the picker from that intent. Helpers find a
 * month's day cells, tap them and set the hour wheels. The tests check the stored range, result
 * 104 and the title back on the car tab, live labels as a wheel turns, the refusal of a drop-off
 * within the hour, and the dimming of days before the minimum.
 */
package com.syralor.nearme.modules.common.calendar

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.preferences.DefaultPreferences
import app.search.CarSearchFragment
import com.facebook.internal.FacebookInitProvider
import com.syralor.nearme.R
import com.syralor.nearme.modules.common.main.MainActivity
import com.syralor.nearme.network.TestBackend
import com.syralor.nearme.util.DateTimeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.YearMonth

/** The car date and time picker, opened from the car tab's date field. */
@RunWith(RobolectricTestRunner::class)
class CalendarActivityTest {
    /**
     * Kept so the first test can hand the picker's result back and resume the main screen.
     */
    private lateinit var mainController: ActivityController<MainActivity>
    private lateinit var tab: CarSearchFragment
    private lateinit var request: Intent

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the picker by tapping the car tab's date field, as a user does. */
    private fun openFromCarTab(): CalendarActivity {
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        TestBackend.server
        mainController = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Advancing the clock by a second lets the main screen's delayed posts run before the car
        // tab is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tab = mainController.get().supportFragmentManager.fragments.filterIsInstance<CarSearchFragment>().single()
        tab.binding.titleText.performClick()
        idle()
        // The captured intent is reused later as the request that `receiveResult` answers.
        request = shadowOf(mainController.get()).nextStartedActivityForResult.intent
        assertEquals(CalendarActivity::class.java.name, request.component!!.className)
        // Pausing and stopping the main screen mirrors the picker covering it; the first test
        // resumes it with `start().resume()`.
        mainController.pause().stop()
        return Robolectric.buildActivity(CalendarActivity::class.java, request).setup().get()
    }

    /** The day cells of [month], scrolled to the top of the picker's own layout; days of other months show no number. */
    private fun CalendarActivity.monthCells(month: YearMonth): List<TextView> {
        binding.calendar.scrollToMonth(month)
        idle()
        // The first child holds the scrolled-to month; filtering on `dayText` cells with text
        // drops the empty cells of other months.
        return (binding.calendar.getChildAt(0) as ViewGroup).descendants().filterIsInstance<TextView>()
            .filter { it.id == R.id.dayText && it.text.isNotEmpty() }
    }

    /**
     * Only the month's own days carry numbers, so matching the day number finds one cell.
     */
    private fun CalendarActivity.dayCell(date: LocalDate) = monthCells(YearMonth.from(date)).first { it.text == date.dayOfMonth.toString() }

    private fun View.descendants(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).descendants() } } ?: emptyList())

    private fun CalendarActivity.pick(date: LocalDate) {
        (dayCell(date).parent as View).performClick()
        idle()
    }

    private fun CalendarActivity.pickRange(start: LocalDate, end: LocalDate, pickUpHour: Int, dropOffHour: Int) {
        pick(start)
        pick(end)
        // This shows the hour wheels, so the wheel values set next apply to the range.
        binding.leftContainer.performClick()
        binding.dateRange.pickUpPicker.value = pickUpHour
        binding.dateRange.dropOffPicker.value = dropOffHour
        // The action tap saves the range or refuses it with a toast.
        binding.actionText.performClick()
        idle()
    }

    @Test
    fun aSavedRangeIsStoredReturns104AndShowsOnTheCarTab() {
        val picker = openFromCarTab()
        // The earliest allowed slot is used so that the picked start is always accepted.
        val first = DateTimeUtils.allowedMinimumPickUpDateTime // the earliest slot the picker takes
        val start = first.toLocalDate()
        val end = start.plusDays(4)
        picker.pickRange(start, end, first.hour, 15)
        val stored = (picker.preferences as DefaultPreferences).carDateModel
        // Stored times are on the hour, with minutes set to 0.
        assertEquals(start.atTime(first.hour, 0), stored.pickUp)
        assertEquals(end.atTime(15, 0), stored.dropOff)
        assertEquals(104, shadowOf(picker).resultCode)
        assertTrue(picker.isFinishing)

        // Result 104 is handed back against the original request intent, with no data.
        shadowOf(mainController.get()).receiveResult(request, 104, null)
        mainController.start().resume()
        idle()
        assertEquals(DateTimeUtils.formatDatesForCar(stored.pickUp, stored.dropOff), tab.binding.titleText.text.toString())
    }

    @Test
    fun turningAnHourWheelUpdatesItsLabelAndTheTitle() {
        val picker = openFromCarTab()
        val start = LocalDate.now().plusDays(2)
        picker.pick(start)
        picker.pick(start.plusDays(3))
        picker.binding.leftContainer.performClick() // shows the hour wheels
        val wheel = picker.binding.dateRange.dropOffPicker
        // The next hour wraps round, so 23 becomes 0, and the old value, (0 + 23) % 24, is 23.
        val hour = (wheel.value + 1) % 24
        wheel.value = hour // what a turn sets, then reports to the wheel's listener
        // Setting `value` in code does not call the listener, so the test reports the turn itself
        // with the old and new hours.
        shadowOf(wheel).onValueChangeListener.onValueChange(wheel, (hour + 23) % 24, hour)
        assertEquals(DateTimeUtils.formatDateTime(picker.dateSelection.endDate!!.atTime(hour, 0)), picker.binding.endLabel.text.toString())
        val pickUp = start.atTime(picker.binding.dateRange.pickUpPicker.value, 0)
        assertEquals(DateTimeUtils.formatDatesForCar(pickUp, start.plusDays(3).atTime(hour, 0)), picker.binding.titleView.text.toString())
    }

    @Test
    fun aDropOffWithinTheHourIsRefusedWithItsMessage() {
        val picker = openFromCarTab()
        val day = LocalDate.now().plusDays(3)
        // Pick-up and drop-off are both at 10:00 on the same day, so the span is zero and the
        // picker stays open.
        picker.pickRange(day, day, 10, 10)
        assertEquals(picker.getString(R.string.drop_off_time_error), ShadowToast.getTextOfLatestToast())
        assertFalse(picker.isFinishing)
    }

    @Test
    fun daysBeforeTheMinimumAreDimmedAndRefused() {
        val picker = openFromCarTab()
        val now = LocalDateTime.now()
        // At 22:00 or later the minimum is tomorrow; at 21:59 it is still today.
        val minimum = now.toLocalDate().plusDays(if (now.hour > 21) 1 else 0) // the next day after 21:59
        (0L..8L).map { YearMonth.now().plusMonths(it) }.forEach { month ->
            picker.monthCells(month).forEach { assertEquals("$month-${it.text}", month.atDay(it.text.toString().toInt()) < minimum, it.alpha < 1f) }
        }
        // The selection is kept so the test can show that a refused tap changes nothing.
        val before = picker.dateSelection
        // The day before the minimum is tapped only when it falls in the current month; otherwise
        // no tap happens and the check still holds.
        minimum.minusDays(1).takeIf { YearMonth.from(it) == YearMonth.now() }?.let { picker.pick(it) }
        assertEquals(before, picker.dateSelection)
    }
}
