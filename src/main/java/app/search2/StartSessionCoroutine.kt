/*
 * Serializes the session body with Gson and writes a debug log under the START_SESSION tag. It
 * then asks the shared user-session data manager to start that session for the view model's
 * application, with the outcome going to a SessionResultCallback.
 */
package app.search2

import app.map.SessionResultCallback
import com.google.gson.Gson
import com.syralor.nearme.user_session.body.StartSessionBody
import com.syralor.nearme.user_session.network.UserSessionRetrofitRepository
import logging.AppLog

internal suspend fun startSessionCoroutine(
    body: StartSessionBody,
    viewModel: SearchViewModel
) {
    val gson = Gson()
    gson.toJson(body)
    AppLog.tag("START_SESSION")
    AppLog.d()
    UserSessionRetrofitRepository.dataManager.startSession(viewModel.application, body,
        SessionResultCallback(2)
    )
}
