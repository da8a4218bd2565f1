/*
 * Declares a callback for either a result of type T or an error code and message. It is
 * contravariant, so a callback for a supertype also fits.
 */
package com.syralor.nearme.network

interface ResultCallback<in T> {

    fun onSuccess(response: T)

    fun onError(code: Int, message: String)
}
