/*
 * Immutable value that pairs a date with its position, with equality, hash and string form all
 * based on both fields.
 */
package calendar2;

import java.io.Serializable;
import java.time.LocalDate;

import com.kizitonwose.calendar.core.DayPosition;
import kotlin.jvm.internal.Intrinsics;

/**
 * Class used so that we can assign a specific day to a position
 */
public final class CalendarDay implements Serializable {

    public final LocalDate date;
    public final DayPosition position;

    public CalendarDay(LocalDate date, DayPosition position) {
        this.date = date;
        this.position = position;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CalendarDay)) return false;
        CalendarDay otherDay = (CalendarDay) other;
        // Two days are equal only when both date and position match, so the same date in two
        // positions counts as two different days.
        return Intrinsics.areEqual(date, otherDay.date) && position == otherDay.position;
    }

    public int hashCode() {
        // Both fields must be non-null here, since hashCode is called on each; they are combined
        // with 31 in the same order that equals compares them.
        int result = date.hashCode();
        result = 31 * result + position.hashCode();
        return result;
    }

    public String toString() {
        return "CalendarDay(date=" + date + ", position=" + position + ")";
    }
}
