/*
 * ProductOptionValue is a Gson-mapped choice within a product option. It is shown as a
 * radio-option list item and can carry nested ProductOption entries. Its parcel form holds only a
 * single marker int.
 */
package com.app.yasermall.ui.screens.homeScreen.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.haizo.generaladapter.model.ListItem
import com.haizo.generaladapter.model.ListItemType

class ProductOptionValue() : ListItem, Parcelable {

    @SerializedName("product_option_value_id")
    var id: String? = null

    @SerializedName("option_value_id")
    var optionValueId: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("price_prefix")
    var pricePrefix: String? = null

    var price: Double? = null

    @SerializedName("product_option_value")
    var optionValue: ArrayList<ProductOption>? = null

    @SerializedName("related_option")
    var relatedOption: Boolean? = false

    @SerializedName("selected")
    var isSelected: Boolean? = false
    /**
     * This class has a fixed row type, while ProductOption works out its row type from its own
     * type string.
     */
    override var listItemType: ListItemType? = ListItemTypes.ITEM_RADIO_OPTION


    /**
     * This constructor consumes only the marker int, so every field keeps its declared default.
     */
    constructor(source: Parcel) : this() {
        source.readInt()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only this marker is written, which matches the single readInt in the Parcel constructor.
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductOptionValue> = object :
            Parcelable.Creator<ProductOptionValue> {
            override fun createFromParcel(source: Parcel): ProductOptionValue {
                return ProductOptionValue(source)
            }

            override fun newArray(size: Int): Array<ProductOptionValue?> {
                return arrayOfNulls(size)
            }
        }
    }
}
