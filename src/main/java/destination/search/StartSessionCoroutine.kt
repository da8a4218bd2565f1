/*
 * Hands a start-session body to the shared UserSessionRetrofitRepository data manager, together
 * with the application, and a SessionResultCallback receives the outcome. HotelFragmentHandler
 * calls it after opening a search URL.
 */
package destination.search

import app.map.SessionResultCallback
import com.google.gson.Gson
import com.syralor.nearme.user_session.body.StartSessionBody
import com.syralor.nearme.user_session.network.UserSessionRetrofitRepository
import logging.AppLog

/**
 * Sends a start-session request for [newSession] through the user session repository.
 */
suspend fun startSessionCoroutine(newSession: StartSessionBody, viewModel: HotelViewModel) {
    Gson().toJson(newSession)
    AppLog.tag("START_SESSION").d()

    val dataManager = UserSessionRetrofitRepository.dataManager
    dataManager.startSession(viewModel.application, newSession, SessionResultCallback(4))

}
