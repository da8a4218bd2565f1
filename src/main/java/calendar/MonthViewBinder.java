/*
 * Fills month header cells with the month name and year in the default locale, with the first
 * letter in title case. The three switch branches in bind do identical work, and create returns a
 * MonthTitleViewHolder for every variant, so the cast in bind holds for any container this binder
 * created.
 */
package calendar;

import android.view.View;

import java.time.format.DateTimeFormatter;
import java.util.Locale;

import com.kizitonwose.calendar.view.MonthHeaderFooterBinder;
import com.kizitonwose.calendar.view.ViewContainer;
import com.kizitonwose.calendar.core.CalendarMonth;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.text.CharsKt;

public final class MonthViewBinder implements MonthHeaderFooterBinder {
    public final int variant;
    public final AppCompatActivity host;

    public MonthViewBinder(AppCompatActivity host, int variant) {
        this.variant = variant;
        this.host = host;
    }

    @Override
    public final void bind(ViewContainer container, Object objParamB) {
        switch (variant) {
            case 0: {
                MonthTitleViewHolder monthTitleViewHolder = (MonthTitleViewHolder) container;
                CalendarMonth calendarData = (CalendarMonth) objParamB;
                // LLLL is the standalone full month name, which some locales spell differently
                // from the form used inside a date. The formatter is rebuilt on every bind, so a
                // changed default locale shows on the next bind.
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("LLLL yyyy", Locale.getDefault());
                String text = calendarData.getYearMonth().format(formatter);

                // Capitalize the first letter of the month name.
                if (text.length() > 0) {
                    // Some locales give standalone month names in lower case, as French does with
                    // "janvier", so only the first letter is raised. The length check keeps
                    // charAt(0) off an empty string.
                    char charAt = text.charAt(0);
                    Locale locale = Locale.getDefault();
                    // Title-casing one char can yield more than one character, which is why a
                    // string is built here. The rest of the text is kept as it is.
                    String firstLetter = String.valueOf(CharsKt.titlecase(charAt, locale));
                    String rest = text.substring(1);
                    text = firstLetter + rest;
                }

                monthTitleViewHolder.monthText.setText(text);
                return;
            }
            // This branch repeats variant 0 step for step, so any change to the title format must
            // be made in all three branches.
            case 1: {
                MonthTitleViewHolder monthTitleViewHolder = (MonthTitleViewHolder) container;
                CalendarMonth calendarData = (CalendarMonth) objParamB;
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("LLLL yyyy", Locale.getDefault());
                String text = calendarData.getYearMonth().format(formatter);

                // Capitalize the first letter of the month name.
                if (text.length() > 0) {
                    char charAt = text.charAt(0);
                    Locale locale = Locale.getDefault();
                    String firstLetter = String.valueOf(CharsKt.titlecase(charAt, locale));
                    String rest = text.substring(1);
                    text = firstLetter + rest;
                }

                monthTitleViewHolder.monthText.setText(text);
                return;
            }
            // Any variant other than 0 and 1 also takes the same steps.
            default: {
                MonthTitleViewHolder monthTitleViewHolder = (MonthTitleViewHolder) container;
                CalendarMonth calendarData = (CalendarMonth) objParamB;
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("LLLL yyyy", Locale.getDefault());
                String text = calendarData.getYearMonth().format(formatter);

                // Capitalize the first letter of the month name.
                if (text.length() > 0) {
                    char charAt = text.charAt(0);
                    Locale locale = Locale.getDefault();
                    String firstLetter = String.valueOf(CharsKt.titlecase(charAt, locale));
                    String rest = text.substring(1);
                    text = firstLetter + rest;
                }

                monthTitleViewHolder.monthText.setText(text);
                return;
            }
        }
    }

    @Override
    public final ViewContainer create(View view) {
        // Each branch returns the same holder type, so bind's cast fits every variant.
        switch (variant) {
            case 0:
                return new MonthTitleViewHolder(view);
            case 1:
                return new MonthTitleViewHolder(view);
            default:
                return new MonthTitleViewHolder(view);
        }
    }
}
