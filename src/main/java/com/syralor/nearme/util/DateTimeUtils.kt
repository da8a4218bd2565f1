/*
 * Formats and checks local dates and times for the car, hotel and flight screens. Formatting uses
 * the device's default locale, chosen at each call. Null inputs become empty strings rather than
 * exceptions.
 */
package com.syralor.nearme.util

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale

object DateTimeUtils {
    /**
     * Booking buffers and the latest bookable hour, exposed for callers.
     */
    const val minimumPickupBufferHours = 2
    const val minimumDropOffBufferDays = 7L
    const val minimumDropOffBufferOnSameDay = 2
    const val minimumDropOffBufferHourOnSameDay = 1L
    const val lastAvailableHourOfDay : Int = 21

    private val formatter12 = DateTimeFormatter.ofPattern("hh:mm a")
    private val homeCarDateTimeFormat = DateTimeFormatter.ofPattern("MMM dd, hh:mm a")
    private val homeHotelDateTimeFormat = DateTimeFormatter.ofPattern("dd MMM, E")
    private val detailsPageDateTimeFormat = DateTimeFormatter.ofPattern("dd MMM, hha")
    private val dayFormatter =  DateTimeFormatter.ofPattern("EEEE")

    /**
     * Formats a whole hour, so 13 becomes "01:00 PM" in an English locale. An hour outside 0..23
     * throws from LocalTime.of.
     */
    fun convert24HourTo12(hour: Int): String {
        return LocalTime.of(hour, 0).format(formatter12.withLocale(Locale.getDefault()))
            .uppercase(Locale.getDefault())
    }

    fun formatDateTime(dateTime: LocalDateTime?): String {
        return dateTime?.format(homeCarDateTimeFormat.withLocale(Locale.getDefault())).orEmpty()
    }

    fun formatDateTimeForDetailsPage(dateTime: LocalDateTime?): String {
        return dateTime?.format(detailsPageDateTimeFormat.withLocale(Locale.getDefault())).orEmpty()
    }

    fun formatDatesForCar(pickUp: LocalDateTime?, dropOff: LocalDateTime?): String {
        val formatter = homeCarDateTimeFormat.withLocale(Locale.getDefault())
        // Joins the two sides with a spaced bullet; a null side leaves its half empty.
        return "${pickUp?.format(formatter).orEmpty()}  •  ${dropOff?.format(formatter).orEmpty()}"
    }

    fun formatDatesForFlight(date: LocalDate?):String {
        return date?.format(homeHotelDateTimeFormat.withLocale(Locale.getDefault())).orEmpty()
    }
    fun formatDatesForHotel(pickUp: LocalDate?, dropOff: LocalDate?):String {
        return "${pickUp?.format(homeHotelDateTimeFormat.withLocale(Locale.getDefault())).orEmpty()}  •  ${dropOff?.format(homeHotelDateTimeFormat.withLocale(Locale.getDefault())).orEmpty()}"
    }

    /**
     * Adds two hours and then drops minutes and seconds, so at 14:37 the result is 16:00. The real
     * buffer therefore falls between one and two hours.
     */
    val allowedMinimumPickUpDateTime: LocalDateTime get() {
        return LocalDateTime.now().plusHours(minimumPickupBufferHours.toLong()).withMinute(0).withSecond(0)
    }

    /**
     * Returns null instead of throwing when formatting fails.
     */
    fun getDayName(date: LocalDateTime): String? {
        var dayName: String? = null
        try {
            dayName = date.format(dayFormatter.withLocale(Locale.getDefault()))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return dayName
    }

    /**
     * Accepts ISO-8601 local date-time text with a 'T' separator; any parse failure gives null.
     */
    fun parseDateTime(localDateTime: String): LocalDateTime? {
        return try {
            LocalDateTime.parse(localDateTime)
        } catch (e : Exception){
            null
        }
    }
}
