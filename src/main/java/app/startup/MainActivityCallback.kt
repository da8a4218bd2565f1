package app.startup

import androidx.lifecycle.Observer
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.syralor.nearme.modules.common.main.MainActivity

class MainActivityCallback(private val activity: MainActivity, private val handlerType: Int) : (Any?) -> Unit,
    Observer<Any?>, OnSuccessListener<AppUpdateInfo> {

    override fun onChanged(value: Any?) = invoke(value)

    override fun onSuccess(info: AppUpdateInfo) = invoke(info)



    override fun invoke(parameter: Any?) {
        // handlerType picks the meaning of parameter. Types 0 and 1 expect AppUpdateInfo, type 2 expects
        // Int?, and any other type expects Boolean. Any other value type throws
        // ClassCastException.
        when (handlerType) {
            0 -> {
                handleUpdateInfo(parameter as AppUpdateInfo)
            }
            1 -> {
                handleUpdateInfo(parameter as AppUpdateInfo)
            }
            2 -> {
                // The observed value is not used here
                parameter as Int?
            }
            else -> {
                val connected = parameter as Boolean
                // A false value leaves hasNetwork untouched and only sets isEnabled to false.
                if (connected) {
                    activity.appViewModel.hasNetwork.value = connected
                } else {
                    activity.mainViewModel.isEnabled.value = false
                }
            }
        }
    }

    private fun handleUpdateInfo(installState: AppUpdateInfo) {
        // Type 0 acts on updateResultCode 0 or 1, and any other code does nothing. Type 1 acts
        // only when the update availability is 2.
        if (handlerType == 0) {
            if (activity.updateResultCode == 0) {
                if (installState.installStatus() == 11) {
                    activity.showRestartSnackbar()
                }
            } else if (activity.updateResultCode == 1) {
                if (installState.updateAvailability() == 3) {
                    MainActivity.handleAppUpdate(activity, installState, 1)
                }
            }
        } else {

            when (installState.updateAvailability()) {
                2 -> {
                    // Update options: update type 0, no asset pack deletion
                    if (installState.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(0))) {
                        MainActivity.handleAppUpdate(activity, installState, 0)
                    }
                }
            }
        }
    }
}
