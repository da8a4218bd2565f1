package com.syralor.nearme.dataprovider

/** One feature chip of a car's details: its icon and its text. */
data class OfferItem(val icon: Int?, val name: String?)
