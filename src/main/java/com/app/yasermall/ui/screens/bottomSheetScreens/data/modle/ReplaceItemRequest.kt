/*
 * Holds a product replacement request that Gson writes under camelCase keys and that Android can
 * pass between components as a Parcelable. writeToParcel and createFromParcel must keep the same
 * order: three strings, then the quantity, then the options map. Quantity and options each start
 * with a flag that says whether a value follows. The options map is written as its size followed
 * by its key and value pairs.
 */
package com.app.yasermall.ui.screens.bottomSheetScreens.data.modle

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ReplaceItemRequest(

    @SerializedName("productId")
    var id: String? = null,

    @SerializedName("orderProductId")
    var orderProductId: String? = null,

    @SerializedName("orderId")
    var orderId: String? = null,

    @SerializedName("quantity")
    var quantity: Double? = null,

    @SerializedName("options")
    var options: HashMap<String, String>?= null

) : Parcelable {

    override fun toString(): String {
        return "ReplaceItemRequest(id=$id, quantity=$quantity, option=$options)"
    }

    companion object CREATOR : Parcelable.Creator<ReplaceItemRequest> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ReplaceItemRequest {
            return ReplaceItemRequest(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                // a leading flag tells whether a value follows
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else {
                    // writeToParcel writes this entry count before the pairs, so repeat reads
                    // exactly that many key and value pairs.
                    val size = parcel.readInt()
                    val map = HashMap<String?, String?>(size)
                    repeat(size) {
                        val key = parcel.readString()
                        val value = parcel.readString()
                        map[key] = value
                    }
                    map as HashMap<String, String>
                }
            )
        }

        override fun newArray(size: Int): Array<ReplaceItemRequest?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Nothing written here is a file descriptor, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(orderProductId)
        parcel.writeString(orderId)
        // Copying the mutable property into a local lets the null check smart-cast it for
        // writeDouble.
        val quantity = quantity
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(quantity)
        }
        // Flag 0 gives back null options. An empty map writes flag 1 and size 0, so it comes back
        // as an empty map rather than null.
        if (options == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(options!!.size)
            options!!.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
    }


}
