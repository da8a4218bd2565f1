/*
 * Replaces one leg of the view model's flight list, then normalises every leg and posts the result
 * back; updateFlightList creates one per call.
 */
package app.flightsearch

import com.syralor.nearme.dataprovider.FlightModel

internal class FlightListUpdater(
  private val viewModel: FlightViewModel,
  private val oldFlight: FlightModel?,
  private val newFlight: FlightModel,
) {

  fun update() {
    val flights = viewModel.flightsLiveData.value ?: emptyList()
    // Matched by equals, first hit only. A null or absent oldFlight leaves the list unreplaced but
    // still normalised.
    val indexToReplace = flights.indexOf(oldFlight)
    val modifiedList = flights.toMutableList()
    if (indexToReplace != -1) {
      modifiedList[indexToReplace] = newFlight
    }
    for (index in modifiedList.indices) {
      if (modifiedList[index].arrival?.apicode == modifiedList[index].departure?.apicode) {
        modifiedList[index] = modifiedList[index].copy(departure = null)
      }
      if (modifiedList[index].date?.start != null) {
        var nextItem = modifiedList.getOrNull(index + 1)
        if (nextItem != null && nextItem.date?.start != null) {
          // An equal or later start counts as out of order. For example, starts on the 10th, 8th
          // and 12th clear the dates of legs 1 and 2.
          if (modifiedList[index].date?.start?.isBefore(nextItem.date?.start) == false) {
            // A later leg may not start before this one; clear dates from the next leg on.
            for (i in index + 1..modifiedList.lastIndex) {
              modifiedList[i] = modifiedList[i].copy(date = null)
            }
            continue
          }
        }
      }
    }
    // Safe to call off the main thread; posts made before delivery collapse to the last one.
    viewModel.flightsLiveData.postValue(modifiedList)
  }
}
