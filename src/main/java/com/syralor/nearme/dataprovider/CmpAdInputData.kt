/*
 * Groups where an ad shows with pickup and drop-off dates and locations, all nullable.
 */
package com.syralor.nearme.dataprovider

data class CmpAdInputData(val showOn: String?,
                          val pickUpDate: String?,
                          val dropOffDate: String?,
                          val pickUpLocation: AdLoc?,
                          val dropOffLocation: AdLoc?)
