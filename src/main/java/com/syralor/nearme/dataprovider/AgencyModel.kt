/*
 * Describes an agency by name, icon and provider code, with optional pick-up and drop-off
 * locations.
 */
package com.syralor.nearme.dataprovider

import java.io.Serializable

data class AgencyModel(
    val name: String?,
    val icon: String?,
    val providerCode: String?,
    val pickupLocation: LocationModel?,
    val dropoffLocation: LocationModel?,
):Serializable
