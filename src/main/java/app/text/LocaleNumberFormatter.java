/*
 * Formats an int as at least two digits with a leading zero, for example 7 as "07", using one
 * Formatter and buffer for every call and building a new Formatter when the default locale's zero
 * digit changes.
 */
package app.text;

import java.text.DecimalFormatSymbols;
import java.util.Formatter;
import java.util.Locale;

public final class LocaleNumberFormatter implements NumberFormatter {
    public final StringBuilder buffer = new StringBuilder();
    public final Object[] argsBuffer = new Object[1];
    public char zeroDigit;
    public Formatter formatter;

    public LocaleNumberFormatter() {
        Locale locale = Locale.getDefault();
        formatter = new Formatter(buffer, locale);
        zeroDigit = new DecimalFormatSymbols(locale).getZeroDigit();
    }

    @Override
    public final String format(int value) {
        Locale locale = Locale.getDefault();
        char newZeroDigit = new DecimalFormatSymbols(locale).getZeroDigit();
        // Only the zero digit is compared, so a locale change that keeps the same zero digit keeps
        // the older Formatter and its locale.
        if (zeroDigit != newZeroDigit) {
            formatter = new Formatter(buffer, locale);
            zeroDigit = new DecimalFormatSymbols(locale).getZeroDigit();
        }
        argsBuffer[0] = value;
        // Emptying the buffer first makes toString return only this value's text.
        buffer.delete(0, buffer.length());
        formatter.format("%02d", argsBuffer);
        return formatter.toString();
    }
}
