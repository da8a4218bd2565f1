package app.search

import com.google.android.gms.common.api.internal.o_2
import com.google.gson.Gson
import com.syralor.nearme.user_session.body.StartSessionBody
import com.syralor.nearme.user_session.network.UserSessionRetrofitRepository
import app.map.SessionResultCallback

class SessionStarter(
    private val body: StartSessionBody,
    private val viewModel: SearchViewModel
) {

    /**
     * The result arrives through SessionResultCallback, not as a return value. The JSON string
     * built from body is not used.
     */
    suspend fun start() {
        Gson().toJson(body)
        zg.a.b("START_SESSION")
        o_2.p()
        val dataManager = UserSessionRetrofitRepository.getDataManager()
        val app = viewModel.app
        val callback = SessionResultCallback()
        dataManager.startSession(app, body, callback)
    }
}
