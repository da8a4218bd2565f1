/*
 * Sends add-user and start-session requests through a Retrofit service and turns each HTTP outcome
 * into one ResultCallback call. Both public suspend methods check connectivity, await the deferred
 * Response within 60 seconds, then pass it to a shared private handler. That handler calls
 * onSuccess with the body for successful responses, and onError with a code and message otherwise.
 * Callers reach the repository through the single instance held by the companion.
 */
package com.syralor.nearme.user_session.network

import android.content.Context
import com.syralor.nearme.network.ResultCallback
import com.syralor.nearme.user_session.body.AddUserBody
import com.syralor.nearme.user_session.body.StartSessionBody
import com.syralor.nearme.user_session.responses.AddUserResponse
import com.syralor.nearme.user_session.responses.StartSessionResponse
import com.syralor.nearme.util.Common
import kotlinx.coroutines.withTimeout
import logging.log
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

class UserSessionRetrofitRepository {

    companion object {
        /**
         * Returns the one instance created when the companion is initialised, so every caller
         * shares the same repository.
         */
        val dataManager: UserSessionRetrofitRepository
            get() = connectionManager

        private var connectionManager: UserSessionRetrofitRepository = UserSessionRetrofitRepository()
    }

    /**
     * Maps a Response to exactly one callback: onError with the HTTP code for an unsuccessful
     * status, or onError(1, "") when reading the result throws.
     */
    private fun <T> onResponseStatusReceived(response: Response<T>, callback: ResultCallback<T>) {
        response.toString().log()
        val rawResponse: okhttp3.Response = response.raw()
        val data = response.body()
        //      check if request was not successful
        if (!rawResponse.isSuccessful) {
            try {
                var errorString = ""
                //  handle server side error
                val responseErrorBody: ResponseBody ?= response.errorBody()
                val responseCode = rawResponse.code
                try {
                    // Reading the error body consumes it; a missing body becomes an empty string.
                    errorString = responseErrorBody?.string() ?: ""
                    var errorMessage = errorString

                    //  else if error json
                    try {
                        // A non-JSON body makes this throw, so errorMessage stays the raw text.
                        // For example, a 400 with {"error":"bad"} yields onError(400, "bad"), and
                        // "message" wins when both keys exist.
                        val jsonError = JSONObject(errorString)
                        if (jsonError.has("message")) {
                            errorMessage = jsonError.getString("message")
                        } else if (jsonError.has("error")) {
                            errorMessage = jsonError.getString("error")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        "errorString = ".plus(errorString).log()
                    }

                    callback.onError(responseCode, errorMessage)
                } catch (e: Exception) {
                    e.message.log()
                    e.printStackTrace()
                    callback.onError(1, "")
                }
            } catch (e: Exception) {
                e.message.log()
                e.printStackTrace()
                callback.onError(1, "")
            }
        } else {
            try {
                data.toString().log()
                // A successful status with a null body makes the !! throw, which is caught below
                // and reported as onError(1, "").
                callback.onSuccess(data!!)
            } catch (e: Exception) {
                e.message.log()
                callback.onError(1, "")
            }

        }
    }

    suspend fun addUserData(context: Context,
                            body: AddUserBody,
                            callback: ResultCallback<AddUserResponse>) {
        // A timeout during await surfaces as an exception there and is caught below. The elvis
        // after the block runs when the block's value is null, that is, when a caught exception
        // has no message.
        withTimeout(60000L) {
            if (Common.isInternetAvailable(context)) {
                val retrofitService = UserSessionRetroApi.retrofitService
                val getProfileDeferred = retrofitService.addUserData(body)

        //      await response
                try {
                    val response = getProfileDeferred.await()
                    onResponseStatusReceived(response, callback)
                } catch (e: Exception) {
                    e.message.log()
                    // With a null message no callback is called here, and the block's null value
                    // sends control to the outer onError(2, "").
                    if (e.message != null) {
                        callback.onError(1, "")
                    } else null
                }
            }
            else {
                // Code 2 is reported without any request when Common.isInternetAvailable returns
                // false.
                callback.onError(2, "")
            }
        } ?: callback.onError(2, "")
    }

    suspend fun startSession(context: Context,
                             body: StartSessionBody,
                             callback: ResultCallback<StartSessionResponse>) {
        // Follows the same timeout, connectivity and error-code path as addUserData, only calling
        // startSession on the service.
        withTimeout(60000L) {
            if (Common.isInternetAvailable(context)) {
                val retrofitService = UserSessionRetroApi.retrofitService
                val getProfileDeferred = retrofitService.startSession(body)

                //      await response
                try {
                    val response = getProfileDeferred.await()
                    onResponseStatusReceived(response, callback)
                } catch (e: Exception) {
                    e.message.log()
                    if (e.message != null) {
                        callback.onError(1, "")
                    } else null
                }
            }
            else {
                callback.onError(2, "")
            }
        } ?: callback.onError(2, "")
    }

}
