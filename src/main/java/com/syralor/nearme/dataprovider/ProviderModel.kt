/*
 * Holds one provider's offer as a data class that implements Serializable, so it can go through
 * Java serialization; every field is nullable, so readers must handle missing values.
 */
package com.syralor.nearme.dataprovider

import java.io.Serializable

/**
 * Prices are all kept as strings, in display and plain forms, with the currency held apart in
 * currencyCode.
 */
data class ProviderModel(
    val url: String?,
    val name: String?,
    val providerCode: String?,
    val logoUrl: String?,
    val checkoutProvider: Boolean?,
    val displayTotalPrice: String?,
    val displayBasePrice: String?,
    val totalPrice: String?,
    val basePrice: String?,
    val displayFullPrice: String?,
    val currencyCode: String?,
    val iscompareto: Boolean?,
    val bookingId: String?,
    val isPrivate: Boolean?,
    val rateType: String?,
    val isPayNow: Boolean?,
    val openInFullBrowser: Boolean?,
    val providerBranded: Boolean?,
    val isMobileRate: Boolean?,
    val isContactless: Boolean?
) : Serializable
