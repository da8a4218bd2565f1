/*
 * Converts LocalDateTime to and from ISO local date-time text without a zone; null maps to null
 * both ways.
 */
package com.syralor.nearme.dataprovider

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class LocalDateTimeConverter {
    private val formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME

    fun fromString(value: String?): LocalDateTime? {
        // Empty text also gives null; malformed text makes parse throw.
        return value?.takeIf { it.isNotEmpty() }?.let { LocalDateTime.parse(it, formatter) }
    }

    fun toString(dateTime: LocalDateTime?): String? {
        return dateTime?.format(formatter)
    }
}
