/*
 * Pairs nullable JPEG and WebP image strings in one Serializable value.
 */
package com.syralor.nearme.dataprovider

import java.io.Serializable

data class DestiImageModel(
    val image_jpeg: String?,
    val image_webp: String?
) : Serializable
