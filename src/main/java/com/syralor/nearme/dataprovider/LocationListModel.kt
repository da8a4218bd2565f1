package com.syralor.nearme.dataprovider

import java.io.Serializable

/**
 * DestiImageModel and DisplayTypeModel must also be Serializable, or serializing a populated
 * instance throws NotSerializableException. lId defaults to 0.
 */
data class LocationListModel(
        val lId: Int=0,
        val id: String?,
        val displayname: String?,
        val loctype: String?,
        val ctid: String?,
        val country: String?,
        val cityname: String?,
        val cityonly: String?,
        val ap: String?,
        val apicode: String?,
        val cityWithoutCountry: String?,
        val destination_images: DestiImageModel?,
        val displayType: DisplayTypeModel?,
        val kayakId: String?,
        val kayakType: String?,
        val name: String?) : Serializable {
    /** The type that an ads request sends: the kayak type, or loctype where that is empty. */
    val adType get() = kayakType.orEmpty().ifEmpty { loctype }

    /** The id that an ads request sends: the kayak id, or id where that is empty. */
    val adId get() = kayakId.orEmpty().ifEmpty { id }
}
