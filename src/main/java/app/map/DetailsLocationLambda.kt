/*
 * Supplies a value on demand for the details screen, chosen by field: the "filterData" extra, a
 * new MapConfigurator for the map view, the stored region, or the car agency's drop-off or pick-up
 * address or airport name.
 */
package app.map

import app.preferences.DefaultPreferences
import com.syralor.nearme.dataprovider.FilterModel2
import com.syralor.nearme.modules.common.cardetail.DetailsActivity

class DetailsLocationLambda(private val field: Int, private val activity: DetailsActivity) : () -> Any? {

    override fun invoke(): Any? {
        when (field) {
            0 -> {
                // as? gives null instead of throwing when the extra is missing or not a
                // FilterModel2.
                return activity.getIntent().getSerializableExtra("filterData") as? FilterModel2
            }

            1 -> {
                val position = activity.binding.mapView
                return MapConfigurator(activity, position)
            }

            2 -> {
                // The cast throws unless the activity's preferences is a DefaultPreferences.
                val rental = activity.preferences as DefaultPreferences
                return rental.getRegion()
            }

            3 -> {
                return activity.carModel?.agency?.dropoffLocation?.address
            }

            4 -> {
                return activity.carModel?.agency?.dropoffLocation?.airportName
            }

            5 -> {
                return activity.carModel?.agency?.pickupLocation?.address
            }

            else -> {
                // Every field above 5 lands here, and a missing car, agency or location gives
                // null.
                return activity.carModel?.agency?.pickupLocation?.airportName
            }
        }
    }
}
