/*
 * Reacts to connectivity changes in one of two modes set by handlerType. Mode 0 shows the status
 * on the activity. Any other value may start adding a user, then sets activity.updateRequested.
 */
package app.startup

import com.syralor.nearme.modules.common.main.MainActivity
import com.syralor.nearme.util.showNetworkStatus
import network.NetworkListener
import kotlinx.coroutines.launch

class NetworkStatusListener(
            private val activity: MainActivity,
            private val handlerType: Int
) : NetworkListener {

    override fun onConnectivityChanged(status: Boolean) {
        if (handlerType == 0) {
            activity.showNetworkStatus(status)
        } else {
            // On a call where updateRequested is still false, nothing is launched; that call only
            // sets the flag for later changes.
            if (status && activity.preferences.sessionUserId == -1 &&
                    activity.preferences.organic.isNotEmpty() &&
                    activity.updateRequested) {
                val viewModel = activity.mainViewModel
                viewModel.scope.launch { AddUserCoroutine(viewModel).addUser() }
            }

            activity.updateRequested = true
        }
    }
}
