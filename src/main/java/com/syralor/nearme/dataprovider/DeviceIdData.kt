/*
 * Holds a device ID and its type, both nullable and defaulting to null.
 */
package com.syralor.nearme.dataprovider

data class DeviceIdData(val deviceId: String? = null, val deviceIdType: String? = null)
