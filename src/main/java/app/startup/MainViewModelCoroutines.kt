package app.startup

import app.preferences.DefaultPreferences
import com.syralor.nearme.user_session.responses.AddUserResponse

/**
 * Stores the user id the server minted for this install, read back by getSessionUserId, and tells
 * the main screen that the user is added.
 */
fun MainViewModelResultCoroutine(result: Any?, viewModel: AppStartViewModel) {
    val userId = (result as AddUserResponse).user_id ?: return
    (viewModel.preferences as DefaultPreferences).prefs.edit().putInt("SESSION_USER_ID", userId).apply()
    viewModel.liveData.value = true
}

/**
 * After the last retry: the count starts again for the next attempt, and the main screen is told
 * that no user could be added.
 */
fun MainViewModelRefreshCoroutine(viewModel: AppStartViewModel) {
    viewModel.pendingCount = 0
    viewModel.liveData.value = false
}
