/*
 * Captures the generic type List<LocationListModel> so that Gson can deserialize a list of popular
 * locations.
 */
package com.syralor.nearme.modules.common.home.car

import com.google.gson.reflect.TypeToken
import com.syralor.nearme.dataprovider.LocationListModel

class PopularLocationListTypeToken : TypeToken<List<LocationListModel>>()
