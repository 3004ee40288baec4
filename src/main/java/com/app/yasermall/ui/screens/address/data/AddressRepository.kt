/*
 * Fetches and changes saved addresses and country data over the network. Each method wraps one
 * WebServiceManager.myWebServices call in an anonymous NetworkBoundResource built on the
 * appExecutors from BaseRepository. It then returns that resource's asLiveData() stream, so
 * callers observe a Resource wrapper rather than a raw body. Only createCall is overridden, and
 * both type arguments are the same, so the API body type is also the type callers receive. No
 * state is kept between calls, and each call builds a new resource object.
 */
package com.app.yasermall.ui.screens.address.data

import androidx.lifecycle.LiveData

import com.app.yasermall.data.network.NetworkBoundResource
import com.app.yasermall.data.network.models.ApiResponse
import com.app.yasermall.data.network.models.GeneralResponse
import com.app.yasermall.data.network.models.Resource
import com.app.yasermall.data.network.webServices.WebServiceManager
import com.app.yasermall.ui.base.BaseRepository
import com.app.yasermall.ui.screens.address.data.model.AddressData
import com.app.yasermall.ui.screens.address.data.model.AddressResponse
import com.app.yasermall.ui.screens.address.data.model.CountryData
import com.app.yasermall.ui.screens.address.data.model.MapAddressesResponse
import com.app.yasermall.utils.LanguageManager

class AddressRepository : BaseRepository() {

    fun getAddresses(): LiveData<Resource<AddressData>> {
        return object : NetworkBoundResource<AddressData, AddressData>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<AddressData>> {
                return WebServiceManager.myWebServices.getAddresses()
            }
        }.asLiveData()
    }

    /**
     * Passes latlng and key through untouched and adds the language from
     * LanguageManager.getLanguage(), which is read when createCall runs, so lookups follow the
     * active language.
     */
    fun getAddressDetails(latlng: String, key: String): LiveData<Resource<MapAddressesResponse>> {
        return object : NetworkBoundResource<MapAddressesResponse, MapAddressesResponse>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<MapAddressesResponse>> {
                return WebServiceManager.myWebServices.getAddressDetails(latlng, key,LanguageManager.getLanguage())
            }
        }.asLiveData()
    }

    /**
     * The whole AddressResponse goes unchanged to the addAddress web call. The reply is only a
     * GeneralResponse, not the saved address.
     */
    fun addAddress(addressResponseResponse: AddressResponse): LiveData<Resource<GeneralResponse>> {
        return object : NetworkBoundResource<GeneralResponse, GeneralResponse>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<GeneralResponse>> {
                return WebServiceManager.myWebServices.addAddress(addressResponseResponse)
            }
        }.asLiveData()
    }

    fun getCountry(): LiveData<Resource<CountryData>> {
        return object : NetworkBoundResource<CountryData, CountryData>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<CountryData>> {
                return WebServiceManager.myWebServices.getCountry()
            }
        }.asLiveData()
    }

    /**
     * Deletion needs only the id string, and the result has the same GeneralResponse shape that
     * addAddress returns.
     */
    fun deleteAddress(addressId: String): LiveData<Resource<GeneralResponse>> {
        return object : NetworkBoundResource<GeneralResponse, GeneralResponse>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<GeneralResponse>> {
                return WebServiceManager.myWebServices.deleteAddress(addressId)
            }
        }.asLiveData()
    }

}
