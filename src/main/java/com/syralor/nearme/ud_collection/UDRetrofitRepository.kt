/*
 * Sends the user-data request and reports the result to a ResultCallback. getuserData checks
 * connectivity within a 60-second timeout, calls the Retrofit service, and passes the Response to
 * onResponseStatusReceived. That method stores any cluster cookie value, then calls onSuccess with
 * the body or onError with a code and message. Code 2 means no connection, code 1 means a local
 * failure, and any other code is the HTTP status.
 */
package com.syralor.nearme.ud_collection

import android.app.Application
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.syralor.nearme.network.ResultCallback
import com.syralor.nearme.util.Common
import kotlinx.coroutines.withTimeout
import logging.AppLog
import org.json.JSONObject
import app.preferences.Preferences
import app.preferences.DefaultPreferences
import retrofit2.Response

class UDRetrofitRepository {

    companion object {
        /**
         * This is the shared instance; the class has no fields, so calls made through it share no
         * state.
         */
        val dataManager = UDRetrofitRepository()
    }

    private fun <T> onResponseStatusReceived(response: Response<T>,
                                             callback: ResultCallback<T>, preferences: Preferences) {
        AppLog.log(response.toString())
        // The raw OkHttp response supplies the headers, which are iterated as name/value pairs.
        val rawResponse = response.raw()

        // Store the "cluster" value sent back in the set-cookie header
        val headersList = rawResponse.headers
        // Header names are compared case-insensitively against "set-cookie".
        for (i in headersList) {
            AppLog.log(i.first)
            if (i.first.equals("set-cookie", ignoreCase = true)) {
                val clusterData = i.second
                // preferences must be a DefaultPreferences here, or the cast throws. Each matching
                // segment overwrites the last one stored.
                if (clusterData.contains("cluster")) {
                    val splitClusterData = clusterData.split(";")
                    for (cluster in splitClusterData) {
                        if (cluster.contains("cluster")) {
                            // Example: "cluster=eu1; Path=/" splits into "cluster=eu1" and "
                            // Path=/"; only the first part matches, so "eu1" is stored.
                            val finalCluster = cluster.replace("cluster=", "")
                            (preferences as DefaultPreferences).setClusterValue(finalCluster)
                        }
                    }
                }
            }
        }

        if (rawResponse.isSuccessful) {
            try {
                AppLog.log(response.body().toString())

                // A null body throws here and is reported as onError(1, ""); if onSuccess itself
                // throws, the callback receives that onError as well.
                callback.onSuccess(response.body()!!)
            } catch (e: Exception) {
                AppLog.log(e.message?:"")
                callback.onError(1, "")
            }
        } else {
            var errorMessage = ""

            try {
                // A missing error body gives an empty message; a failed read reports code 1 and
                // returns, so no second error is sent.
                errorMessage = response.errorBody()?.string()?:""
            } catch (e: Exception) {
                AppLog.log(e.message?:"")
                e.printStackTrace()
                callback.onError(1, "")
                return
            }

            // Prefer the "message" or "error" field of a JSON error body; otherwise keep the raw body
            try {
                // Example: {"error":"a","message":"b"} gives "b" because message is checked first;
                // a body that is not JSON throws here and keeps its raw text.
                val errorJson = JSONObject(errorMessage)

                errorMessage = if (errorJson.has("message")){
                    errorJson.getString("message")
                }else if (errorJson.has("error")){
                    errorJson.getString("error")
                } else errorMessage
            } catch (e: Exception) {
                e.printStackTrace()
                AppLog.log()
            }

            try {
                callback.onError(rawResponse.code, errorMessage)
            } catch (e: Exception) {
                AppLog.log(e.message?:"")
                e.printStackTrace()
                callback.onError(1, "")
            }
        }
    }

    suspend fun getuserData(adInputData: UDCollectionBody, application: Application,
                               preferences: Preferences, callback: ResultCallback<UDCollectionResponse>) {
        try {
            // When time runs out, withTimeout throws a cancellation exception, and the catch below
            // handles it like any other failure.
            withTimeout(60000){
                if (!Common.isInternetAvailable(application)) {
                    callback.onError(2, "")
                    // This leaves only the timeout block, so no request is sent.
                    return@withTimeout
                }

                onResponseStatusReceived(UDRetroApi.retrofitService
                    .getuserData(adInputData), callback, preferences)
            }

        } catch (tex: Exception) {
            AppLog.logError()
            // An exception with no message gets no callback, but every caught exception is still
            // recorded to Crashlytics.
            if (tex.message != null) {
                callback.onError(1, "")
            }
            FirebaseCrashlytics.getInstance().recordException(tex)
        }
    }

}
