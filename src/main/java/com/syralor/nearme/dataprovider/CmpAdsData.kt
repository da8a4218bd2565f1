/*
 * Serializable, all-nullable data for compare-to ads: a list of items, each with a site, a click
 * URL, a price with its currency, and per-day prices kept as text.
 */
package com.syralor.nearme.dataprovider

import java.io.Serializable

/**
 * The compare-to ads for a location.
 */
data class CmpAdsData(
    val compareToItems: List<CompareToItemsItem>?
) : Serializable

data class CompareToItemsItem(
    val site: String?,
    val clickUrl: String?,
    val currencyAndPrice: CurrencyAndPrice?,
    val dynamicPrices: DynamicPrices?
) : Serializable

data class CurrencyAndPrice(
    val algoResult: Int?,
    val price: Double?,
    val currency: String?
) : Serializable

data class DynamicPrices(
    val pricePerDay: String?,
    val oldPricePerDay: String?
) : Serializable
