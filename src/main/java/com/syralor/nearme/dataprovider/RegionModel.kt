/*
 * Describes a region by country, domain, currency and supported languages.
 */
package com.syralor.nearme.dataprovider

import java.io.Serializable

/**
 * Four fields are var and can change after construction; adsAvailability starts false.
 */
data class RegionModel(
    val countryName: String?,
    var userCountryCode: String?,
    val countryCode: String?,
    val fullDomainName: String?,
    var currencyCode: String?,
    var supportedLanguages: List<String>?,
    var adsAvailability:Boolean = false
) : Serializable
