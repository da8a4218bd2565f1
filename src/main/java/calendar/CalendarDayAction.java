/*
 * Pairs a calendar activity with an integer type as a day-click listener, declaring no methods of
 * its own beyond storing these two fields.
 */
package calendar;

import com.syralor.nearme.modules.common.calendar.CalendarActivity;
import app.text.CalendarDayClickListener;

public final class CalendarDayAction implements CalendarDayClickListener {
    public final int type;
    public final CalendarActivity calendarActivity;

    public CalendarDayAction(CalendarActivity calendarActivity, int type) {
        this.type = type;
        this.calendarActivity = calendarActivity;
    }
}
