/*
 * Lets the user pick flight dates and returns them to the caller. The pick_mode extra gives the
 * trip type, defaulting to one-way, and decides whether a return date is needed; an optional data
 * extra holds a multi-city leg. onCreate labels the weekday header, wires the shared day and month
 * binders, and seeds dateSelection from the leg's dates or else the stored flight data. Proceed
 * either returns the leg with its new dates or saves the dates into the stored flight data, then
 * finishes with RESULT_OK.
 */
package com.syralor.nearme.modules.flight.calendar

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.core.view.children
import app.base.HiltBaseActivity
import app.databinding.CalendarPickerBinding
import app.flightsearch.TripType
import app.preferences.Preferences
import calendar.CalendarViewUtils.requireDrawable
import calendar.DateSelection
import calendar.DayViewBinder
import calendar.MonthViewBinder
import com.kizitonwose.calendar.core.daysOfWeek
import com.syralor.nearme.R
import com.syralor.nearme.dataprovider.FlightModel
import com.syralor.nearme.dataprovider.SelectedDateModel
import com.syralor.nearme.modules.analytics.AnalyticsManager
import com.syralor.nearme.util.DateTimeUtils
import com.syralor.nearme.util.setSafeOnClickListener
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale

/**
 * The flight date picker: a departure, or departure and return for a round trip ("pick_mode").
 * The stored flight's dates are saved, or a multi-city leg ("data") is returned with its new date
 * under "result".
 */
class CalendarFlightActivity : HiltBaseActivity(9) {
    lateinit var preferences: Preferences
    lateinit var analyticsManager: AnalyticsManager
    lateinit var binding: CalendarPickerBinding

    @JvmField var dateSelection = DateSelection(null, null)

    /**
     * Read once, on first use. A missing extra, or one that isn't a FlightModel, gives null, which
     * selects the stored-flight path.
     */
    private val leg by lazy { intent.getSerializableExtra("data") as? FlightModel }

    /**
     * valueOf throws if pick_mode names no TripType; an absent extra means ONE_WAY.
     */
    fun getTripType(): TripType = TripType.valueOf(intent.getStringExtra("pick_mode") ?: TripType.ONE_WAY.name)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CalendarPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val daysOfWeek = daysOfWeek()
        // Needs every toolbar child to be a TextView, and no more children than daysOfWeek has
        // entries; otherwise the cast or the index throws.
        binding.toolbar.children.forEachIndexed { index, view ->
            (view as TextView).text = daysOfWeek[index].getDisplayName(TextStyle.SHORT, Locale.getDefault())
        }
        binding.calendar.dayBinder = DayViewBinder(this, requireDrawable(this, R.drawable.calendar_single_selected_bg), 1)
        binding.calendar.monthHeaderBinder = MonthViewBinder(this, 1)
        val dates = leg?.date ?: preferences.getFlightData().date
        val month = YearMonth.now()
        // The week starts on the first entry of daysOfWeek, which matches the header labels above.
        binding.calendar.setup(month, month.plusMonths(12), daysOfWeek.first())
        // With no start date, the calendar opens on the current month.
        binding.calendar.scrollToMonth(dates?.start?.let { YearMonth.from(it) } ?: month)
        binding.dateRange.tvTitle.text = getString(R.string.select_dates)
        // A one-way or other non-round trip drops any stored return date.
        dateSelection = DateSelection(dates?.start, if (getTripType() == TripType.ROUND_TRIP) dates?.end else null)
        updateDateLabels()
        binding.dateRange.ivBack.setSafeOnClickListener { finish() }
        binding.btnProceed.setSafeOnClickListener {
            // Proceed does nothing until a departure is chosen, and for a round trip until a
            // return is chosen too. These are the same cases in which updateDateLabels dims the
            // button.
            val start = dateSelection.startDate ?: return@setSafeOnClickListener
            if (getTripType() == TripType.ROUND_TRIP && dateSelection.endDate == null) return@setSafeOnClickListener
            // For a one-way trip endDate is null, so the result carries only the departure.
            val picked = SelectedDateModel(start, dateSelection.endDate)
            val result = Intent()
            // A local copy of the lazy value lets it be smart-cast after the null check.
            val leg = leg
            if (leg != null) {
                // The caller receives FLIGHT as the mode, the unchanged leg under data, and its
                // copy with the new dates under result.
                result.putExtra("pick_mode", TripType.FLIGHT.name).putExtra("data", leg).putExtra("result", leg.copy(date = picked))
            } else {
                // Without a leg, the dates are written into the stored flight data and also
                // returned under result.
                preferences.setFlightData(preferences.getFlightData().copy(date = picked))
                result.putExtra("pick_mode", TripType.DEPARTURE_DATE.name).putExtra("result", picked)
            }
            setResult(RESULT_OK, result)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        analyticsManager.sendScreenViewEvent(this)
    }

    /** The departure and, for a round trip, the return; the button is dimmed until they are set. */
    fun updateDateLabels() {
        binding.startLabel.text = DateTimeUtils.formatDatesForFlight(dateSelection.startDate)
        binding.endLabel.text = DateTimeUtils.formatDatesForFlight(dateSelection.endDate)
        // ROUND_TRIP with only a departure gives false and alpha 0.5. ONE_WAY with a departure
        // gives true and alpha 1.
        val ready = dateSelection.startDate != null && (getTripType() != TripType.ROUND_TRIP || dateSelection.endDate != null)
        binding.btnProceed.alpha = if (ready) 1f else 0.5f
    }
}
