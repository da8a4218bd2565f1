/*
 * Mutable, serializable filter state. Option lists pair display text with a nullable selected flag
 * that screens flip in place through the vars. Count models hold the selectable values, their
 * formatted labels and the current selection fields.
 */
package com.syralor.nearme.dataprovider

import java.io.Serializable

/**
 * The filters a car search offers, each option with whether the user keeps it.
 */
data class FilterModel2(
    var carClass: ArrayList<OptionModel>?,
    var policies: ArrayList<OptionModel>?,
    var agency: ArrayList<OptionModel>?,
    var features: ArrayList<OptionModel>?,
    var sites: ArrayList<OptionModel>?,
    var pickUpAirportLocation: ArrayList<OptionModel>?,
    var pickUpNonAirportLocation: ArrayList<OptionModel>?,
    var prices: CountClassModel?,
    var passengers: CountClassModel?,
    var bags: CountClassModel?
) : Serializable

data class OptionModel(
    val valueDisplay: String?,
    var selected: Boolean?
) : Serializable

data class CountClassModel(
    val values: List<Int>?,
    val formattedValues: List<String>?,
    var selectedVal: Int?,
    var selectedValMax: Int?,
    var minSelected: Int?,
    val formattedAveragePrice: String?
) : Serializable
