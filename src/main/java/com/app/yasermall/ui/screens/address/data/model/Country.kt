/*
 * Gson model of a country: its id, its name and its cities, each field read under its JSON key.
 */
package com.app.yasermall.ui.screens.address.data.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class Country {
    @SerializedName("country_id")
    var countryId: Int = 0

    @SerializedName("name")
    var name: String? = null

    @SerializedName("cities")
    var cities: ArrayList<City>? = null
}
