/*
 * Holds one product as Gson parses it from JSON, with each constructor field bound to the key in
 * its SerializedName. It can be passed between Android components as a Parcelable. It also serves
 * as a row for the general adapter, where flags in the class body choose which view type the
 * product shows as.
 */
package com.app.yasermall.ui.screens.homeScreen.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.haizo.generaladapter.model.ListItem
import com.haizo.generaladapter.model.ListItemType
import kotlinx.parcelize.Parcelize
import java.util.ArrayList

/**
 * Parcelize writes only constructor properties, and banner has no SerializedName, so Gson matches
 * it by its field name.
 */
@Parcelize
class Product (
    @SerializedName("product_id")
    var productId: String? = null,
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("total")
    val total: Double? = null,
    @SerializedName("thumb")
    var thumb: String? = null,
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("price")
    var price: Double? = 0.0,
    @SerializedName("quantity")
    var quantity: Double? = null,
    @SerializedName("special")
    var special: Double? = 0.0,
    @SerializedName("discount_rate")
    var discountRate: Int? = 0,
    @SerializedName("formatted_special")
    var formattedSpecial: String? = null,
    @SerializedName("tax")
    var tax: String? = null,
    @SerializedName("rating")
    var rating: Double? = null,
    @SerializedName("reviews")
    var reviews: String? = null,
    @SerializedName("hasOption")
    var hasOption: Boolean? = null,
    @SerializedName("wishlist_status")
    var wishlistStatus: Boolean? = null,
    @SerializedName("images")
    val images: ArrayList<Image>? = null,
    @SerializedName("options")
    val options: ArrayList<ProductOption>? = null,
    @SerializedName("relatedProducts")
    val relatedProducts: ArrayList<Product>? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("sub_category")
    val subCategory: SubCategory? = null,
    @SerializedName("stock")
    val stock: Boolean? = null,
    @SerializedName("manufacturer")
    val manufacturer: String? = null,
    @SerializedName("weight")
    var weight: Weight?=null,
    var banner: Banner? = null
) :ListItem, Parcelable {
    // These body properties are left out of the parcel, so after unparceling all four read false
    // and the view type falls back to ITEM_PRODUCT.
    var showMenu = false
    var isOrderSummery: Boolean = false
    var isFromOrderDetailed: Boolean = false
    var isReplacedItems: Boolean = false

    // The view type follows the screen the product is shown on; the stored value is ignored
    override var listItemType: ListItemType? = null
        get() = if (isOrderSummery) ListItemTypes.ITEM_ORDER_SUMMERY_ITEM
        else if (isFromOrderDetailed) ListItemTypes.ITEM_PRODUCT_ORDER
        else if (isReplacedItems) ListItemTypes.ITEM_REPLACEMENT_PRODUCT_ORDER
        else ListItemTypes.ITEM_PRODUCT

    // Identity is productId alone. Two products with the same id but different quantity or price
    // are equal, and two with null ids are equal too.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Product

        if (productId != other.productId) return false

        return true
    }

    // Matches equals by hashing productId only; a null id hashes to 0.
    override fun hashCode(): Int {
        return productId.hashCode()
    }
}
