/*
 * Captures the List<FlightLocModel> type so Gson can rebuild stored flight searches.
 */
package com.syralor.nearme.preference

import com.google.gson.reflect.TypeToken
import com.syralor.nearme.dataprovider.FlightLocModel

class FlightRecentSearchesType : TypeToken<List<FlightLocModel>>() {}
