/*
 * Retrofit implements these two POST endpoints relative to the base URL set in getClient. Each
 * method returns a Deferred holding the full Response, so callers await it and check the status
 * themselves.
 */
package com.syralor.nearme.user_session.network

import com.syralor.nearme.user_session.body.AddUserBody
import com.syralor.nearme.user_session.body.StartSessionBody
import com.syralor.nearme.user_session.responses.AddUserResponse
import com.syralor.nearme.user_session.responses.StartSessionResponse

import kotlinx.coroutines.Deferred

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.POST

interface UserSessionApiService {

    @POST("users/add/")
    fun addUserData(@Body data: AddUserBody): Deferred<Response<AddUserResponse>>

    @POST("users/session/")
    fun startSession(@Body data: StartSessionBody): Deferred<Response<StartSessionResponse>>
}
