package app.startup

import com.syralor.nearme.modules.common.main.MainActivity

class MainActivityCallback(private val activity: MainActivity, private val handlerType: Int) : (Any?) -> Unit {


    override fun invoke(parameter: Any?) {
        // handlerType picks the meaning of parameter. Types 0 and 1 expect g9.a, type 2 expects
        // Int?, and any other type expects Boolean. Any other value type throws
        // ClassCastException.
        when (handlerType) {
            0 -> {
                handleUpdateInfo(parameter as g9.a)
            }
            1 -> {
                handleUpdateInfo(parameter as g9.a)
            }
            2 -> {
                // The observed value is not used here
                parameter as Int?
            }
            else -> {
                val connected = parameter as Boolean
                // A false value leaves hasNetwork untouched and only sets isEnabled to false.
                if (connected) {
                    (activity.appViewModel.value as MainUiState).hasNetwork.value = connected
                } else {
                    activity.viewModel.isEnabled.value = false
                }
            }
        }
    }

    private fun handleUpdateInfo(installState: g9.a) {
        // Type 0 acts on updateResultCode 0 or 1, and any other code does nothing. Type 1 acts
        // only when installState.a is 2.
        if (handlerType == 0) {
            if (activity.updateResultCode == 0) {
                if (installState.b == 11) {
                    activity.showRestartSnackbar()
                }
            } else if (activity.updateResultCode == 1) {
                if (installState.a == 3) {
                    MainActivity.handleAppUpdate(activity, installState, 1)
                }
            }
        } else {

            when (installState.a) {
                2 -> {
                    // Update options: update type 0, no asset pack deletion
                    if (installState.a(g9.m_2(0, false)) != null) {
                        MainActivity.handleAppUpdate(activity, installState, 0)
                    }
                }
            }
        }
    }
}
