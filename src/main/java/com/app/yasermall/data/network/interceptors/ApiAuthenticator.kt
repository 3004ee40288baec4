package com.app.yasermall.data.network.interceptors

import com.app.yasermall.data.network.models.AuthRequest
import com.app.yasermall.data.network.utils.RetrofitClientBuilder
import com.app.yasermall.data.network.webServices.AppWebService
import com.app.yasermall.utils.SessionManager
import okhttp3.Authenticator
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * On a 401, fetches a new session token from common/apiLogin, stores it and retries the request
 * once with it. A second 401, or no token, gives up and the 401 reaches the caller.
 */
class ApiAuthenticator : Authenticator {

    // A client without this authenticator, so a 401 on apiLogin itself cannot loop.
    private val authWebService: AppWebService by lazy {
        RetrofitClientBuilder.Builder()
            .setBaseUrl(SessionManager.getApiBaseUrl())
            .setOkHttpClient(OkHttpClient())
            .setEnableHeadersInterceptor(true)
            .setEnableLoggingInterceptor(true)
            .setReadTime(15, 15, 15)
            .build()
            .generateRetrofitClient()
            .create(AppWebService::class.java)
    }

    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.priorResponse != null) return null
        val token = try {
            authWebService.getToken(AuthRequest()).execute().body()?.data?.token
        } catch (e: Exception) {
            null
        }
        if (token.isNullOrEmpty()) return null
        SessionManager.setAccessToken(token)
        return response.request.newBuilder()
            .header("Authorization", "Bearer $token")
            .build()
    }
}
