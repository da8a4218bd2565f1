/*
 * Serializable pair of start and end dates, either of which may be null.
 */
package com.syralor.nearme.dataprovider

import java.io.Serializable
import java.time.LocalDate

data class SelectedDateModel(
    val start: LocalDate?,
    val end: LocalDate?
) : Serializable
