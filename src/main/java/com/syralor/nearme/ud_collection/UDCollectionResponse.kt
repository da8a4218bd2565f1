/*
 * Holds the user-data fields returned by the collection request; each field is a nullable String
 * that defaults to null, so a value not supplied stays null.
 */
package com.syralor.nearme.ud_collection

data class UDCollectionResponse(
    val fbclid: String? = null,
    val productionAppTitle: String? = null,
    val idfa: String? = null,
    val gclid: String? = null,
    val createdAt: String? = null,
    val uid: String? = null,
    val distinctId: String? = null,
    val route: String? = null,
    val adid: String? = null,
    val lastSeen: String? = null,
    val countryCode: String? = null,
    val currency: String? = null,
    val id: String? = null,
    val gpsAdid: String? = null,
    val msclkid: String? = null,
    val koId: String? = null
)
