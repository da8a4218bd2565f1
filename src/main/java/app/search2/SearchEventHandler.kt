/*
 * Serves as one callback type for the search screen, with the constructor's kind choosing what the
 * argument means. Kind 0 takes a UI action id and opens the calendar, filter sheet or share
 * chooser, resets filters, or starts a search. Kinds 1 to 3 take a list that replaces the ads,
 * cars or location tabs in the activity's adapters. Kind 4 takes an event with car indices, and
 * every other kind takes a loading flag. Action 8 sets the activity's hasPendingSearch flag, which
 * action 3 requires before it opens the filter sheet.
 */
package app.search2

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import app.filter.FilterBottomSheet
import app.flight.FlightResultHandler
import com.syralor.nearme.R
import com.syralor.nearme.dataprovider.KeyTabModel
import com.syralor.nearme.modules.common.calendar.CalendarActivity
import com.syralor.nearme.modules.common.search.SearchActivity
import com.syralor.nearme.util.Event
import com.syralor.nearme.util.fadeOutAnim
import com.syralor.nearme.util.popAnim
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject

class SearchEventHandler(
    private val activity: SearchActivity,
    private val kind: Int
) : Function1<Any?, Unit> {
    /**
     * The type of p1 depends on kind, so passing the wrong type for a kind fails at the cast with
     * a ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val actionId = p1 as Int
                when (actionId) {
                    1 -> {
                        activity.onBackPressed()
                    }

                    2 -> {
                        activity.startActivity(Intent(activity, CalendarActivity::class.java))
                    }

                    3 -> {
                        // The filter sheet opens only after action 8 has marked a search as
                        // pending. Before that, only a toast is shown.
                        if (!activity.hasPendingSearch) {
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.filter_error_enough_data),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            val sheet = FilterBottomSheet()
                            sheet.filterSettings = FlightResultHandler(activity, 1)
                            sheet.arguments = bundleOf(
                                "filterData" to activity.viewModel.filterModel
                            )
                            val sm = activity.supportFragmentManager
                            sheet.show(sm, "filter")
                        }
                    }

                    4 -> {
                        val key = activity.viewModel.searchKey
                        if (key != null) {
                            try {
                                @Suppress("UNUSED_VARIABLE")
                                val assistantParams = JSONObject()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // The shared link is the region's full domain name followed by the
                            // search key. Without a region, the key alone is shared.
                            val urlBase = activity.getRegionModel()?.fullDomainName ?: ""
                            val url = urlBase + key
                            val intent = Intent().apply {
                                action = Intent.ACTION_SEND
                                putExtra(Intent.EXTRA_TEXT, url)
                                type = "text/plain"
                            }
                            // The chooser is given a null title and lets the user pick any app
                            // that accepts a plain-text send.
                            val wrapper = Intent.createChooser(intent, null)
                            activity.startActivity(wrapper)
                        } else {
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.share_link),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    // Action 7 clears every filter section in the view model's filter model. All
                    // steps go through fm?, so a null filter model leaves nothing changed.
                    7 -> {
                        val vm = activity.viewModel
                        try {
                            @Suppress("UNUSED_VARIABLE")
                            val assistantParams = JSONObject()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        val fm = vm.filterModel
                        val classList = fm?.carClass ?: arrayListOf()
                        classList.forEach { it.selected = false }
                        // Assigning the list back means that a non-null filter model whose
                        // carClass was null now holds an empty list. The sections below follow the
                        // same pattern.
                        fm?.carClass = classList

                        // Passengers and bags fall back to their first value, or 1 when none exist
                        val paxValues = fm?.passengers?.values ?: emptyList()
                        // For example, passenger values [2, 4, 5] select 2.
                        val paxVal = if (paxValues.isNotEmpty()) paxValues[0] else 1
                        val bagValues = fm?.bags?.values ?: emptyList()
                        val bagVal = if (bagValues.isNotEmpty()) bagValues[0] else 1

                        val bags = fm?.bags
                        bags?.selectedVal = bagVal
                        val paxs = fm?.passengers
                        paxs?.selectedVal = paxVal
                        try {
                            val priceMap = fm?.prices
                            val priceValues = priceMap?.values ?: emptyList()
                            // The price range resets to its full span. With four price values the
                            // selection becomes 0 to 3, and with none the maximum becomes -1.
                            val lastIndex = priceValues.size - 1
                            priceMap?.selectedVal = 0
                            priceMap?.selectedValMax = lastIndex
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        val polList = fm?.policies ?: arrayListOf()
                        for (e in polList) {
                            e.selected = false
                        }
                        fm?.policies = polList

                        val airportLocations = fm?.pickUpAirportLocation ?: arrayListOf()
                        val nonAirportLocations = fm?.pickUpNonAirportLocation ?: arrayListOf()
                        for (pick in airportLocations) pick.selected = false
                        for (pick in nonAirportLocations) pick.selected = false
                        fm?.pickUpAirportLocation = airportLocations
                        fm?.pickUpNonAirportLocation = nonAirportLocations

                        val agencyList = fm?.agency ?: arrayListOf()
                        for (m in agencyList) m.selected = false
                        fm?.agency = agencyList

                        val featureList = fm?.features ?: arrayListOf()
                        for (n in featureList) n.selected = false
                        fm?.features = featureList

                        val sites = fm?.sites ?: arrayListOf()
                        for (o in sites) o.selected = false
                        fm?.sites = sites

                        // The job is restarted only when a request is pending, so a search in
                        // progress reruns with the cleared filters.
                        if (vm.hasPendingRequest) {
                            vm.restartJob()
                        }
                    }

                    8 -> {
                        // Setting hasPendingSearch is what later allows action 3 to open the
                        // filter sheet.
                        activity.hasPendingSearch = true
                        activity.binding.resultsLayout.apply {
                            alpha = 1.0f
                            activity.binding.llLoad2.popAnim()
                            // The follow-up UI step runs on the main looper one second after the
                            // results layout is made opaque.
                            Handler(Looper.getMainLooper()).postDelayed(
                                SearchUiRunnable(activity, 0), 1000L
                            )
                        }
                    }

                    9 -> {
                        val vm = activity.viewModel
                        // A new IO scope is assigned before each search, so the search runs in
                        // that fresh scope.
                        vm.backgroundScope = CoroutineScope(Dispatchers.IO)
                        vm.search()
                    }
                }
            }

            1, 2, 3 -> {
                @Suppress("UNCHECKED_CAST")
                onListUpdated(p1 as List<Any>?)
            }

            4 -> {
                @Suppress("UNCHECKED_CAST")
                val evt = p1 as Event<List<Int>>
                // When no content is returned, the adapter and scroll position are left unchanged.
                val carIndices = evt.contentIfNotHandled
                if (carIndices != null) {
                    activity.carAdapter.apply {
                        this.carIndices.clear()
                        this.carIndices.addAll(carIndices)
                        // The indices are replaced rather than merged, and the list scrolls back
                        // to the top so the new order is shown from its start.
                        this.notifyDataSetChanged()
                    }
                    val layoutManager = activity.binding.rvCars
                    layoutManager.scrollToPosition(0)
                }
            }

            else -> {
                // Kind 5 and every other unlisted kind treat the argument as a loading flag.
                onLoadingChanged(p1 as Boolean)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun onLoadingChanged(loading: Boolean) {
        // Kind 5 drives the main loader and the status bar. All other kinds only schedule a
        // delayed UI step when loading ends.
        when (kind) {
            5 -> {
                if (!loading) {
                    activity.binding.mainLoader.also {
                        if (it.visibility == View.VISIBLE) {
                            // The loader fades out only if it is visible. Once the fade ends,
                            // SearchSetupLambda kind 2 restores the search toolbar color to the
                            // status bar.
                            it.fadeOutAnim { SearchSetupLambda(activity, 2).invoke() }
                        }
                    }
                    (activity.lazyTabs.value as ValueAnimator).cancel()
                } else {
                    // The status bar stays black while loading. The kind 2 setup step above
                    // switches it back after the loader fades.
                    activity.window.setStatusBarColor(Color.BLACK)
                    (activity.lazyTabs.value as ValueAnimator).start()
                }
            }
            else -> {
                if (!loading) {
                    // One second after loading ends, SearchUiRunnable kind 1 is posted to the main
                    // looper, and nothing is posted while loading is true.
                    Handler(Looper.getMainLooper()).postDelayed(
                        SearchUiRunnable(activity, 1),
                        1000L
                    )
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun onListUpdated(items: List<Any>?) {
        // Kind 1 carries ads, kind 2 carries cars, and any other kind carries location tabs. Each
        // branch clears its target before adding, so a null list leaves that target empty.
        when (kind) {
            1 -> {
                val adsList = if (items != null) items as List<com.syralor.nearme.dataprovider.AdsData> else null
                // resultItems is replaced here, like the adapter's ads list, and the impression
                // tracker indexes it by pos / 5.
                activity.resultItems.clear()
                if (adsList != null) {
                    activity.resultItems.addAll(adsList)
                }
                val loadedAds = activity.carAdapter
                loadedAds.apply {
                    ads.clear()
                    if (adsList != null) {
                        ads.addAll(adsList)
                    }
                    notifyDataSetChanged()
                }
            }

            2 -> {
                val loadedCars = activity.carAdapter
                val fm = activity.viewModel.filterModel
                val carList = if (items != null) items as List<com.syralor.nearme.dataprovider.CarModel> else null
                loadedCars.apply {
                    cars.clear()
                    // The adapter receives the view model's current filter model together with the
                    // new cars.
                    filterModel = fm
                    if (carList != null) {
                        cars.addAll(carList)
                    }
                    notifyDataSetChanged()
                }
            }

            else -> {
                val loadedTabs = activity.locationAdapter
                val tabList = if (items != null) items as List<KeyTabModel> else null
                loadedTabs.apply {
                    // The selection is reset to the first tab, and that tab is passed to
                    // onKeyTabSelected so the activity matches the adapter. An empty or null list
                    // selects nothing.
                    selectedIndex = 0
                    tempList.clear()
                    if (tabList != null) {
                        tempList.addAll(tabList)
                    }
                    notifyDataSetChanged()
                    if (tabList != null && tabList.isNotEmpty()) {
                        activity.onKeyTabSelected(tabList[0])
                    }
                }
            }
        }
    }
}
