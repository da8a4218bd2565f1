/*
 * Like AdInputData but without drop-off location and hour; every field may be null.
 */
package com.syralor.nearme.dataprovider

data class AdInputData2(
    val pickUpDate: String?,
    val dropOffDate:String?,
    val pickUpLocation: AdLoc?,
    val pickUpHour: Int?,
)
