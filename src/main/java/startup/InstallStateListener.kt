/*
 * Listens for Play install state changes and asks MainActivity to show its restart snackbar once
 * the status is DOWNLOADED. Every other status is ignored.
 */
package startup

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.syralor.nearme.modules.common.main.MainActivity

/**
 * Offers the restart once a flexible update has been downloaded.
 */
class InstallStateListener(private val activity: MainActivity) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            activity.showRestartSnackbar()
        }
    }
}
