/*
 * Holds one serializable car rental result, with agency, car, provider and filter details nested
 * in other models alongside prices.
 */
package com.syralor.nearme.dataprovider

import java.io.Serializable

/**
 * Every field but isFavorite is nullable. isFavorite defaults to false and, like
 * enableSaveForLater, can be changed after construction, which changes equals and hashCode.
 */
data class CarModel(
    val id: String?,
    val urlSafeID: String?,
    val agency: AgencyModel?,
    val car: CarMainModel?,
    val primaryBookingProvider: String?,
    val providers: List<ProviderModel>?,
    val filter: FilterModel?,
    val displayTotalPrice: String?,
    val displayBasePrice: String?,
    val displayFullPrice: String?,
    val totalPrice: Double?,
    val basePrice: String?,
    val currencyCode: String?,
    val numProviders: String?,
    val maxDisplayedProviders: String?,
    val cheapestProviderName: String?,
    val ischeapestprivate: Boolean?,
    val distanceFromPickUpFilterLocation: String?,
    val distanceFromDropOffFilterLocation: String?,
    val shareURL: String?,
    val isPrepaid: Boolean?,
    val rankingScore: String?,
    var enableSaveForLater: Boolean?,
    var isFavorite :Boolean = false
):Serializable
