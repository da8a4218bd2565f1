/*
 * Holds price, currency and localized price as strings; Serializable because AdsData embeds it.
 */
package com.syralor.nearme.dataprovider

import java.io.Serializable

data class CPCModel(
    val price: String?,
    val currency: String?,
    val localizedPrice: String?
):Serializable
