package com.syralor.nearme.network

interface ResultCallback<in T> {

    /**
     * This T is a new method-level type, separate from the interface's T.
     */
    fun <T> onSuccess(response: T)

    fun onError(code: Int, message: String)
}
