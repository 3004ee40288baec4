/*
 * Represents one product decoded from JSON through Gson's SerializedName keys, shown in a generic
 * adapter as a replacement-suggestion list item, and passed between Android components as a
 * Parcelable. writeToParcel and the nested Creator are a pair that must write and read the same
 * fields in the same order. Each nullable number, Boolean or list is preceded by an int presence
 * flag.
 */
package com.app.yasermall.ui.screens.replaceProduct.data

import android.os.Parcel
import android.os.Parcelable
import com.app.yasermall.ui.screens.homeScreen.data.model.ListItemTypes
import com.app.yasermall.ui.screens.homeScreen.data.model.ProductOption
import com.google.gson.annotations.SerializedName
import com.haizo.generaladapter.model.ListItem
import com.haizo.generaladapter.model.ListItemType

/**
 * The JSON key model is stored in barcodeNumber and manufacturer_name in manufacturer; every field
 * is nullable, so a missing key leaves null.
 */
data class ProductResponse(
    @SerializedName("product_id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("category_name")
    var categoryName: String? = null,
    @SerializedName("stock_status")
    var stockStatus: String? = null,
    @SerializedName("weight_name")
    var weightName: String? = null,
    @SerializedName("weight_unit")
    var weightUnit: String? = null,
    @SerializedName("is_unit_piece")
    var isUnitPiece: Boolean? = null,
    @SerializedName("model")
    var barcodeNumber: String? = null,
    @SerializedName("images")
    var images: ArrayList<String>? = null,
    @SerializedName("manufacturer_id")
    var manufacturerId: String? = null,
    @SerializedName("manufacturer_name")
    var manufacturer: String? = null,
    @SerializedName("price")
    var price: Double? = null,
    @SerializedName("discountPrice")
    var discountPrice: Double? = null,
    @SerializedName("options")
    val options: ArrayList<ProductOption>? = null
) :
    Parcelable, ListItem {
    /**
     * Set in the class body rather than the constructor, so it is never parceled and takes no part
     * in the data class equals or copy; an instance rebuilt by Creator gets this default again.
     */
    override var listItemType: ListItemType? = ListItemTypes.ITEM_SUGGEST_REPLACEMENT_PRODUCT
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(categoryName)
        parcel.writeString(stockStatus)
        parcel.writeString(weightName)
        parcel.writeString(weightUnit)
        // A null Boolean writes only a 0 flag; otherwise it writes flag 1 and then the value as 1
        // or 0, so true gives 1,1 and false gives 1,0.
        if (isUnitPiece == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isUnitPiece!!) 1 else 0)
        }
        parcel.writeString(barcodeNumber)
        // Written without a presence flag, because Parcel encodes a null list itself and
        // createStringArrayList returns null for it.
        parcel.writeStringList(images)
        parcel.writeString(manufacturerId)
        parcel.writeString(manufacturer)
        // Uses the same flag scheme as isUnitPiece: a price of 9.5 writes 1 then 9.5, and a null
        // price writes only 0.
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(price!!)
        }
        if (discountPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(discountPrice!!)
        }
        // Writes the flag, then the count, then each ProductOption in its own layout, which
        // ProductOption.CREATOR must read back; an empty list writes 1,0 and comes back as an
        // empty list, not null.
        if (options == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(options.size)
            for (item in options)
                item.writeToParcel(parcel, flags)
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; adding or moving a field on one
     * side without the other shifts every later read.
     */
    class Creator : Parcelable.Creator<ProductResponse> {
        override fun createFromParcel(parcel: Parcel): ProductResponse {
            val id = parcel.readString()
            val name = parcel.readString()
            val categoryName = parcel.readString()
            val stockStatus = parcel.readString()
            val weightName = parcel.readString()
            val weightUnit = parcel.readString()
            // The flag int is consumed first, and the value int is read only when the flag is
            // nonzero, matching the write side.
            val isUnitPiece =
                if (parcel.readInt() != 0)
                    parcel.readInt() != 0
                else
                    null
            val barcodeNumber = parcel.readString()
            val images = parcel.createStringArrayList()
            val manufacturerId = parcel.readString()
            val manufacturer = parcel.readString()
            val price =
                if (parcel.readInt() != 0)
                    parcel.readDouble()
                else
                    null
            val discountPrice =
                if (parcel.readInt() != 0)
                    parcel.readDouble()
                else
                    null
            val options =
                if (parcel.readInt() != 0) {
                    arrayListOf<ProductOption>().apply {
                        val size = parcel.readInt()
                        repeat(size) {
                            this.add(ProductOption.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else
                    null
            return ProductResponse(
                id,
                name,
                categoryName,
                stockStatus,
                weightName,
                weightUnit,
                isUnitPiece,
                barcodeNumber,
                images,
                manufacturerId,
                manufacturer,
                price,
                discountPrice,
                options
            )
        }

        override fun newArray(size: Int): Array<ProductResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductResponse> = Creator()
    }

}
