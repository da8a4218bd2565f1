/*
 * Binds each calendar cell against the activity's selectedRange. Cells outside the shown month
 * stay blank, past days are dimmed with no background, and days of the current range get the
 * single, start, middle or end drawable. The container keeps the CalendarDay so its click handler
 * knows which day was tapped.
 */
package hotelcalendar

import android.graphics.drawable.Drawable
import android.view.View
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.view.MonthDayBinder
import com.syralor.nearme.modules.hotel.calendar.CalendarHotelActivity
import java.time.LocalDate

/**
 * Draws the hotel calendar's days: past days dimmed, check-in and check-out on the start and end
 * backgrounds, the nights between on the middle one, a lone check-in on the single one.
 */
class CalendarDayBinder(
    private val activity: CalendarHotelActivity,
    private val single: Drawable,
    private val start: Drawable,
    private val middle: Drawable,
    private val end: Drawable,
) : MonthDayBinder<CalendarHotelDayHolder> {

    override fun create(view: View) = CalendarHotelDayHolder(activity, view)

    override fun bind(container: CalendarHotelDayHolder, data: CalendarDay) {
        // Stored for the holder's click handler to read.
        container.day = data
        val text = container.binding.dayText
        val background = container.binding.continuousBackgroundView
        // Cells are recycled, so text, alpha and background are reset first; without this a reused
        // cell keeps the last day's look.
        text.text = null
        text.alpha = 1f
        background.visibility = View.INVISIBLE
        // Days shown from the next or previous month stay empty and cannot be tapped visually.
        if (data.position != DayPosition.MonthDate) return
        val date = data.date
        text.text = date.dayOfMonth.toString()
        val from = activity.selectedRange.startDate
        val to = activity.selectedRange.endDate
        // The order of cases matters. A past date never gets a background, even when it is the
        // start date. Example: from = 10, to = 13 gives 10 start, 11 and 12 middle, 13 end, while
        // from = 10 with to null gives 10 single.
        val drawable = when {
            // LocalDate.now() uses the device's default time zone and is read again on every bind.
            date.isBefore(LocalDate.now()) -> null.also { text.alpha = 0.3f }
            date == from && to == null -> single
            date == from -> start
            date == to -> end
            from != null && to != null && date > from && date < to -> middle
            else -> null
        }
        if (drawable != null) {
            background.background = drawable
            background.visibility = View.VISIBLE
        }
    }
}
