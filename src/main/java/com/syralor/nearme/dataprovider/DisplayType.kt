/*
 * Gson-mapped JSON record of a nullable display name and type; @Keep guards it against shrinking.
 */
package com.syralor.nearme.dataprovider

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class DisplayType(
        @SerializedName("displayName")
        val displayName: String? = null,
        @SerializedName("type")
        val type: String? = null) : Serializable
