package com.syralor.nearme.dataprovider

import java.io.Serializable

/**
 * One row of a car's deal lists: a "tablist" of tabs, a "provider" deal (providerIndex into the
 * providers) or a "navigation" row that opens the list at providerDisplaysIndex.
 */
data class ProviderDisplayModel(
    val type: String?,
    val tabs: List<TabModel>?,
    val text: String?,
    val providerIndex: Int?,
    val providerDisplaysIndex: Int?,
    val bookButtonType: String?,
    val useLogo: Boolean?
) : Serializable
