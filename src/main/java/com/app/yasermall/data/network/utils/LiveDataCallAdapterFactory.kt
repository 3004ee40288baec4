/*
 * Retrofit asks this factory once per service method for an adapter. It serves only
 * LiveData<ApiResponse<T>> and hands T to LiveDataCallAdapter.
 */
package com.app.yasermall.data.network.utils

import androidx.lifecycle.LiveData
import com.app.yasermall.data.network.models.ApiResponse
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets AppWebService methods return LiveData<ApiResponse<T>>; other return types (Call) are left
 * to Retrofit's default adapter.
 */
class LiveDataCallAdapterFactory : CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // Returning null lets Retrofit try its other factories, so methods that return Call still
        // work.
        if (getRawType(returnType) != LiveData::class.java) {
            return null
        }
        // For LiveData<ApiResponse<User>>, observableType is ApiResponse<User> and the adapter
        // receives User. LiveData of anything else, or a raw ApiResponse, fails with
        // IllegalArgumentException when the service method is first used.
        val observableType = getParameterUpperBound(0, returnType as ParameterizedType)
        require(getRawType(observableType) == ApiResponse::class.java) { "type must be ApiResponse" }
        require(observableType is ParameterizedType) { "ApiResponse must be parameterized" }
        return LiveDataCallAdapter<Any>(getParameterUpperBound(0, observableType))
    }
}
