/*
 * Starts a user session through the shared UserSessionRetrofitRepository data manager, passing the
 * view model's application, the given body and a SessionResultCallback built with 0.
 */
package app.map

import logging.AppLog
import com.google.gson.Gson
import com.syralor.nearme.user_session.body.StartSessionBody
import com.syralor.nearme.user_session.network.UserSessionRetrofitRepository

class StartSessionCoroutine(
    private val body: StartSessionBody,
    private val viewModel: CarDetailViewModel,
) {
    suspend fun run() {
        val gson = Gson()
        val currBody = body
        gson.toJson(currBody)
        AppLog.tag("START_SESSION")
        AppLog.d()
        val dataManager = UserSessionRetrofitRepository.dataManager
        dataManager.startSession(viewModel.application, currBody, SessionResultCallback(0))
    }
}
