/*
 * Records one recent search: pick-up and drop-off locations, each with an optional time.
 */
package com.syralor.nearme.dataprovider

import java.io.Serializable
import java.time.LocalDateTime

/**
 * rId is 0 unless given; the locations cannot be null.
 */
data class RecentSearchItems(
    val rId:Int = 0,
    val pickUpLoc : LocationListModel,
    val dropOffLoc : LocationListModel,
    val pickUp  : LocalDateTime?,
    val dropOff  : LocalDateTime?,
) : Serializable
