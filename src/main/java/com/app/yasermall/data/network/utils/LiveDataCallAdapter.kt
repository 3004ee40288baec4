/*
 * Turns a Retrofit Call into a LiveData that runs the request at most once and delivers the
 * outcome as an ApiResponse. LiveDataCallAdapterFactory creates it with the body type it has taken
 * from the service method's return type.
 */
package com.app.yasermall.data.network.utils

import androidx.lifecycle.LiveData
import com.app.yasermall.data.network.models.ApiResponse
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Enqueues the call once, when the LiveData first becomes active, and posts its ApiResponse.
 */
class LiveDataCallAdapter<R>(private val responseType: Type) :
    CallAdapter<R, LiveData<ApiResponse<R>>> {

    /**
     * The body type that Retrofit's converter parses into, e.g. User for
     * LiveData<ApiResponse<User>>.
     */
    override fun responseType(): Type = responseType

    override fun adapt(call: Call<R>): LiveData<ApiResponse<R>> {
        return object : LiveData<ApiResponse<R>>() {
            private val started = AtomicBoolean(false)

            override fun onActive() {
                super.onActive()
                // compareAndSet lets only the first activation enqueue. Later observers, or a
                // return after every observer has left, get the last posted value instead of a
                // second request.
                if (started.compareAndSet(false, true)) {
                    call.enqueue(object : Callback<R> {
                        override fun onResponse(call: Call<R>, response: Response<R>) {
                            // Retrofit may call back off the main thread, so postValue is used. A
                            // non-2xx response arrives here too, and ApiResponse separates it from
                            // success by its code.
                            postValue(ApiResponse(response))
                        }

                        override fun onFailure(call: Call<R>, throwable: Throwable) {
                            // Network failures and unparsable bodies arrive here and become an
                            // ApiResponse with code 0.
                            postValue(ApiResponse(throwable))
                        }
                    })
                }
            }
        }
    }
}
