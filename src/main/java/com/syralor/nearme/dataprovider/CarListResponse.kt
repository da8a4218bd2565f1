/*
 * Holds one car search response: the car list, filter data, counts, completion flags and error
 * details, all nullable.
 */
package com.syralor.nearme.dataprovider

/**
 * agencyLogos and sortmap are typed Any?, so callers must check or cast them before use.
 */
data class CarListResponse(
    val carset: List<CarModel>?,
    val filterData: FilterModel2?,
    val agencyLogos: Any?,
    val sortmap: Any?,
    val searchid: String?,
    val morepending: Boolean?,
    val completed: Boolean?,
    val showcount: Int?,
    val resultcount: Int?,
    val currency: String?,
    val error: Boolean?,
    val errorDetails: ErrorModel?,
    val message: String?,
    val shareURL: String?
)
