/*
 * Holds one destination record decoded by Gson, where each JSON key is mapped by its
 * SerializedName annotation and any key that is absent is left null. The record is Serializable as
 * a whole. It offers one derived value, a hyphenated form of the entity key, worked out on each
 * read.
 */
package com.syralor.nearme.dataprovider

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter defaults to null, so the no-argument form and partly filled JSON both decode,
 * and callers must null-check each field.
 */
data class DestinationModel(
    @SerializedName("country") val country: String? = null,
    @SerializedName("hid") val hid: String? = null,
    @SerializedName("searchFormSecondary") val searchFormSecondary: String? = null,
    @SerializedName("cityonly") val cityonly: String? = null,
    @SerializedName("timezone") val timezone: String? = null,
    @SerializedName("rid") val rid: Int? = null,
    @SerializedName("loctype") val loctype: String? = null,
    @SerializedName("locationname") val locationname: String? = null,
    @SerializedName("indexId") val indexId: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("lat") val lat: Double? = null,
    @SerializedName("kayakId") val kayakId: String? = null,
    @SerializedName("searchFormPrimary") val searchFormPrimary: String? = null,
    @SerializedName("cc") val cc: String? = null,
    @SerializedName("ctid") val ctid: Int? = null,
    @SerializedName("lng") val lng: Double? = null,
    @SerializedName("utc") val utc: String? = null,
    @SerializedName("cityname") val cityname: String? = null,
    @SerializedName("entityKey") val entityKey: String? = null,
    @SerializedName("placeID") val placeID: String? = null,
    @SerializedName("ptid") val ptid: String? = null,
    @SerializedName("secondary") val secondary: String? = null,
    @SerializedName("rc") val rc: String? = null,
    @SerializedName("displayType") val displayType: DisplayType? = null,
    @SerializedName("displayname") val displayname: String? = null,
    @SerializedName("kayakType") val kayakType: String? = null,
    @SerializedName("shortdisplayname") val shortdisplayname: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("smartyDisplay") val smartyDisplay: String? = null,
    @SerializedName("region") val region: String? = null,
    @SerializedName("hotelname") val hotelname: String? = null,
    @SerializedName("objectID") val objectID: String? = null,
    @SerializedName("cid") val cid: Int? = null,
    @SerializedName("destination_images") val destination_images: DestinationImages? = null
) : Serializable{
    // This has a getter and no backing field, so Gson never fills it. Being outside the
    // constructor, it also stays out of equals, hashCode and toString.
    val strippedEntityKey:String 
        get() {
            return try {
                // Underscores are replaced before the prefixes, so "place:12_ab" becomes
                // "place:12-ab" and then "-12-ab". A null entityKey makes the !! throw, and the
                // catch turns that into "".
                entityKey!!.replace("_","-").replace("place:","-").replace("hotel:","-").replace("airport:","-")
            }catch (e:Exception){
                ""
            }
        }
}
