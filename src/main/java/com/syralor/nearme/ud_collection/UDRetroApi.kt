/*
 * Exposes one UDApiService, created lazily from getClient() on first use.
 */
package com.syralor.nearme.ud_collection

object UDRetroApi {

    val retrofitService : UDApiService by lazy { getClient().create(UDApiService::class.java) }

}
