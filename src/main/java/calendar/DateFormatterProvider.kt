/*
 * Builds a new "MMM dd" formatter in the device's default locale on each call, for example "Mar
 * 05".
 */
package calendar

import java.time.format.DateTimeFormatter
import java.util.Locale

internal object DateFormatterProvider : () -> DateTimeFormatter {

    override fun invoke(): DateTimeFormatter {
        return DateTimeFormatter.ofPattern("MMM dd", Locale.getDefault())
    }
}
