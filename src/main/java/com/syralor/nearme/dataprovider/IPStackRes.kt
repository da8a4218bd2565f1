/*
 * Top-level result: a nullable country code and a nullable location with languages.
 */
package com.syralor.nearme.dataprovider

data class IPStackRes(
        val country_code:String?,
        val location: IPStackLoc?
)
