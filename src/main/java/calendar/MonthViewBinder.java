package calendar;

import android.view.View;

import java.time.format.DateTimeFormatter;
import java.util.Locale;

import binders.MonthHeaderBinder;
import calendar2.CalendarMonth;
import calendarhost.CalendarHost;
import calendarview.CellContainer;
import flightcalendar.FlightMonthTitleViewHolder;
import hotelcalendar.HotelMonthTitleViewHolder;
import textcase.TextCase;

/**
 * Variant 0 is the standard title, 1 is the flight title and any other value is the hotel title.
 * onCreateViewHolder and onBindViewHolder must pick the same holder type for a given variant.
 */
public final class MonthViewBinder implements MonthHeaderBinder {
    public final int variant;
    public final CalendarHost host;

    public MonthViewBinder(CalendarHost host, int variant) {
        this.variant = variant;
        this.host = host;
    }

    @Override
    public final void onBindViewHolder(CellContainer container, Object objParamB) {
        switch (variant) {
            case 0: {
                MonthTitleViewHolder monthTitleViewHolder = (MonthTitleViewHolder) container;
                CalendarMonth calendarData = (CalendarMonth) objParamB;
                // The month name follows the device locale, and some locales write it in
                // lowercase. For example, Spanish gives "enero", which the step below turns into
                // "Enero".
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault());
                String text = calendarData.yearMonth.format(formatter);

                // Capitalize the first letter of the month name.
                if (text.length() > 0) {
                    char charAt = text.charAt(0);
                    Locale locale = Locale.getDefault();
                    // Titlecase is applied to the first char only, and the rest of the text keeps
                    // the locale's casing.
                    String firstLetter = String.valueOf(TextCase.titlecase(charAt, locale));
                    String rest = text.substring(1);
                    text = firstLetter + rest;
                }

                monthTitleViewHolder.monthText.setText(text);
                return;
            }
            case 1: {
                FlightMonthTitleViewHolder monthTitleViewHolder = (FlightMonthTitleViewHolder) container;
                CalendarMonth calendarData = (CalendarMonth) objParamB;
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault());
                String text = calendarData.yearMonth.format(formatter);

                // Capitalize the first letter of the month name.
                if (text.length() > 0) {
                    char charAt = text.charAt(0);
                    Locale locale = Locale.getDefault();
                    String firstLetter = String.valueOf(TextCase.titlecase(charAt, locale));
                    String rest = text.substring(1);
                    text = firstLetter + rest;
                }

                monthTitleViewHolder.monthText.setText(text);
                return;
            }
            default: {
                HotelMonthTitleViewHolder monthTitleViewHolder = (HotelMonthTitleViewHolder) container;
                CalendarMonth calendarData = (CalendarMonth) objParamB;
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault());
                String text = calendarData.yearMonth.format(formatter);

                // Capitalize the first letter of the month name.
                if (text.length() > 0) {
                    char charAt = text.charAt(0);
                    Locale locale = Locale.getDefault();
                    String firstLetter = String.valueOf(TextCase.titlecase(charAt, locale));
                    String rest = text.substring(1);
                    text = firstLetter + rest;
                }

                monthTitleViewHolder.monthText.setText(text);
                return;
            }
        }
    }

    @Override
    public final CellContainer onCreateViewHolder(View view) {
        switch (variant) {
            case 0:
                return new MonthTitleViewHolder(view);
            case 1:
                return new FlightMonthTitleViewHolder(view);
            default:
                return new HotelMonthTitleViewHolder(view);
        }
    }
}
