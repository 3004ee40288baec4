/*
 * Wraps one JSON result's address_components list for Gson to fill.
 */
package com.app.yasermall.ui.screens.address.data.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class MapAddressResponse {
    @SerializedName("address_components") var addressComponents: ArrayList<AddressComponent>? = null
}
