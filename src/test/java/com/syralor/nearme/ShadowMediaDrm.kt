package com.syralor.nearme

import android.media.MediaDrm
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The host's stand-in for the device's DRM module, which Robolectric doesn't have (registered in
 * robolectric.properties): it gives this device's unique id, as a phone's Widevine module does.
 */
@Implements(MediaDrm::class)
class ShadowMediaDrm {
    @Implementation
    protected fun getPropertyByteArray(propertyName: String): ByteArray =
        if (propertyName == MediaDrm.PROPERTY_DEVICE_UNIQUE_ID) "robolectric-device".toByteArray() else ByteArray(0)
}
