/*
 * Holds the state of a network request. Success carries the value, Failure carries error details,
 * and Loading marks a request still pending. Because T is covariant, the Nothing-typed states fit
 * any NetworkResult<T>.
 */
package com.syralor.nearme.network

import okhttp3.ResponseBody

sealed class NetworkResult<out T> {
    data class Success<out T>(val value: T) : NetworkResult<T>()
    data class Failure(
        val isNetworkError: Boolean,
        val errorCode: Int?,
        val errorBody: ResponseBody?,
        val errorMessage: String?
    ) : NetworkResult<Nothing>()

    object Loading : NetworkResult<Nothing>()
}
