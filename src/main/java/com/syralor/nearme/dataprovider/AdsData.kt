/*
 * Holds one ad item: its rank, texts, links, price estimate and provider, with every field
 * nullable.
 */
package com.syralor.nearme.dataprovider

import java.io.Serializable

data class AdsData(
    val rank: Int?,
    val bookingButtonText: String?,
    val deepLink: String?,
    val cpcEstimate: CPCModel?,
    val site: String?,
    val logoUrl: String?,
    val productType : String?,
    val headline: String?,
    val impressionUrl : String?,
    val description: String?,
    val provider: ProviderModel?,
    val clickUrl: String? = null,
    val currencyAndPrice: CurrencyAndPrice? = null,
    val dynamicPrice: DynamicPrice? = null
): Serializable

/**
 * Wraps a price kept as a string; it is Serializable because AdsData holds it and Java
 * serialization needs each field serializable.
 */
data class DynamicPrice(val priceAmount: String?) : Serializable
