package com.app.yasermall.ui.screens.address.data.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class AddressData {
    /**
     * Gson reads the list from the JSON key "addressData".
     */
    @SerializedName("addressData")
    var addressResponseData: ArrayList<AddressResponse>? = null
}
