/*
 * Holds one car's display details, with every field nullable; implementing Serializable lets a
 * whole instance be passed where Java serialization is required.
 */
package com.syralor.nearme.dataprovider

import java.io.Serializable

/**
 * The passengers and bags defaults of "4" and "2" apply only when a Kotlin caller omits those
 * arguments.
 */
data class CarMainModel(
    val brand: String?,
    val carclass: String?,
    val thumb: String?,
    val thumbLarge: String?,
    val isExternalCarImage: Boolean?,
    val features: List<String>?,
    val mpg: String?,
    val mpgDescription: String?,
    val category: String?,
    val fuel: String?,
    val featurelabels: List<String>?,
    val passengers: String? = "4",
    val bags: String? = "2",
    val showSpecialClassMessage: Boolean?,
    val sipp: String?
) : Serializable
