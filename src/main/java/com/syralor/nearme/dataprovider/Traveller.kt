/*
 * Mutable traveller counts and class, defaulting to one economy adult.
 */
package com.syralor.nearme.dataprovider

import app.travellers.TravellerOption
import java.io.Serializable

data class Traveller(
    var adult: Int = 1,
    var children: Int = 0,
    var infants: Int = 0,
    var classType: TravellerOption = TravellerOption.ECONOMY
) : Serializable {
    /**
     * Recomputed on each read, e.g. 2 adults + 1 child + 1 infant = 4.
     */
    val total: Int get() = adult + children + infants
}
