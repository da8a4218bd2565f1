/*
 * Supplies a new LocationAdapter, built with FlightLocComparator(3), each time the object is
 * invoked.
 */
package app.flightsearch

import app.flightlist.LocationAdapter
import location.ui.FlightLocComparator

object FlightAdapterFactory: () -> LocationAdapter{
    override fun invoke(): LocationAdapter {
        return LocationAdapter(FlightLocComparator(3))
    }
}
