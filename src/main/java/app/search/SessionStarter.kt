/*
 * Starts a user session by passing the application, the request body and a SessionResultCallback
 * to UserSessionRetrofitRepository's shared data manager, after serializing the body with Gson and
 * logging under START_SESSION.
 */
package app.search

import logging.AppLog
import com.google.gson.Gson
import com.syralor.nearme.user_session.body.StartSessionBody
import com.syralor.nearme.user_session.network.UserSessionRetrofitRepository
import app.map.SessionResultCallback

class SessionStarter(
    private val body: StartSessionBody,
    private val viewModel: SearchViewModel
) {

    suspend fun start() {
        Gson().toJson(body)
        AppLog.tag("START_SESSION")
        AppLog.d()
        val dataManager = UserSessionRetrofitRepository.dataManager
        val app = viewModel.app
        val callback = SessionResultCallback(1)
        dataManager.startSession(app, body, callback)
    }
}
