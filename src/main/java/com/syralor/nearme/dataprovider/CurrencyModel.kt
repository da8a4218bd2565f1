package com.syralor.nearme.dataprovider

import java.io.Serializable

/**
 * One entry of the bundled currency.json: the currency's name and its code.
 */
data class CurrencyModel(
    val currency: String?,
    val abbreviation: String?
) : Serializable
