/*
 * Pairs a nullable location type string with a nullable query string.
 */
package com.syralor.nearme.dataprovider

data class AdLoc(
    val type: String?,
    val locationQuery: String?,
)
