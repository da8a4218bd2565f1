/*
 * Builds the Retrofit instance that implements the user-session API. getClient sets up an OkHttp
 * client with a 10 MB disk cache, debug-only logging and a header interceptor. It then attaches
 * Moshi and scalar converters and a coroutine call adapter, which lets interface methods return
 * Deferred. The interceptor reads the stored region on each request, so a region change applies
 * without rebuilding the client.
 */
@file:JvmName("UserSessionApiServiceKt")

package com.syralor.nearme.user_session.network

import logging.AppLog
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build


import com.syralor.nearme.util.Constants

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.File
import java.io.IOException
import java.util.Objects
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import app.preferences.Preferences

import retrofit2.Retrofit


import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * KotlinJsonAdapterFactory lets Moshi map Kotlin data classes, such as the body types, by
 * reflection.
 */
val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

fun getClient(context: Context, preferences: Preferences): Retrofit {

    val cacheSize = 10 * 1024 * 1024; // 10 MB
    val cache = Cache(File(context.cacheDir, "http-cache"), cacheSize.toLong())

    val logging = HttpLoggingInterceptor()
    logging.level = HttpLoggingInterceptor.Level.HEADERS

    // This overrides the HEADERS level set above, so only the debuggable flag decides: BODY in
    // debug builds, NONE otherwise.
    logging.level = if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE

    val httpClient: OkHttpClient.Builder = OkHttpClient.Builder()
    httpClient.connectTimeout(60, TimeUnit.SECONDS)
    httpClient.readTimeout(60, TimeUnit.SECONDS)
    httpClient.writeTimeout(60, TimeUnit.SECONDS)

    httpClient.cache(cache)
    httpClient.addInterceptor(logging)

    // Runs for every request to add the Accept and User-Agent headers, and buffers each response
    // body.
    httpClient.addInterceptor(object : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val original = chain.request()
            val app = Constants.applicationName
            val webkit = System.getProperty("http.agent")
            val dalvik = System.getProperty("java.vm.version") //Dalvik version
            val android = Build.VERSION.RELEASE
            // A missing region becomes an empty string, which takes the else branch below.
            val region = preferences.region?.countryCode.orEmpty() as String;
            // For region "us" the system agent is sent unchanged, or an empty string if it is
            // absent. Other regions get a composed agent with the Dalvik version, Android release,
            // app name and current milliseconds, so it changes on every request.
            val userAgent = if(region=="us"){
                "${System.getProperty("http.agent") ?: ""}"
            }else{
                "Dalvik/$dalvik (Linux; Android $android; $app; ${System.currentTimeMillis()}) AppleWebKit/null (KHTML, like Gecko) Version/2.3.4 Safari/null"
            }
            AppLog.log()
            val requestBuilder: Request.Builder = original.newBuilder()
                .method(original.method, original.body)
                .addHeader("Accept", "application/json")
                .addHeader("User-Agent", userAgent)
            val request: Request? = requestBuilder.build()

            val response = chain.proceed(request!!)
            // Reading the body consumes its stream, so the response is rebuilt from this string
            // and keeps the original content type.
            val responseString = response.body?.string()
            AppLog.log()
            return response.newBuilder()
                .body(responseString?.toResponseBody(response.body!!.contentType()))
                .build()
        }
    })
    val builder = Retrofit.Builder()

    if (moshi == null) throw NullPointerException("moshi == null")
    builder.addConverterFactory(MoshiConverterFactory.create(moshi))
    builder.addConverterFactory(ScalarsConverterFactory.create())

    val client = CoroutineCallAdapterFactory()
    builder.addCallAdapterFactory(client)

    builder.client(Objects.requireNonNull(httpClient.build(), "client == null"))
    // The service paths such as users/add/ resolve against the URL that Constants.backendUrl
    // returns.
    builder.baseUrl(Constants.backendUrl("https://rpt.example/api/v1/"))
    val retrofit = builder.build()

    return retrofit
}
