/*
 * Builds the lazily created values of CarSearchFragment, chosen by mode: the location adapter, the
 * recent-search adapter whose item taps go to SearchClickHandler mode 2, or the region.
 */
package app.search

import app.preferences.DefaultPreferences
import kotlin.jvm.internal.Lambda
import location.ui.FlightLocComparator
import location.ui.LocationAdapter
import location.ui.RecentSearchAdapter

/** Creates the lazily initialised values of [CarSearchFragment]; [mode] selects which one. */
class SearchLazyFactory(private val cvf: CarSearchFragment, private val mode: Int) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return when (mode) {
            0 -> {
                // The context is unused; requireContext only throws if the fragment is not yet
                // attached.
                cvf.requireContext()
                LocationAdapter(FlightLocComparator(0))
            }

            1 -> RecentSearchAdapter(SearchClickHandler(cvf, 2))

            else -> (cvf.preferences as DefaultPreferences).region
        }
    }
}
