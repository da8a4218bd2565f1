/*
 * Writes a START_SESSION debug log entry, then asks the session repository's data manager to start
 * a session with the given body, reporting through SessionResultCallback(3).
 */
package app.flightsearch

import logging.AppLog
import app.map.SessionResultCallback
import com.google.gson.Gson
import com.syralor.nearme.user_session.body.StartSessionBody
import com.syralor.nearme.user_session.network.UserSessionRetrofitRepository

suspend fun startSessionSuspend(
    reqBody: StartSessionBody,
    host: FlightFragment
) {
    Gson().toJson(reqBody)
    AppLog.tag("START_SESSION").d()
    UserSessionRetrofitRepository.dataManager.startSession(
        host.requireContext(),
        reqBody,
        SessionResultCallback(3)
    )
}
