/*
 * Assembles an OkHttp client and a Retrofit instance for one base URL. Builder collects flags and
 * timeouts. build() then derives an OkHttp builder from the given client, or a fresh one, sets the
 * timeouts and adds the chosen interceptors in a fixed order. generateRetrofitClient() finally
 * builds the client with Gson parsing and the LiveData call adapter. The interceptors read
 * SessionManager and LanguageManager on each request, so a new token, language or geocoding host
 * takes effect without rebuilding the client.
 */
package com.app.yasermall.data.network.utils

import com.app.yasermall.utils.ForceUpdateManager
import com.app.yasermall.utils.LanguageManager
import com.app.yasermall.utils.SessionConstants
import com.app.yasermall.utils.SessionManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Holds the OkHttp builder (callers may still add to it, e.g. an authenticator) until
 * generateRetrofitClient builds the client and the Retrofit instance.
 */
class RetrofitClientBuilder private constructor(
    private val baseUrl: String,
    val okHttpClientBuilder: OkHttpClient.Builder
) {

    /**
     * Each call builds a new OkHttpClient from the held builder. Anything added to
     * okHttpClientBuilder before this call is included, and anything added later is not. Methods
     * whose return type is not LiveData fall to Retrofit's default adapter.
     */
    fun generateRetrofitClient(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClientBuilder.build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(LiveDataCallAdapterFactory())
            .build()
    }

    /**
     * Every flag starts false and the base URL starts empty. A base URL must be set, because
     * Retrofit's baseUrl throws on an empty string.
     */
    class Builder {
        private var baseUrl = ""
        private var okHttpClient: OkHttpClient? = null
        private var enableHeadersInterceptor = false
        private var enableLoggingInterceptor = false
        private var enableRequestInterceptor = false
        private var enableResponseInterceptor = false
        /**
         * Null keeps the timeouts of the client passed in, or OkHttp's defaults when there is
         * none.
         */
        private var timeouts: Triple<Int, Int, Int>? = null

        fun setBaseUrl(baseUrl: String) = apply { this.baseUrl = baseUrl }

        fun setOkHttpClient(okHttpClient: OkHttpClient) = apply { this.okHttpClient = okHttpClient }

        fun setEnableHeadersInterceptor(enable: Boolean) = apply { enableHeadersInterceptor = enable }

        fun setEnableLoggingInterceptor(enable: Boolean) = apply { enableLoggingInterceptor = enable }

        fun setEnableRequestInterceptor(enable: Boolean) = apply { enableRequestInterceptor = enable }

        fun setEnableResponseInterceptor(enable: Boolean) = apply { enableResponseInterceptor = enable }

        /**
         * Connect, read and write timeouts, in seconds.
         */
        fun setReadTime(connectTimeout: Int, readTimeout: Int, writeTimeout: Int) =
            apply { timeouts = Triple(connectTimeout, readTimeout, writeTimeout) }

        /**
         * Each call starts from a fresh copy of okHttpClient's builder, so building twice does not
         * stack the interceptors.
         */
        fun build(): RetrofitClientBuilder {
            // newBuilder shares the given client's dispatcher, so cancelling on it reaches these calls.
            val builder = okHttpClient?.newBuilder() ?: OkHttpClient.Builder()
            // Values set here replace the given client's timeouts. For example, setReadTime(15,
            // 15, 15) gives 15 seconds for each.
            timeouts?.let { (connect, read, write) ->
                builder.connectTimeout(connect.toLong(), TimeUnit.SECONDS)
                    .readTimeout(read.toLong(), TimeUnit.SECONDS)
                    .writeTimeout(write.toLong(), TimeUnit.SECONDS)
            }
            // Application interceptors see the request in the order they are added. The geocoding
            // rewrite therefore runs before the base-URL test in headersInterceptor, and the
            // logger comes last, so it prints the request with the added headers, together with
            // bodies.
            if (enableRequestInterceptor) builder.addInterceptor(requestInterceptor())
            if (enableHeadersInterceptor) builder.addInterceptor(headersInterceptor(baseUrl))
            if (enableResponseInterceptor) builder.addInterceptor(responseInterceptor())
            if (enableLoggingInterceptor) {
                builder.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
            }
            // The OkHttp builder is handed over unbuilt, so the caller can still add to it before
            // generateRetrofitClient.
            return RetrofitClientBuilder(baseUrl, builder)
        }

        /**
         * Moves calls written against the default geocoding host onto the configured one.
         */
        private fun requestInterceptor() = Interceptor { chain ->
            val request = chain.request()
            // The whole URL string is compared, scheme included.
            val url = request.url.toString()
            val geocodingUrl = SessionManager.getGeocodingUrl()
            // The request passes unchanged when the configured URL equals the default, and also
            // when the URL does not start with the default.
            if (url.startsWith(SessionConstants.DEFAULT_GEOCODING_URL) && geocodingUrl != SessionConstants.DEFAULT_GEOCODING_URL) {
                // Only the prefix is swapped. With default D and configured C, D +
                // "geocode/json?x=1" becomes C + "geocode/json?x=1".
                val newUrl = geocodingUrl + url.removePrefix(SessionConstants.DEFAULT_GEOCODING_URL)
                chain.proceed(request.newBuilder().url(newUrl).build())
            } else {
                chain.proceed(request)
            }
        }

        /**
         * The session token and the language go only to the shop's own server.
         */
        private fun headersInterceptor(baseUrl: String) = Interceptor { chain ->
            val request = chain.request()
            // A plain string prefix test: requests to any other host, such as a rewritten
            // geocoding call, go out without the token or language.
            if (!request.url.toString().startsWith(baseUrl)) {
                return@Interceptor chain.proceed(request)
            }
            // header() replaces any value the request already carries instead of adding a second
            // one.
            val builder = request.newBuilder().header("Accept-Language", LanguageManager.getLanguage())
            // Read on every request, so a token stored by ApiAuthenticator is used from the next
            // call on. With no token, the request goes out without Authorization.
            val token = SessionManager.getAccessToken()
            if (!token.isNullOrEmpty()) builder.header("Authorization", "Bearer $token")
            chain.proceed(builder.build())
        }

        /**
         * HTTP 426 (Upgrade Required) means this app version is no longer served: the force-update
         * dialog is raised on the screen in front.
         */
        private fun responseInterceptor() = Interceptor { chain ->
            val response = chain.proceed(chain.request())
            // The response is still returned unchanged, so the caller also receives the 426 as a
            // failed call.
            if (response.code == 426) ForceUpdateManager().sendEvent()
            response
        }
    }
}
