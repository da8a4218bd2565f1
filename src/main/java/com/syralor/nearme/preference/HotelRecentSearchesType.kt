/*
 * Captures the List<DestinationModel> type so Gson can rebuild stored hotel searches.
 */
package com.syralor.nearme.preference

import com.google.gson.reflect.TypeToken
import com.syralor.nearme.dataprovider.DestinationModel

class HotelRecentSearchesType : TypeToken<List<DestinationModel>>() {}
