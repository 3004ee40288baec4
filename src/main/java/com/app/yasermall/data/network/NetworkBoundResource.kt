package com.app.yasermall.data.network

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.app.yasermall.data.network.models.ApiResponse
import com.app.yasermall.data.network.models.Resource

/**
 * Network-only resource: emits LOADING, then SUCCESS with the response body or ERROR with the
 * error message and HTTP code. There is no local cache, so nothing runs on appExecutors. The call
 * starts when the returned LiveData is first observed.
 */
abstract class NetworkBoundResource<ResultType, RequestType>
@MainThread constructor(private val appExecutors: AppExecutors) {

    private val result = MediatorLiveData<Resource<ResultType>>()

    init {
        result.value = Resource.loading()
        val apiResponse = createCall()
        result.addSource(apiResponse) { response ->
            result.removeSource(apiResponse)
            result.value = if (response.isSuccessful) {
                Resource.success(processResponse(response), response.code)
            } else {
                Resource.error(response.errorMessage, response.code)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    protected open fun processResponse(response: ApiResponse<RequestType>): ResultType? =
        response.data as ResultType?

    protected abstract fun createCall(): LiveData<ApiResponse<RequestType>>

    fun asLiveData(): LiveData<Resource<ResultType>> = result
}
