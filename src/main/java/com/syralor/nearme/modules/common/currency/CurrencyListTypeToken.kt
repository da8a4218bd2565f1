/*
 * Captures the generic type ArrayList<CurrencyModel> so that Gson can deserialize a currency list.
 */
package com.syralor.nearme.modules.common.currency

import com.google.gson.reflect.TypeToken
import com.syralor.nearme.dataprovider.CurrencyModel

class CurrencyListTypeToken : TypeToken<ArrayList<CurrencyModel>>()
