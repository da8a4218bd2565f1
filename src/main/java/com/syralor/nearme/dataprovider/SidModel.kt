/*
 * Pairs a sid with its creation time; both default to null when absent.
 */
package com.syralor.nearme.dataprovider

data class SidModel(
    val sid: String? = null,
    val sidCreatedTime: Long? = null
)
