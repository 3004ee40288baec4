/*
 * Builds a single AppWebService when the object is first used, from the stored API base URL, a
 * lazily created OkHttpClient, all four interceptors, 15-unit timeouts and an ApiAuthenticator.
 * The base URL is read only once, during init, so a later change in SessionManager does not reach
 * this service. cancelAllCurrentRequests cancels every queued and running call on the dispatcher
 * of the client handed to the builder.
 */
package com.app.yasermall.data.network.webServices

import android.annotation.SuppressLint

import com.app.yasermall.data.network.interceptors.ApiAuthenticator
import com.app.yasermall.data.network.utils.RetrofitClientBuilder
import com.app.yasermall.utils.SessionManager
import okhttp3.OkHttpClient

@SuppressLint("StaticFieldLeak")
object WebServiceManager {
    private val okHttpClient by lazy {
        OkHttpClient()
    }

    val myWebServices: AppWebService

    init {
        val retrofitClientBuilder = RetrofitClientBuilder.Builder()
            .setBaseUrl(SessionManager.getApiBaseUrl())
            .setOkHttpClient(okHttpClient)
            .setEnableHeadersInterceptor(true)
            .setEnableLoggingInterceptor(true)
            .setEnableRequestInterceptor(true)
            .setEnableResponseInterceptor(true)
            .setReadTime(15, 15, 15)
            .build()
        // Added to the builder's OkHttp builder after build() and before generateRetrofitClient(),
        // which creates the Retrofit client.
        retrofitClientBuilder.okHttpClientBuilder.authenticator(ApiAuthenticator())
        myWebServices = retrofitClientBuilder.generateRetrofitClient()
            .create(AppWebService::class.java)
    }

    fun cancelAllCurrentRequests() {
        okHttpClient.dispatcher.cancelAll()
    }
}
