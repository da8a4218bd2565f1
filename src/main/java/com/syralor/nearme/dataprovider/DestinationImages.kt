/*
 * Holds the same two nullable JPEG and WebP strings as DestiImageModel.
 */
package com.syralor.nearme.dataprovider

import java.io.Serializable

data class DestinationImages(
    val image_jpeg: String?,
    val image_webp: String?
) : Serializable
