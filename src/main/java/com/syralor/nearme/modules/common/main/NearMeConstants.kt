package com.syralor.nearme.modules.common.main

/**
 * Keys of the app's switchable modules in the stored module settings.
 */
object NearMeConstants {
    const val MODULE_BOOKING = "booking"
    const val MODULE_TRIPS = "trips"
}
