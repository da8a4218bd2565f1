/*
 * Handles every callback of CarSearchFragment in one class, with mode choosing the behaviour: a
 * search-button click, a picked location, a tapped recent search, a navigation position, loaded
 * lists, or a session flag. All branches work on the fragment's view model, its DefaultPreferences
 * and its binding. Locations and dates written to preferences by modes 1 and 2 are what mode 0
 * later reads to start a search. Loaded lists go through onListLoaded to the ad popup, the
 * recent-search adapter or the location adapter.
 */
package app.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.preferences.DefaultPreferences
import app.search2.AdDialogFragment
import com.syralor.nearme.R
import com.syralor.nearme.dataprovider.AdsData
import com.syralor.nearme.dataprovider.LocationListModel
import com.syralor.nearme.dataprovider.RecentSearchItems
import com.syralor.nearme.dataprovider.SelectedDateTimeModel
import com.syralor.nearme.modules.analytics.AnalyticsEvent
import com.syralor.nearme.modules.common.calendar.CalendarActivity
import com.syralor.nearme.modules.common.destination.CarLocActivity
import com.syralor.nearme.modules.common.search.SearchActivity
import com.syralor.nearme.util.Constants
import com.syralor.nearme.util.DateTimeUtils
import com.syralor.nearme.util.makeGone
import com.syralor.nearme.util.makeVisible
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Callbacks of [CarSearchFragment]; [mode] selects which one this instance handles. */
class SearchClickHandler(private val cvf: CarSearchFragment, private val mode: Int) : Lambda<Unit>(1), (Any?) -> Unit {
    /**
     * Mode 4 shows the first ad and logs its impression. Mode 5 fills the recent-search list, and
     * mode 6 (the else branch) submits locations. Modes 5 and 6 show their header text and list
     * only when the list has items.
     */
    private fun onListLoaded(it: List<*>?) {
        when (mode) {
            4 -> with(cvf) {
                // An empty list returns before any analytics or popup, and so does a null first
                // element, because the nullable cast gives null.
                val adData = it!!.firstOrNull() as AdsData? ?: return

                // A null region or currency becomes the text "null" through the toString in the
                // event below.
                val data = mapOf(
                    "region" to regionModelDelegate?.countryName,
                    "currency" to regionModelDelegate?.currencyCode,
                    "type" to "pop_up_ad"
                )

                analyticsManager.logEvent(AnalyticsEvent.ADImpressionNative(data.mapValues { it.value.toString() }))
                with(carViewModel) {
                    val url: String? = adData.impressionUrl
                    url?.let { endUrl ->
                        getRegion()?.fullDomainName?.let { service ->
                            viewModelScope.launch(Dispatchers.IO) {
                                // The impression goes out only when both the ad's impression URL
                                // and the region domain are non-null, and the domain is the
                                // prefix, or the backend setting's host in its place.
                                ImpressionLoader(this@with, Constants.backendUrl(service) + endUrl).load()
                            }
                        }
                    }
                }
                // The ad reaches the popup as a Serializable argument under the key "ad", which
                // putSerializable only accepts for a Serializable AdsData.
                val bottomSheet = AdDialogFragment()
                val bundle = Bundle()
                bundle.putSerializable("ad", adData)
                bottomSheet.arguments = bundle
                bottomSheet.show(childFragmentManager, "AdDealBottomSheet")
            }

            5 -> with(cvf) {
                with(nativeAdapter) {
                    // Items are replaced rather than appended, so a null or empty list clears
                    // whatever was shown before.
                    items.clear()
                    if (!it.isNullOrEmpty()) {
                        items.addAll(it as List<RecentSearchItems>)
                    }
                    notifyDataSetChanged()
                    if (!it.isNullOrEmpty()) {
                        binding.noteText.makeVisible()
                        binding.listSecond.makeVisible()
                    } else {
                        binding.noteText.makeGone()
                        binding.listSecond.makeGone()
                    }
                }
            }

            else -> with(cvf) {
                with(adsAdapter) {
                    // A null list is passed on as it is, and the header and list are then hidden.
                    submitList(it as List<LocationListModel>?)
                    if (!it.isNullOrEmpty()) {
                        binding.rateText.makeVisible()
                        binding.listFirst.makeVisible()
                    } else {
                        binding.rateText.makeGone()
                        binding.listFirst.makeGone()
                    }
                }
            }
        }
    }

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val view = p1 as View
                with(cvf) {
                    // refreshOnResume gates taps. It is cleared before any check, so even a tap
                    // that only shows a toast blocks further taps until the delayed reset below.
                    if (refreshOnResume) {
                        refreshOnResume = false
                        val tabPosition = carViewModel.tabPos.get() ?: 0
                        val pickUp = (preferences as DefaultPreferences).pickUpLocation
                        val dropOff = (preferences as DefaultPreferences).dropOffLocation
                        val carDateModel = (preferences as DefaultPreferences).carDateModel
                        // Tab 0 needs only a pick-up, and a missing drop-off falls back to it, so
                        // pick-up A with no drop-off searches A to A. Other tabs need both and
                        // name the first missing one in the toast.
                        if (tabPosition == 0) {
                            if (pickUp != null) {
                                startSearch(pickUp, dropOff ?: pickUp, carDateModel, tabPosition, view)
                            } else {
                                Toast.makeText(requireActivity(), getString(R.string.select_pickup), Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            if (pickUp != null && dropOff != null) {
                                startSearch(pickUp, dropOff, carDateModel, tabPosition, view)
                            } else {
                                if (pickUp == null) {
                                    Toast.makeText(requireActivity(), getString(R.string.select_pickup), Toast.LENGTH_SHORT).show()
                                } else {
                                    Toast.makeText(requireActivity(), getString(R.string.select_drop), Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                        // ignore further clicks for one second
                        lifecycleScope.launch {
                            // The reset runs in the fragment's lifecycleScope, so if the fragment
                            // is destroyed within that second, the gate stays false in that
                            // instance.
                            delay(1000)
                            cvf.refreshOnResume = true
                        }
                    }
                }
            }

            1 -> with(cvf) {
                // Choosing a location sets up a one-way search. The drop-off is cleared in both
                // the preferences and the view-model fields, tab 0 is chosen, and the click on
                // hintText then runs whatever listener that view has.
                val pickItem = p1 as LocationListModel
                with(carViewModel) {
                    (preferences as DefaultPreferences).pickUpLocation = pickItem
                    (preferences as DefaultPreferences).dropOffLocation = null
                    pickUpLocField.set(pickItem)
                    dropOffLocField.set(null)
                    setTabPosition(0)
                }
                with(binding.hintText) { performClick() }
            }

            2 -> with(cvf) {
                val item = p1 as RecentSearchItems
                // Tab 1 is chosen only when the drop-off id is non-null and differs from the
                // pick-up id. Ids 5 and 7 give 1, while 5 and 5 or 5 and null give 0. For tab 0,
                // the pick-up is stored as the drop-off too.
                val tabPosition = if (item.dropOffLoc.id != null && item.pickUpLoc.id != item.dropOffLoc.id) 1 else 0
                val dropItem = if (tabPosition == 1) item.dropOffLoc else item.pickUpLoc
                (preferences as DefaultPreferences).pickUpLocation = item.pickUpLoc
                (preferences as DefaultPreferences).dropOffLocation = dropItem
                (preferences as DefaultPreferences).carDateModel = if (item.pickUp != null && item.dropOff != null && item.pickUp.isAfter(
                        DateTimeUtils.allowedMinimumPickUpDateTime)
                ) SelectedDateTimeModel(item.pickUp, item.dropOff) else {
                    // Saved dates are kept only when both exist and the pick-up is after the
                    // allowed minimum. Otherwise the range runs from the minimum to seven days
                    // later, so a minimum of the 10th gives the 10th to the 17th.
                    val minimumPickUp = DateTimeUtils.allowedMinimumPickUpDateTime
                    SelectedDateTimeModel(minimumPickUp, minimumPickUp.plusDays(7L))
                }
                // Only the tab goes into the intent, under tabpos. Locations and dates are held
                // only in the preferences written above.
                val intentArg = Intent(requireActivity(), SearchActivity::class.java)
                intentArg.putExtra("tabpos", tabPosition)
                startActivity(intentArg, null)
            }

            3 -> with(cvf) {
                val position = p1 as Int
                // Positions 2 and 3 open CarLocActivity with the extra position set to 0 and 1.
                // Positions 4 and 5 open CalendarActivity through dropOffLauncher. Any other
                // nonzero value opens nothing.
                if (position != 0) {
                    when (position) {
                        3 -> {
                            pickUpLauncher.launch(Intent(requireActivity(), CarLocActivity::class.java).apply { putExtra("position", 1) })
                        }

                        2 -> {
                            pickUpLauncher.launch(Intent(requireActivity(), CarLocActivity::class.java).apply { putExtra("position", 0) })
                        }

                        4 -> {
                            dropOffLauncher.launch(Intent(requireActivity(), CalendarActivity::class.java))
                        }

                        5 -> dropOffLauncher.launch(Intent(requireActivity(), CalendarActivity::class.java))
                    }
                    // Every nonzero position is reset to 0 after handling, and 0 is skipped above,
                    // so a position is acted on once.
                    carViewModel.originLive.value = 0
                }
            }

            // Mode 6 has no case of its own in onListLoaded and falls into its location-list
            // branch.
            4, 5, 6 -> onListLoaded(p1 as List<*>?)
            else -> if (p1 as Boolean) {
                with(cvf) {
                    carViewModel.checkSession()
                    carViewModel.refreshSessionData()
                }
            }
        }
    }
}
