/*
 * Request body posted to the user endpoint; every field is a nullable string defaulting to null,
 * so callers set only the values they have.
 */
package com.syralor.nearme.ud_collection

/**
 * Moshi leaves null properties out of the JSON by default, so unset fields are not sent.
 */
data class UDCollectionBody(
    val uid: String? = null,
    val distinctId: String? = null,
    val productionAppTitle: String? = null,
    val route: String? = null,
    val countryCode: String? = null,
    val gclid: String? = null,
    val msclkid: String? = null,
    val fbclid: String? = null,
    val adid: String? = null,
    val gpsAdid: String? = null,
    val idfa: String? = null,
    val lastSeen: String? = null,
    val currency: String? = null,
    val label: String? = null,
    val pseudoId: String? = null
)
