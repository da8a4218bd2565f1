/*
 * Builds the Retrofit client for the user-data endpoint from a shared Moshi instance with Kotlin
 * reflection adapters and an OkHttp client. Its interceptors log headers, add Accept,
 * Authorization and User-Agent headers, and read each response body into a string before returning
 * a rebuilt response. Each getClient call makes a new OkHttp client and Retrofit instance.
 */
package com.syralor.nearme.ud_collection

import logging.AppLog
import com.syralor.nearme.util.Constants
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Objects
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Built once when the file loads and shared by getMoshi and every Retrofit instance;
 * KotlinJsonAdapterFactory maps Kotlin classes such as UDCollectionBody by reflection.
 */
private val moshi: Moshi = Moshi.Builder().let { builder ->
    builder.add(KotlinJsonAdapterFactory())
    builder.build()
}

fun getMoshi() = moshi
fun getClient() : Retrofit {

    val loggingInterceptor = HttpLoggingInterceptor()
    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS)
    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS)
    var httpClient = OkHttpClient.Builder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(120, TimeUnit.SECONDS)
    // Application interceptors run in the order they are added, so this logger sees the request
    // before the next interceptor adds its headers, and those headers do not appear in the log.
    httpClient.addInterceptor(loggingInterceptor)

    httpClient.addInterceptor(object : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {

            val request: Request = chain.request()
            // For example, a name of App and an http.agent of Dalvik/2.1.0 give App/2.3.4
            // Dalvik/2.1.0; with no property set, the value ends in a space.
            val userAgent =
                Constants.applicationName + "/2.3.4 " + (System.getProperty(
                    "http.agent"
                ) ?: "")
            AppLog.log()

            val response: Response = chain.proceed(
                // Update request to add headers.
                request.newBuilder()
                    .method(request.method, request.body)
                    .addHeader("Accept", "application/json")
                    .addHeader(
                        "Authorization", "Bearer YOUR_UD_API_TOKEN")
                    .addHeader("User-Agent", userAgent)
                    .build()
            )
            // string() reads the whole body into memory and closes it; a missing body gives null.
            val jsonBody: String? = response.body?.string()
            AppLog.log()

            val newResponse: Response = response.newBuilder()
                // Rebuild the body, since string() consumed the original one.
                .body(
                    jsonBody?.toResponseBody(
                        response.body!!.contentType()
                    )
                )
                .build()
            return newResponse
        }
    })

    val retrofitBuilder = Retrofit.Builder()
    if (moshi == null) {
        throw NullPointerException("moshi == null")
    }
    // Retrofit asks converter factories in the order they were added, so Moshi is tried before the
    // scalars converter.
    retrofitBuilder.addConverterFactory(MoshiConverterFactory.create(moshi))
    retrofitBuilder.addConverterFactory(ScalarsConverterFactory.create())
    retrofitBuilder.addCallAdapterFactory(CoroutineCallAdapterFactory())
    val client = httpClient.build()
    Objects.requireNonNull(client, "client == null")
    retrofitBuilder.client(client)
    // Relative paths such as user resolve against this base, which Retrofit requires to end in a
    // slash.
    retrofitBuilder.baseUrl(Constants.backendUrl("https://api.example/v1/"))
    return retrofitBuilder.build()
}
