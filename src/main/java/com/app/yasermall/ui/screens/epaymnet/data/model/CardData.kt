/*
 * Holds card details that Gson reads from JSON, with each property bound to its serialized key.
 * The class is Parcelable, so it can be passed between Android components.
 */
package com.app.yasermall.ui.screens.epaymnet.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every property is nullable and defaults to null, so a missing JSON key leaves that property
 * null. Only maxPanLength is numeric; expiry values stay strings.
 */
@Parcelize
class CardData(
    @SerializedName("bin")
    var bin: String? = null,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("holder")
    var holder: String? = null,

    @SerializedName("issuer")
    var issuer: Issuer? = null,

    @SerializedName("country")
    var country: String? = null,

    @SerializedName("binCountry")
    var binCountry: String? = null,

    @SerializedName("expiryYear")
    var expiryYear: String? = null,

    @SerializedName("expiryMonth")
    var expiryMonth: String? = null,

    @SerializedName("last4Digits")
    var last4Digits: String? = null,

    @SerializedName("maxPanLength")
    var maxPanLength: Int? = null,

    @SerializedName("regulatedFlag")
    var regulatedFlag: String? = null,

    @SerializedName("brand")
    var brand: String? = null
) : Parcelable
