package app.text;

/** What a calendar day's action is handed to the calendar as; CalendarDayAction is one. */
public interface CalendarDayClickListener {
}
