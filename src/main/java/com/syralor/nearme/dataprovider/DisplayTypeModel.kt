/*
 * Serializable pair of a nullable type and display name.
 */
package com.syralor.nearme.dataprovider

import java.io.Serializable

data class DisplayTypeModel(
    val type: String?,
    val displayName: String?):Serializable
