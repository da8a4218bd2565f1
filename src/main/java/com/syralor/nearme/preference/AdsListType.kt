/*
 * Captures the generic List<AdsData> type so Gson can deserialize lists.
 */
package com.syralor.nearme.preference

import com.google.gson.reflect.TypeToken
import com.syralor.nearme.dataprovider.AdsData

class AdsListType : TypeToken<List<AdsData>>() {}
