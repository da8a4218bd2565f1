/*
 * Carries one nullable language code, as listed inside a location entry.
 */
package com.syralor.nearme.dataprovider

data class IPStackLan(
        val code: String?
)
