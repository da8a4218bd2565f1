/*
 * Names six cases: back, pickup, drop-off, and clearing pickup, drop-off or recent.
 */
package com.syralor.nearme.dataprovider

enum class Location {
    BACK,
    PICKUP,
    DROP_OFF,
    CLEAR_PICKUP,
    CLEAR_DROP_OFF,
    CLEAR_RECENT
}
