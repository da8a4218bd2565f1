/*
 * Holds the detail data for one car result, with every field nullable so that values absent from
 * the source arrive as null rather than failing.
 */
package com.syralor.nearme.dataprovider

import java.io.Serializable

/**
 * Implementing Serializable allows Java serialization, which also needs each nested model type to
 * be serializable.
 */
data class CarDetailModel(
    val err: Boolean?,
    val searchid: String?,
    val id: String?,
    val urlSafeID: String?,
    val cheapestPrice: String?,
    val agency: AgencyModel?,
    val car: CarMainModel?,
    val primaryBookingProvider: String?,
    val providers: List<ProviderModel>?,
    val providerDisplays: List<List<ProviderDisplayModel>>?,
    val nights: Int?,
    val ischeapestprivate: Boolean?,
    val enableSaveForLater: Boolean?,
    val errorDetails: ErrorModel?
): Serializable
