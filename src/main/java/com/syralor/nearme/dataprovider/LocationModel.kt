package com.syralor.nearme.dataprovider

import java.io.Serializable

/**
 * An agency's pick-up or drop-off office; locType is "airport" or "non_airport".
 */
data class LocationModel(
    val name: String?,
    val address: String?,
    val airportName: String?,
    val airportCode: String?,
    val locType: String?,
    val lat: Double?,
    val lon: Double?
) : Serializable
