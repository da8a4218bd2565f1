/*
 * Holds non-null pick-up and drop-off date-times, and the getters derive their date, time and ISO
 * yyyy-MM-dd date-string parts on every read, so nothing is cached and the parts always match the
 * stored values.
 */
package com.syralor.nearme.dataprovider

import java.io.Serializable
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

data class SelectedDateTimeModel(
    val pickUp: LocalDateTime,
    val dropOff: LocalDateTime
) : Serializable {
    val pickUpDate: LocalDate
        get() = pickUp.toLocalDate()

    val pickUpDateString: String
        get() = pickUp.toLocalDate().toString()

    val pickUpTime: LocalTime
        get() = pickUp.toLocalTime()

    val dropOffDate: LocalDate
        get() = dropOff.toLocalDate()

    val dropOffDateString: String
        get() = dropOff.toLocalDate().toString()

    val dropOffTime: LocalTime
        get() = dropOff.toLocalTime()

}
