/*
 * Models one ordered product line, its shopping status, its unavailability reason and suggested
 * replacement products, mapped from JSON by Gson keys and shown in a list under the
 * ITEM_MAIN_PRODUCT_REPLACED item type. It is also Parcelable: the Parcel constructor reads fields
 * in exactly the order writeToParcel writes them. Nested products and options are handed to the
 * ProductResponse and ProductOption creators, which read from the same parcel position. The
 * options field has no key annotation, so Gson matches it by its field name.
 */
package com.app.yasermall.ui.screens.replaceProduct.data

import android.os.Parcel
import android.os.Parcelable
import com.app.yasermall.ui.screens.homeScreen.data.model.ListItemTypes
import com.app.yasermall.ui.screens.homeScreen.data.model.ProductOption
import com.google.gson.annotations.SerializedName
import com.haizo.generaladapter.model.ListItem
import com.haizo.generaladapter.model.ListItemType

data class ProductOrderResponse(

    @SerializedName("order_product_id")
    var id: String? = null,

    @SerializedName("order_id")
    var orderId: String? = null,

    @SerializedName("product_id")
    var productId: String? = null,

    @SerializedName("quantity")
    var quantity: Double? = null,

    @SerializedName("amountToPay")
    var totalPrice: String? = null,

    @SerializedName("product_shopping_status")
    var productShoppingStatus: Int? = null,

    @SerializedName("productShoppingStatus")
    var productShoppingStatusTxt: String? = null,

    @SerializedName("reason_for_unavailability")
    var reasonForUnavailability: String? = null,

    @SerializedName("product")
    var productResponse: ProductResponse? = null,

    @SerializedName("suggested_products")
    var suggestedProducts: List<ProductResponse>? = null,


    var options: List<ProductOption>? = null

) : Parcelable, ListItem {
    /**
     * Declared in the body, so it is left out of equals, hashCode, copy and the parcel. A
     * recreated instance always starts with this default.
     */
    override var listItemType: ListItemType? =
        ListItemTypes.ITEM_MAIN_PRODUCT_REPLACED

    // Nullable values are preceded by a 0/1 presence flag; lists also carry their size
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ProductResponse.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else {
            // The size is read only after a flag of 1. For example, two suggestions are laid out
            // as 1, 2 and then two product records.
            val size = parcel.readInt()
            val list = ArrayList<ProductResponse>(size)
            for (i in 0 until size) {
                list.add(ProductResponse.CREATOR.createFromParcel(parcel))
            }
            list
        },
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val list = ArrayList<ProductOption>(size)
            for (i in 0 until size) {
                list.add(ProductOption.CREATOR.createFromParcel(parcel))
            }
            list
        }
    ) {

    }

    /**
     * The write order must match the Parcel constructor field for field. Swapping any two writes
     * shifts every later read out of place.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(orderId)
        parcel.writeString(productId)
        // The mutable property is copied to a local val so the null check smart-casts it. The
        // non-null branch can then pass it as a primitive.
        val quantity = quantity
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(quantity)
        }
        parcel.writeString(totalPrice)
        val productShoppingStatus = productShoppingStatus
        if (productShoppingStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(productShoppingStatus)
        }
        parcel.writeString(productShoppingStatusTxt)
        parcel.writeString(reasonForUnavailability)
        val productResponse = productResponse
        if (productResponse == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The product's fields are written inline. The reader must consume exactly as many
            // bytes, or the suggested-products flag that follows is misread.
            productResponse.writeToParcel(parcel, flags)
        }
        val suggestedProducts = suggestedProducts
        if (suggestedProducts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(suggestedProducts.size)
            for (response in suggestedProducts) {
                response.writeToParcel(parcel, flags)
            }
        }
        val options = options
        if (options == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(options.size)
            for (option in options) {
                option.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * The value 0 says no special objects, such as file descriptors, are included in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion object named CREATOR becomes the static CREATOR field that the Android parceling
     * framework looks up.
     */
    companion object CREATOR : Parcelable.Creator<ProductOrderResponse> {
        override fun createFromParcel(parcel: Parcel): ProductOrderResponse {
            return ProductOrderResponse(parcel)
        }

        /**
         * Every slot starts as null; the framework fills the array afterward.
         */
        override fun newArray(size: Int): Array<ProductOrderResponse?> {
            return arrayOfNulls(size)
        }
    }
}
