/*
 * Holds mutable room, adult and child counts; caps are recomputed on read, e.g. 2 rooms allow 8
 * guests.
 */
package com.syralor.nearme.dataprovider

import java.io.Serializable

data class GuestModel(
    var rooms: Int = 1,
    var adults: Int = 2,
    var children: Int = 0
) : Serializable {
    val maxChildByAdult: Int
        get() = adults * 3
    val maxGuestByRoom: Int
        get() = rooms * 4

    fun getTotalGuest(): Int = adults + children

    val maxTotalGuests: Int = 16
    val maxRoomCount: Int = 8
}
