/*
 * Holds the seven DayOfWeek values in order, Monday first, built once when the class loads.
 */
package calendar2;

import java.time.DayOfWeek;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** All days of the week. */
public abstract class WeekDays {
    public static final EnumEntries<DayOfWeek> daysOfWeek = EnumEntriesKt.enumEntries(DayOfWeek.values());
}
