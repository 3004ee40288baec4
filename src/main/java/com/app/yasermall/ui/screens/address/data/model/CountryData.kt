package com.app.yasermall.ui.screens.address.data.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class CountryData {
    /**
     * Filled from the JSON key "country_data".
     */
    @SerializedName("country_data")
    var countryData: ArrayList<Country>? = null
}
