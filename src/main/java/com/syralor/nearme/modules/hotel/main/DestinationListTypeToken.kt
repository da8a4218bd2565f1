/*
 * Keeps the full generic type List<DestinationModel>, so Gson can deserialize a JSON array despite
 * type erasure.
 */
package com.syralor.nearme.modules.hotel.main

import com.google.gson.reflect.TypeToken
import com.syralor.nearme.dataprovider.DestinationModel

class DestinationListTypeToken : TypeToken<List<DestinationModel>>() {
}
