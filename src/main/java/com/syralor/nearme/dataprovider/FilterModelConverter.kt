/*
 * Turns a FilterModel into a JSON string and back with a new Gson on each call; FavoriteDao uses
 * it for its filter column.
 */
package com.syralor.nearme.dataprovider

import com.google.gson.Gson

class FilterModelConverter {
    fun fromJson(value: String?): FilterModel? = Gson().fromJson(value, FilterModel::class.java)

    fun toJson(filter: FilterModel?): String? = Gson().toJson(filter)
}
