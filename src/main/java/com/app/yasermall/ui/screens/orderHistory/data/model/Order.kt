/*
 * Models one order row for the order-history list. Gson fills the fields from the JSON keys named
 * in @SerializedName, and the list adapter recognises the row by its fixed item type. Parcelable
 * lets an order travel in a Bundle or Intent. writeToParcel and CREATOR must write and read the
 * same fields in the same order, and the secondary constructor lets the creator rebuild an order
 * in one call.
 */
package com.app.yasermall.ui.screens.orderHistory.data.model

import android.os.Parcel
import android.os.Parcelable
import com.app.yasermall.ui.screens.homeScreen.data.model.ListItemTypes
import com.google.gson.annotations.SerializedName
import com.haizo.generaladapter.model.ListItem
import com.haizo.generaladapter.model.ListItemType

class Order() : ListItem, Parcelable {

    @SerializedName("order_id")
    var id: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("status_id")
    var statusId: Int = 0

    @SerializedName("status")
    var status: String = ""

    @SerializedName("dateAdded")
    var dateAdded: String? = null

    @SerializedName("products")
    var products: Double? = null

    @SerializedName("total")
    var total: String? = null

    @SerializedName("payment_status")
    var paymentStatus: String? = null

    @SerializedName("payment_code")
    var paymentCode: String? = null

    /**
     * Not written to the parcel. A rebuilt order still gets this value because the secondary
     * constructor delegates to this(), which runs the initializer.
     */
    override var listItemType: ListItemType? = ListItemTypes.ITEM_ORDER_HISTORY

    constructor(
        id: String?,
        name: String?,
        statusId: Int,
        status: String,
        dateAdded: String?,
        products: Double?,
        total: String?,
        paymentStatus: String?,
        paymentCode: String?
    ) : this() {
        this.id = id
        this.name = name
        this.statusId = statusId
        this.status = status
        this.dateAdded = dateAdded
        this.products = products
        this.total = total
        this.paymentStatus = paymentStatus
        this.paymentCode = paymentCode
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeInt(statusId)
        dest.writeString(status)
        dest.writeString(dateAdded)
        // Parcel has no nullable double, so a 0/1 flag is written first: products = 2.0 writes 1
        // then 2.0, while null writes only 0.
        if (products == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(products!!)
        }
        dest.writeString(total)
        dest.writeString(paymentStatus)
        dest.writeString(paymentCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Order> = object : Parcelable.Creator<Order> {
            override fun createFromParcel(source: Parcel): Order {
                // Reads follow writeToParcel's order exactly. status is always written as a
                // non-null String, so the !! holds for parcels made by writeToParcel.
                return Order(
                    source.readString(),
                    source.readString(),
                    source.readInt(),
                    source.readString()!!,
                    source.readString(),
                    if (source.readInt() == 0) null else source.readDouble(),
                    source.readString(),
                    source.readString(),
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<Order?> {
                return arrayOfNulls(size)
            }
        }
    }
}
