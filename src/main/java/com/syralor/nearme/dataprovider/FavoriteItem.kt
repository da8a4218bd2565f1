/*
 * Room row in favorite_table that records a saved car listing with its agency, car and filter
 * details plus price, provider, distance and share fields.
 */
package com.syralor.nearme.dataprovider

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The default fId of 0 lets Room assign a key on insert, separate from the string id. The embedded
 * agency, car and filter models are flattened into this table's own columns, so their field names
 * must not clash.
 */
@Entity(tableName = "favorite_table")
data class FavoriteItem (
        @PrimaryKey(autoGenerate = true)
        val fId: Int = 0,
        val id: String?,
        val urlSafeID: String?,
        @Embedded val agency: AgencyModel?,
        @Embedded val car: CarMainModel?,
        val primaryBookingProvider: String?,
        @Embedded val filter: FilterModel?,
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
        val isFavorite: Boolean?
)
