package com.syralor.nearme.user_session.network

import com.syralor.nearme.user_session.body.AddUserBody
import com.syralor.nearme.user_session.body.StartSessionBody
import com.syralor.nearme.user_session.responses.AddUserResponse
import com.syralor.nearme.user_session.responses.StartSessionResponse

import kotlinx.coroutines.Deferred

import app.cancel.y0_2

import yg.a
import yg.o_2

/**
 * Each call returns a Deferred, so the result is awaited from a coroutine.
 */
interface UserSessionApiService {

    /**
     * The path is relative and resolves against the base URL set in getClient.
     */
    @o_2("users/add/")
    fun addUserData(@a data: AddUserBody): Deferred<y0_2<AddUserResponse>>

    @o_2("users/session/")
    fun startSession(@a data: StartSessionBody): Deferred<y0_2<StartSessionResponse>>
}
