package connectivity

/** Told by NetworkChangeReceiver whether the device is connected after each connectivity change. */
fun interface ConnectivityCallback {
    fun onNetworkStatusChanged(status: Boolean)
}
