/*
 * Carries the pick-up and drop-off dates, locations and hours for one query, all nullable.
 */
package com.syralor.nearme.dataprovider

data class AdInputData(
    val pickUpDate: String?,
    val dropOffDate:String?,
    val pickUpLocation: AdLoc?,
    val dropOffLocation: AdLoc?,
    val pickUpHour: Int?,
    val dropOffHour: Int?,
)
