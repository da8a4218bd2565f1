/*
 * Lets the user pick pick-up and drop-off days and hours for a car rental. onCreate seeds
 * dateSelection and both hour pickers from the stored car dates. It then wires the calendar's day
 * and month binders to this activity and gives each tap target a CalendarClickHandler with its own
 * index. Shared state lives in the public dateSelection and selectedRange fields. updateRange and
 * updateDateLabels redraw the title and labels from that state together with the current picker
 * hours.
 */
package com.syralor.nearme.modules.common.calendar

import android.os.Bundle
import app.base.HiltBaseActivity
import app.databinding.CalendarDialogBinding
import app.preferences.Preferences
import calendar.CalendarClickHandler
import calendar.CalendarResultHandler
import calendar.DateSelection
import calendar.DayViewBinder
import calendar.MonthViewBinder
import calendar.CalendarViewUtils.requireDrawable
import com.syralor.nearme.R
import com.syralor.nearme.modules.analytics.AnalyticsManager
import com.syralor.nearme.util.DateTimeUtils
import com.syralor.nearme.util.setSafeOnClickListener
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

/**
 * The car date and time picker: a range of pick-up and drop-off days on the calendar, an hour for
 * each, saved by CalendarClickHandler with result 104.
 */
class CalendarActivity : HiltBaseActivity(1) {
    lateinit var preferences: Preferences
    lateinit var analyticsManager: AnalyticsManager
    lateinit var binding: CalendarDialogBinding

    /** The first day that can be picked; DispatchLambda and DayViewBinder refuse it after 21:59. */
    @JvmField
    var selectedRange: LocalDate? = LocalDate.now()
    /**
     * Both ends start null; onCreate replaces them with the stored dates.
     */
    @JvmField
    var dateSelection = DateSelection(null, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CalendarDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // carDateModel supplies the starting days, and its pickUp and dropOff hours set the two
        // pickers.
        val stored = preferences.carDateModel
        dateSelection = DateSelection(stored.pickUpDate, stored.dropOffDate)
        with(binding.dateRange) {
            // Both pickers get the same setup: hours 0 to 23, a formatter, the stored hour and a
            // listener that redraws the labels.
            listOf(pickUpPicker to stored.pickUp.hour, dropOffPicker to stored.dropOff.hour).forEach { (picker, hour) ->
                picker.minValue = 0
                picker.maxValue = 23
                // A new formatter for each picker turns the int hour into its displayed text.
                picker.setFormatter(CalendarResultHandler()::format)
                picker.value = hour
                picker.setOnValueChangedListener { _, _, _ ->
                    // Once a day tap has shown the range in the title, the title takes the new hour too.
                    if (binding.titleView.text.isNotEmpty()) {
                        // A missing day falls back to selectedRange, which is today unless
                        // changed; the !! throws only if both are null. Passing null hours makes
                        // updateRange read the pickers, which already hold the new value.
                        updateRange((dateSelection.startDate ?: selectedRange)!!, (dateSelection.endDate ?: selectedRange)!!, null, null)
                    }
                    updateDateLabels()
                }
            }
        }
        // The flight picker passes 1 as the last argument to these same binders, and this screen
        // passes 0.
        binding.calendar.dayBinder = DayViewBinder(this, requireDrawable(this, R.drawable.calendar_selected_bg), 0)
        binding.calendar.monthHeaderBinder = MonthViewBinder(this, 0)
        val month = YearMonth.now()
        // Shows thirteen months, starting with the current one, with weeks starting on Monday;
        // opened in March, it runs to March of the next year.
        binding.calendar.setup(month, month.plusMonths(12), DayOfWeek.MONDAY)
        // Opens on the month of the stored pick-up day instead of the current month.
        binding.calendar.scrollToMonth(YearMonth.from(stored.pickUpDate))
        // Every tap target shares the CalendarClickHandler type; the integer selects which action
        // runs for that view.
        binding.toolbar.ivBack.setSafeOnClickListener(CalendarClickHandler(this, 0))
        binding.leftContainer.setSafeOnClickListener(CalendarClickHandler(this, 1))
        binding.hintText.setSafeOnClickListener(CalendarClickHandler(this, 2))
        binding.rightContainer.setSafeOnClickListener(CalendarClickHandler(this, 3))
        binding.actionText.setSafeOnClickListener(CalendarClickHandler(this, 4))
        // Fills the labels for the stored range before the user touches anything.
        updateDateLabels()
    }

    override fun onResume() {
        super.onResume()
        analyticsManager.sendScreenViewEvent(this)
    }

    /** The chosen days and hours, shown in the title while the range is picked. */
    fun updateRange(start: LocalDate, end: LocalDate, pickUpHour: Int?, dropOffHour: Int?) {
        // A null hour falls back to the matching picker, so callers can pass explicit hours or
        // take the current ones.
        val pickUp = start.atTime(pickUpHour ?: binding.dateRange.pickUpPicker.value, 0)
        val dropOff = end.atTime(dropOffHour ?: binding.dateRange.dropOffPicker.value, 0)
        binding.titleView.text = DateTimeUtils.formatDatesForCar(pickUp, dropOff)
    }

    fun updateDateLabels() {
        binding.startLabel.text = dateSelection.startDate?.let { DateTimeUtils.formatDateTime(it.atTime(binding.dateRange.pickUpPicker.value, 0)) }
        // With no end day, the end label uses the start day at the drop-off hour, so a one-day
        // pick still shows both times. With no start either, both labels become null.
        binding.endLabel.text = (dateSelection.endDate ?: dateSelection.startDate)?.let {
            DateTimeUtils.formatDateTime(it.atTime(binding.dateRange.dropOffPicker.value, 0))
        }
    }

    /**
     * Callback for a finished day selection; it only redraws the labels.
     */
    fun onDatesSelected() = updateDateLabels()
}
