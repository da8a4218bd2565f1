/*
 * Filters the search results against the view model's filter model. It starts from every tab index
 * and reads the selected price range, the passenger and bag minimums, and how many options are
 * selected in each category. It launches FilterChangeCoroutine with those values, then drops from
 * a working copy each index whose result fails a check. The surviving indices go to
 * PostEventsCoroutine. Indices point into resultsLiveData, and an index with no result there is
 * kept.
 */
package app.search2

import com.syralor.nearme.dataprovider.CarModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun filterCars(viewModel: SearchViewModel) {
    // Checks remove entries from this copy while the loop walks viewModel.tabs itself. remove(i)
    // removes the value i, so removing it twice does nothing.
    val tmp = mutableListOf<Int>()
    tmp.addAll(viewModel.tabs.toList())

    val carClass = viewModel.filterModel?.carClass ?: emptyList()
    val policies = viewModel.filterModel?.policies ?: emptyList()
    val agency = viewModel.filterModel?.agency ?: emptyList()
    val features = viewModel.filterModel?.features ?: emptyList()
    val sites =  viewModel.filterModel?.sites ?: emptyList()
    // Only options with selected == true are counted. A count of 0 means the category places no
    // constraint on any result.
    val carClassCount = carClass.fold(0) { acc, optionModel -> if (optionModel.selected == true) acc + 1 else acc + 0 }
    val policiesCount = policies.fold(0) { acc, optionModel -> if (optionModel.selected == true) acc + 1 else acc + 0 }
    val agencyCount = agency.fold(0) { acc, optionModel -> if (optionModel.selected == true) acc + 1 else acc + 0 }
    val featuresCount = features.fold(0) { acc, optionModel -> if (optionModel.selected == true) acc + 1 else acc + 0 }
    val sitesCount = sites.fold(0) { acc, optionModel -> if (optionModel.selected == true) acc + 1 else acc + 0 }
    val pickUpNonAirportLocation = viewModel.filterModel?.pickUpNonAirportLocation ?: emptyList()
    val pickUpAirportLocation = viewModel.filterModel?.pickUpAirportLocation ?: emptyList()
    val pickUpNonAirportLocationCount = pickUpNonAirportLocation.fold(0) {  acc, optionModel -> if (optionModel.selected == true) acc + 1 else acc + 0 }
    val pickUpAirportLocationCount = pickUpAirportLocation.fold(0) { acc, optionModel -> if (optionModel.selected == true) acc + 1 else acc + 0 }
    val priceList = viewModel.filterModel?.prices?.values ?: emptyList()
    val priceRef = viewModel.filterModel?.prices?.selectedVal ?: 0
    // Without selectedValMax, the top of the range is the last price index. For example, 5 prices
    // give index 4. An empty list gives -1, and the lookup below then yields 0.
    val priceRefMax = try {
        viewModel.filterModel?.prices?.selectedValMax ?: (priceList.count() - 1)
    } catch (e: Exception) {
        0
    }
    // The lower price bound is the price value at the selected index. A missing or out-of-range
    // index gives 0, so any non-negative total passes.
    var price = try {
       viewModel.filterModel?.prices?.values?.get(priceRef) ?: 0
    } catch (e: Exception) {
        0
    }
    val priceMax = try {
        viewModel.filterModel?.prices?.values?.get(priceRefMax) ?: 0
    } catch (e: Exception) {
        0
    }
    var passengers = viewModel.filterModel?.passengers?.selectedVal
        ?: viewModel.filterModel?.passengers?.minSelected
        ?: 0
    var bags = viewModel.filterModel?.bags?.selectedVal
        ?: viewModel.filterModel?.bags?.minSelected
        ?: 0

    // This is launched on Main rather than awaited, so it runs apart from the loop below.
    viewModel.ioScope.launch(Dispatchers.Main) { FilterChangeCoroutine(viewModel, carClassCount, policiesCount, agencyCount, featuresCount, sitesCount, price, priceList, priceMax, passengers, bags, null).invoke(this, null) }

    for (i in viewModel.tabs) {
        // A null or too-short results list makes this lookup throw. The item becomes null and
        // index i stays in tmp.
        val item = try {
            @Suppress("UNCHECKED_CAST")
            (viewModel.resultsLiveData.value as List<CarModel>? ?: emptyList())[i]
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        item?.let {
             it.apply {
                // a total price one below the minimum still counts as in range
                var totalPriceValue = totalPrice?.toInt() ?: 0
                // Example with price 100 and priceMax 300: a total of 99 is bumped to 100 and
                // kept, 98 is removed and 301 is removed. With an empty price list, only the lower
                // bound applies.
                if (totalPriceValue >= price) {
                    if (priceList.count() != 0 && totalPriceValue > priceMax) tmp.remove(i)
                } else if (++totalPriceValue >= price) {
                    if (priceList.count() != 0 && totalPriceValue > priceMax) tmp.remove(i)
                } else {
                    tmp.remove(i)
                }

                // The result's filter stores an index into the filter model's passenger values. A
                // missing index reads position 0, and an unreadable one gives 0, which removes the
                // result whenever the minimum is above 0.
                val passengersIndex = filter?.passengers ?: 0
                val passengersValue = try {
                    viewModel.filterModel?.passengers?.values?.get(passengersIndex) ?: 0
                } catch (e: Exception) {
                    e.printStackTrace()
                    0
                }
                if (passengersValue < passengers) tmp.remove(i)

                val bagsIndex = filter?.bags ?: 0
                // getOrNull treats an out-of-range bag index like a missing value, so it compares
                // as 0.
                if ((viewModel.filterModel?.bags?.values?.getOrNull(bagsIndex) ?: 0) < bags) tmp.remove(i)

                try {
                    // A category with selections removes a result whose index list is null or
                    // points at no selected option. An index past the category's list throws, is
                    // caught and keeps the result. Policies, agency, features (through options)
                    // and sites follow the same rule.
                    if (carClassCount != 0 && (filter?.carClass == null || filter?.carClass?.count { c ->
                            carClass[c].selected == true
                        } == 0))
                        tmp.remove(i)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    if (policiesCount != 0 && (filter?.policies == null || filter?.policies?.count { c ->
                            policies[c].selected == true
                        } == 0))
                        tmp.remove(i)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    if (agencyCount != 0 && (filter?.agency == null || filter?.agency?.count { c ->
                            agency[c].selected == true
                        } == 0))
                        tmp.remove(i)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    if (featuresCount != 0 && (filter?.options == null || filter?.options?.count { c ->
                            features[c].selected == true
                        } == 0))
                        tmp.remove(i)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    if (sitesCount != 0 && (filter?.sites == null || filter?.sites?.count { c ->
                            sites[c].selected == true
                        } == 0))
                        tmp.remove(i)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // With airport pickups selected, a result that matches none of them survives only
                // when non-airport pickups are also selected and it matches one. A failure while
                // reading its non-airport indices removes it.
                if (pickUpAirportLocationCount != 0) {
                    try {
                        if (filter?.pickUpAirportLocation == null
                            || filter?.pickUpAirportLocation?.count { c ->
                                pickUpAirportLocation[c].selected == true
                            } == 0
                        ) {
                            if (pickUpNonAirportLocationCount != 0) {
                                try {
                                    if (filter?.pickUpNonAirportLocation == null
                                        || filter?.pickUpNonAirportLocation?.count { c ->
                                            pickUpNonAirportLocation[c].selected == true
                                        } == 0
                                    )
                                        tmp.remove(i)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    tmp.remove(i)
                                }
                            } else {
                                 tmp.remove(i)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                     // With only non-airport pickups selected, the result must match one of them,
                     // and a lookup failure here keeps the result.
                     if (pickUpNonAirportLocationCount != 0) {
                         try {
                             if (filter?.pickUpNonAirportLocation == null
                                 || filter?.pickUpNonAirportLocation?.count { c ->
                                     pickUpNonAirportLocation[c].selected == true
                                 } == 0
                             )
                                 tmp.remove(i)
                         } catch (e: Exception) {
                             e.printStackTrace()
                         }
                     }
                 }
            }
        }
    }

    // PostEventsCoroutine gets an ArrayList copy of the surviving indices, still in tab order.
    viewModel.ioScope.launch(Dispatchers.Main) { PostEventsCoroutine(viewModel, ArrayList(tmp), null).invoke(this, null) }
}
