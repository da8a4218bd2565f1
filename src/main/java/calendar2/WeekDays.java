package calendar2;

import java.time.DayOfWeek;

import app.widgets.RuntimeHelpers;
import enums.EntryList;

/** All days of the week. */
public abstract class WeekDays {
    /**
     * Entries follow DayOfWeek declaration order, from Monday to Sunday.
     */
    public static final EntryList daysOfWeek = RuntimeHelpers.entriesOf(DayOfWeek.values());
}
