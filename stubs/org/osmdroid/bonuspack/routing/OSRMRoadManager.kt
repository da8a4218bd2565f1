// Stand-in for osmbonuspack's OSRM road manager (osmbonuspack is not served on Maven Central):
// with no routing server, the road runs straight from each waypoint to the next.
package org.osmdroid.bonuspack.routing

import android.content.Context
import org.osmdroid.util.GeoPoint

/** A route: the points of its line, in order. */
class Road(@JvmField val mRouteHigh: ArrayList<GeoPoint>)

class OSRMRoadManager(private val context: Context) {
    /** The road through the waypoints in their order; null for fewer than two waypoints. */
    fun getRoad(waypoints: ArrayList<GeoPoint>): Road? =
        if (waypoints.size < 2) null else Road(ArrayList(waypoints.map { GeoPoint(it) }))
}
