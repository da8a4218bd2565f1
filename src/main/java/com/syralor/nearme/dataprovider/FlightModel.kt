/*
 * Pairs departure and arrival locations with a selected date, all mutable and nullable.
 */
package com.syralor.nearme.dataprovider

import java.io.Serializable

data class FlightModel(
    var departure: FlightLocModel?,
    var arrival: FlightLocModel?,
    var date: SelectedDateModel?,
): Serializable
