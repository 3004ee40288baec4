/*
 * Holds one order's full detail as returned by the server. The constructor parameters only seed
 * the properties, and Gson binds each property to the JSON key in its @SerializedName. Item lists,
 * money amounts, fee waivers and payment data are all plain nullable values, so readers must
 * handle any of them being null.
 */
package com.app.yasermall.ui.screens.orderHistory.data.model

import com.app.yasermall.ui.screens.homeScreen.data.model.Product
import com.google.gson.annotations.SerializedName

class OrderDetailedResponse(
    id: String ? =null,
	total: Double? = null,
	statusId: Int =0,
	status: String ="",
	dateAdded: String? =null,
	totalPrice: Double? = null,
	products: ArrayList<Product> ?=null,
	replacedItems: ArrayList<ReplacedItems> ? =null,
	items: ArrayList<Product> ? =null,
	paymentStatus: String? =null,
	paymentCode: String? =null,
	deliveryFees: Double? =null,
	serviceFees: Double? =null,
	subTotal: Double? =null,
	lastTransaction: PaymentTransaction? =null,
	isFreeDeliveryFees: Boolean? =null,
	isFreeServiceFees: Boolean? =null,
	paymentCardType: PaymentCardType? =null,
	) {

	@SerializedName("order_id") var id: String?= id

	/**
	 * The JSON key is product_total, which is separate from total_price below; total_price fills
	 * totalPrice.
	 */
	@SerializedName("product_total") var total: Double? = total

	@SerializedName("status_id") var statusId: Int=statusId

	@SerializedName("status") var status: String=status

	@SerializedName("date_added") var dateAdded: String? =dateAdded

	@SerializedName("total_price") var totalPrice: Double? =totalPrice

	var products: ArrayList<Product>? =products

   @SerializedName("replaced_items") var replacedItems: ArrayList<ReplacedItems>? =replacedItems

	var items: ArrayList<Product>? =items

	@SerializedName("payment_status") var paymentStatus: String? =paymentStatus

	@SerializedName("payment_code") var paymentCode: String? =paymentCode

	@SerializedName("deliveryFees") var deliveryFees: Double? =deliveryFees

	@SerializedName("serviceFees") var serviceFees: Double? =serviceFees

	@SerializedName("subTotal") var subTotal: Double? =subTotal

	@SerializedName("lastTransaction") var lastTransaction: PaymentTransaction? =lastTransaction


	/**
	 * Is free delivery fees
	 */
	@SerializedName("is_free_delivery_fees") var isFreeDeliveryFees: Boolean? =isFreeDeliveryFees


	/**
	 * Is free service fees
	 */
	@SerializedName("is_free_service_fees") var isFreeServiceFees: Boolean? =isFreeServiceFees

	@SerializedName("payment_card_type") var paymentCardType: PaymentCardType? =paymentCardType
}
