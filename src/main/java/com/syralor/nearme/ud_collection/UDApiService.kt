/*
 * Declares a Retrofit POST to the relative user path that returns the full HTTP response.
 */
package com.syralor.nearme.ud_collection

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface UDApiService {

    @POST("user")
    suspend fun getuserData(@Body data: UDCollectionBody): Response<UDCollectionResponse>
}
