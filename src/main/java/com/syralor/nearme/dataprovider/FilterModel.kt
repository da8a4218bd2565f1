package com.syralor.nearme.dataprovider

import java.io.Serializable

/**
 * Where a car stands in the search's filters: positions in the value lists of FilterModel2
 * (options in its features).
 */
data class FilterModel(
    val passengers: Int?,
    val bags: Int?,
    val carClass: List<Int>?,
    val policies: List<Int>?,
    val agency: List<Int>?,
    val options: List<Int>?,
    val sites: List<Int>?,
    val pickUpAirportLocation: List<Int>?,
    val pickUpNonAirportLocation: List<Int>?
) : Serializable
