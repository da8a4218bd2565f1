package com.syralor.nearme.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import connectivity.ConnectivityCallback

class NetworkChangeReceiver : BroadcastReceiver() {

    private var listener: ConnectivityCallback? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        // Other broadcast actions are ignored.
        if (intent?.action == ConnectivityManager.CONNECTIVITY_ACTION) {
            val connectivityManager =
                context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            // A null active network counts as disconnected.
            if (networkInfo != null && networkInfo.isConnected) {
                listener?.onNetworkStatusChanged(true)
            } else {
                listener?.onNetworkStatusChanged(false)
            }
        }
    }

    /**
     * Only one listener is held. Each call replaces the previous one, and events before the first
     * call are dropped.
     */
    fun registerListener(listener: ConnectivityCallback) {
        this.listener = listener
    }
}
