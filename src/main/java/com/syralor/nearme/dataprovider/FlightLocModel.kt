/*
 * Holds one location record with every field nullable, so a partly filled record can be built; as
 * a Serializable data class it compares, hashes and copies by all its properties.
 */
package com.syralor.nearme.dataprovider

import java.io.Serializable

/**
 * Latitude and longitude stay strings, so callers must parse them; serializing succeeds only if
 * the nested image and display-type objects are Serializable too.
 */
data class FlightLocModel(
    val id: String?,
    val displayname: String?,
    val loctype: String?,
    val cid: String?,
    val rid: String?,
    val ctid: String?,
    val lat: String?,
    val lng: String?,
    val cc: String?,
    val country: String?,
    val rc: String?,
    val cityname: String?,
    val timezone: String?,
    val utc: String?,
    val airportname: String?,
    val ap: String?,
    val apicode: String?,
    val cityonly: String?,
    val destination_images: DestinationImages?,
    val displayType: DisplayTypeModel?,
    val entityKey: String?,
    val indexId: String?,
    val isMetroOnly: Boolean?,
    val kayakId: String?,
    val kayakType: String?,
    val locationname: String?,
    val name: String?,
    val objectID: String?,
    val placeID: String?,
    val ptid: String?,
    val region: String?,
    val searchFormPrimary: String?,
    val searchFormSecondary: String?,
    val secondary: String?,
    val shortdisplayname: String?,
    val smartyDisplay: String?
): Serializable
