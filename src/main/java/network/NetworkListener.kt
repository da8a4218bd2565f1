package network

/**
 * Told by NetworkChangeReceiver whether the device is connected.
 */
fun interface NetworkListener {
    fun onConnectivityChanged(isConnected: Boolean)
}
