/*
 * Exposes AddressRepository's address, country and map-lookup calls to the UI. Each argument is
 * forwarded unchanged and the repository's LiveData is returned directly. The same repository is
 * also handed to BaseViewModel. Nothing is cached here, so each call gets a new LiveData from the
 * repository, which the caller must observe.
 */
package com.app.yasermall.ui.screens.address.data

import androidx.lifecycle.LiveData

import com.app.yasermall.data.network.models.GeneralResponse
import com.app.yasermall.data.network.models.Resource
import com.app.yasermall.ui.base.BaseViewModel
import com.app.yasermall.ui.screens.address.data.model.AddressData
import com.app.yasermall.ui.screens.address.data.model.AddressResponse
import com.app.yasermall.ui.screens.address.data.model.CountryData
import com.app.yasermall.ui.screens.address.data.model.MapAddressesResponse

class AddressViewModel(private val addressRepository: AddressRepository) : BaseViewModel(addressRepository) {

    fun getAddresses(): LiveData<Resource<AddressData>> {
        return addressRepository.getAddresses()
    }

    fun addAddress(addressResponseResponse: AddressResponse): LiveData<Resource<GeneralResponse>> {
        return addressRepository.addAddress(addressResponseResponse)
    }

    fun getCountry(): LiveData<Resource<CountryData>> {
        return addressRepository.getCountry()
    }

    fun deleteAddress(addressId: String): LiveData<Resource<GeneralResponse>> {
        return addressRepository.deleteAddress(addressId)
    }

    /**
     * The key is passed on as is. The language parameter is added in the repository, not here.
     */
    fun getAddressDetails(latlng: String, key: String): LiveData<Resource<MapAddressesResponse>> {
        return addressRepository.getAddressDetails(latlng, key)
    }

}
