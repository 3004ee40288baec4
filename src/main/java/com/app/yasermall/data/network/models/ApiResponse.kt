package com.app.yasermall.data.network.models

import com.google.gson.JsonParser
import retrofit2.Response

/**
 * Result of one Retrofit call: the body of a 2xx response, or the error message and HTTP code.
 * code is 0 when the call failed without a response (ApiConstants.ZERO_STATUS_CODE).
 */
class ApiResponse<T> {
    val code: Int
    val data: T?
    val errorMessage: String?

    val isSuccessful: Boolean
        get() = code in 200..299

    constructor(error: Throwable) {
        code = 0
        data = null
        errorMessage = error.message
    }

    constructor(response: Response<T>) {
        code = response.code()
        if (response.isSuccessful) {
            data = response.body()
            errorMessage = null
        } else {
            data = null
            errorMessage = parseMessage(response.errorBody()?.string()) ?: response.message()
        }
    }

    /**
     * Reads "message" from a JSON error body; null when the body is not such JSON.
     */
    private fun parseMessage(errorBody: String?): String? {
        return try {
            JsonParser.parseString(errorBody ?: return null).asJsonObject.get("message")?.asString
        } catch (e: Exception) {
            null
        }
    }
}
