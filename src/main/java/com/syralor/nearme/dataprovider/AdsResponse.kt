/*
 * Wraps the nullable list of ad items found under inlineItems.
 */
package com.syralor.nearme.dataprovider

data class AdsResponse(
    val inlineItems: List<AdsData>?,
)
