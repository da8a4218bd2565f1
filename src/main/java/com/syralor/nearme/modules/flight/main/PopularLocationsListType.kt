/*
 * Gson type token that lets JSON be parsed into List<FlightLocModel> despite type erasure.
 */
package com.syralor.nearme.modules.flight.main

import com.google.gson.reflect.TypeToken
import com.syralor.nearme.dataprovider.FlightLocModel

class PopularLocationsListType : TypeToken<List<FlightLocModel>>()
