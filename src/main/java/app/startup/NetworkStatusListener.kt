package app.startup

import com.syralor.nearme.modules.common.main.MainActivity
import com.syralor.nearme.util.showNetworkStatus
import connectivity.ConnectivityCallback
import kotlinx.coroutines.launch

class NetworkStatusListener(
            private val activity: MainActivity,
            private val handlerType: Int
) : ConnectivityCallback {

    override fun onNetworkStatusChanged(status: Boolean) {
        if (handlerType == 0) {
            activity.showNetworkStatus(status)
        } else {
            // updateRequested is set only after this check, so the first callback never adds a
            // user. Later callbacks add one only when online, sessionUserId is -1 and organic is
            // non-empty.
            if (status && activity.prefs.sessionUserId == -1 &&
                    activity.prefs.organic.isNotEmpty() &&
                    activity.updateRequested) {
                val viewModel = activity.viewModel
                viewModel.scope.launch { AddUserCoroutine(viewModel).addUser() }
            }

            activity.updateRequested = true
        }
    }
}
