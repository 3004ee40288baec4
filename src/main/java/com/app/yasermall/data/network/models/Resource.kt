package com.app.yasermall.data.network.models

/**
 * One state of a network call: LOADING, then SUCCESS with the body or ERROR with the message.
 * code is the HTTP status, or 0 when no response arrived.
 */
data class Resource<out T>(val status: Status, val data: T?, val error: Error?, val code: Int) {
    companion object {
        fun <T> success(data: T?, code: Int): Resource<T> = Resource(Status.SUCCESS, data, null, code)

        fun <T> error(msg: String?, code: Int, data: T? = null): Resource<T> =
            Resource(Status.ERROR, data, Error(msg), code)

        fun <T> loading(data: T? = null): Resource<T> = Resource(Status.LOADING, data, null, 0)
    }
}
