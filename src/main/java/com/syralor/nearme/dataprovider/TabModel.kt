/*
 * Describes one tab by type, id, titles, display index and selection, all nullable.
 */
package com.syralor.nearme.dataprovider

data class TabModel(
    val type: String?,
    val id: String?,
    val title: String?,
    val subtitle: String?,
    val providerDisplaysIndex: Int?,
    val selected: Boolean?
)
