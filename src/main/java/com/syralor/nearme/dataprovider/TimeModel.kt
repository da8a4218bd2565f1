/*
 * Time label with a mutable isPrevious flag; toString returns only the label.
 */
package com.syralor.nearme.dataprovider

data class TimeModel(
    val time: String,
    var isPrevious: Boolean = false
) {
    override fun toString(): String {
        return time
    }
}
