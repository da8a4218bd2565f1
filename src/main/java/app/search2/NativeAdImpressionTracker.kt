/*
 * Logs native ad impressions for the car list rows that are on screen. It walks the attached
 * children of rvCars and maps every fifth adapter position to an index into the activity's
 * resultItems. The first time such a slot is visible, it logs an analytics event. If the ad has an
 * impression path and the region has a domain, it also sends that URL from a background coroutine.
 * The activity's seenProviders set persists across calls, so repeated scroll checks log each slot
 * only once.
 */
package app.search2

import android.graphics.Rect
import androidx.lifecycle.viewModelScope
import com.syralor.nearme.dataprovider.AdsData
import com.syralor.nearme.modules.analytics.AnalyticsEvent
import com.syralor.nearme.modules.common.search.SearchActivity
import com.syralor.nearme.util.Constants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NativeAdImpressionTracker(
    private val activity: SearchActivity
) {
    fun track() {
        val list = activity.binding.rvCars
        repeat(list.childCount) {
            val child = list.getChildAt(it)
            val pos = list.getChildAdapterPosition(child)
            // The value -1 is RecyclerView's no-position value. For example, position 10 passes as
            // slot 2, while position 7 is skipped.
            if (pos == -1 || pos % 5 != 0) return@repeat
            // Every fifth list position holds a native ad slot
            val actualPos = pos / 5

            val items = activity.resultItems
            // This skips slots past the loaded ads. For example, position 15 gives slot 3, which
            // needs at least four items.
            if (items.isEmpty() || items.size <= actualPos) return@repeat

            // The slot index is recorded only once the slot is visible, so each slot is logged at
            // most once.
            if (child.getLocalVisibleRect(Rect()) && activity.seenProviders.add(actualPos)) {
                val data = items[actualPos] as AdsData
                val vm = activity.viewModel
                val impressionUrl = data.impressionUrl
                val params = mapOf(
                    "region" to vm.regionModel?.countryName,
                    "currency" to vm.regionModel?.currencyCode,
                    "type" to "native_ad",
                    "location" to "${vm.pickUpLocation?.name}(${vm.pickUpLocation?.apicode})",
                    "dropoff_location" to "${vm.dropOffLocation?.name}(${vm.dropOffLocation?.apicode})"
                ) as Map<String, Any>
                vm.analyticsManager.logEvent(AnalyticsEvent.ADImpressionNative(params))
                if (!impressionUrl.isNullOrEmpty()) {
                    val domain = vm.regionModel?.fullDomainName
                    if (domain != null) {
                        // The impression path is relative, so it is joined to the backend URL
                        // built from the region's domain.
                        val url = Constants.backendUrl(domain) + impressionUrl
                        // The send runs on the IO dispatcher in viewModelScope, which keeps the
                        // network call off the main thread and tied to the view model's lifetime.
                        vm.viewModelScope.launch(Dispatchers.IO) {
                            ImpressionSender(vm, url).run()
                        }
                    }
                }
            }
        }
    }
}
