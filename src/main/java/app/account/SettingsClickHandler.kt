/*
 * Action 0 finishes the settings activity; any other value shows a DeleteConfirmSheet tagged
 * "delete_confirm".
 */
package app.account

import android.view.View
import com.syralor.nearme.modules.common.profile.AccountSettingsActivity

class SettingsClickHandler(private val activity: AccountSettingsActivity, private val action: Int) : (View) -> Unit {
    override fun invoke(v: View) {
        when (action) {
            0 -> activity.finish()
            else -> DeleteConfirmSheet().show(activity.supportFragmentManager, "delete_confirm")
        }
    }
}
