/*
 * Holds the request paths and parameter names the network layer uses to reach the backend. Nearly
 * every path is a relative "index.php?route=..." string that picks a server handler by its route
 * query value, so it has to be resolved against a base URL. One entry is an absolute URL. Because
 * they are const vals in an object, they are compile-time constants: they are inlined at each use
 * and allowed as annotation arguments, so users must be rebuilt after an edit.
 */
package com.app.yasermall.data.network.webServices

object ApiConstants {

    /**
     * The text after "route=" names a handler by module and action path. These strings are not
     * checked at compile time, so a typo only shows up as a failed or unexpected response at
     * runtime.
     */
    const val API_AUTH = "index.php?route=api/wkrestapi/common/apiLogin"
    const val API_HOME = "index.php?route=api/wkrestapi/common/getHomepage"
    const val API_PRODUCT_CATEGORY = "index.php?route=api/wkrestapi/catalog/productCategory"
    const val API_PRODUCT = "index.php?route=api/wkrestapi/catalog/getProduct"
    const val API_PRODUCT_SEARCH = "index.php?route=api/wkrestapi/catalog/productSearch"
    const val API_GET_FEATURED_PRODUCT = "index.php?route=api/wkrestapi/common/getFeatured"
    const val API_GET_LATEST_PRODUCT = "index.php?route=api/wkrestapi/common/latestProduct"
    const val API_GET_RECENTLY_VIEWED = "index.php?route=api/wkrestapi/common/recentlyViewed"
    const val API_GET_FREQUENTLY_BOUGHT = "index.php?route=api/wkrestapi/common/frequentlyBought"
    const val API_GET_SEARCH_HISTORY = "index.php?route=api/wkrestapi/catalog/getSearchHistory"
    const val API_CLEAR_SEARCH_HISTORY = "index.php?route=api/wkrestapi/catalog/clearSearchHistory"
    const val API_ARCHIVE_SUGGESTED_PRODUCT = "index.php?route=api/wkrestapi/catalog/archiveSuggestedProduct"
    const val API_SEARCH_SUGGEST = "index.php?route=api/wkrestapi/catalog/searchSuggest"
    const val API_GET_SEASONAL = "index.php?route=api/wkrestapi/common/seasonal"
    const val API_GET_COUNTRY = "index.php?route=api/wkrestapi/cart/getCountry"
    const val API_MY_ACCOUNT = "index.php?route=api/wkrestapi/customer/myAccount"
    const val API_EDIT_ACCOUNT = "index.php?route=api/wkrestapi/customer/editCustomer"
    const val API_GET_ALL_CATEGORIES = "index.php?route=api/wkrestapi/common/getAllCategories"
    const val API_ADD_ADDRESS = "index.php?route=api/wkrestapi/customer/addAddress"
    const val API_DELETE_ADDRESS = "index.php?route=api/wkrestapi/customer/deleteAddress"
    const val API_GET_ADDRESSES = "index.php?route=api/wkrestapi/customer/getAddresses"
    const val API_GET_ORDERS = "index.php?route=api/wkrestapi/customer/getOrders"
    const val API_GET_ORDER_BY_ID = "index.php?route=api/wkrestapi/customer/getOrderById"
    const val API_GET_SAVED_CARDS = "index.php?route=api/wkrestapi/epayment/savedCards"
    const val API_DELETE_CARDS = "index.php?route=api/wkrestapi/epayment/deleteCard"
    /**
     * Go by the strings, not the names. API_LOGIN targets the loginOTP action, and API_OTP_LOGIN
     * targets the customerLogin action.
     */
    const val API_LOGIN = "index.php?route=api/wkrestapi/mobile_customer/loginOTP"
    const val API_OTP_LOGIN = "index.php?route=api/wkrestapi/mobile_customer/customerLogin"
    const val API_GET_SUB_CATEGORY = "index.php?route=api/wkrestapi/common/getSubCategory"
    const val API_ADD_TO_WISH_LIST = "index.php?route=api/wkrestapi/catalog/addToWishlist"
    const val API_REMOVE_FROM_WISHLIST = "index.php?route=api/wkrestapi/customer/removeFromWishlist"
    const val API_GET_WISHLIST = "index.php?route=api/wkrestapi/customer/getWishlist"
    const val API_GET_UNAVAILABLE_ITEMS = "index.php?route=api/wkrestapi/cart/getUnavailableItems"
    const val API_REFUND_ITEM = "index.php?route=api/wkrestapi/cart/deleteProductItem"
    const val API_REPLACE_PRODUCT_ITEM = "index.php?route=api/wkrestapi/cart/replaceProductItem"
    const val API_GET_ORDERS_UNAVAILABLE = "index.php?route=api/wkrestapi/customer/getUnavailableItemOrders"
    const val API_ADD_CART = "index.php?route=api/wkrestapi/cart/addToCart"
    const val API_GET_VIEW_CART = "index.php?route=api/wkrestapi/cart/viewCart"
    const val API_DELETE_PRODUCT_FROM_CART = "index.php?route=api/wkrestapi/cart/removeFromCart"
    const val API_UPDATE_CART = "index.php?route=api/wkrestapi/cart/updateCart"
    const val API_APPLY_COUPON = "index.php?route=api/wkrestapi/cart/applyCoupon"
    const val API_REMOVE_COUPON = "index.php?route=api/wkrestapi/cart/removeCoupon"
    /**
     * Two slot routes exist: this one under checkout, and API_NEW_GET_DATE_TIME_SLOTS under
     * checkoutv2, which is also where API_CHECKOUT lives. A caller must pick the one matching the
     * checkout flow it uses.
     */
    const val API_GET_DATE_TIME_SLOTS = "index.php?route=api/wkrestapi/checkout/getDateTimeSlots"
    const val API_GET_DELIVERY_METHODS_BY_ADDRESS =
        "index.php?route=api/wkrestapi/delivery/getDeliveryMethodsByAddress"
    const val API_CHECKOUT = "index.php?route=api/wkrestapi/checkoutv2/checkout"
    /**
     * Unlike the others, this value carries its own scheme and host, the public Google Geocoding
     * JSON endpoint, so it is not resolved against the backend base. LATLNG_KEY is the name of its
     * coordinate parameter.
     */
    const val API_GET_ADDRESS_DATA_BY_GOOGLEAPIS = "https://maps.googleapis.com/maps/api/geocode/json"
    const val API_GET_PAYMENT_AMOUNT_TYPE = "index.php?route=api/wkrestapi/epayment/paymentAmountType"
    const val API_GET_PREPARE_CHECKOUT = "index.php?route=api/wkrestapi/epayment/prepareCheckout"
    const val API_POST_PAYMENT_STATUS = "index.php?route=api/wkrestapi/epayment/paymentStatus"
    const val API_NEW_GET_DATE_TIME_SLOTS = "index.php?route=api/wkrestapi/checkoutv2/getDateTimeSlots"
    const val API_LOGOUT = "index.php?route=api/wkrestapi/customer/customerLogout"
    const val SEND_PUSH_TO_SERVER = "index.php?route=api/wkrestapi/mobile_customer/registerPushToken"
    const val UPDATE_PUSH_TOPIC = "index.php?route=api/wkrestapi/mobile_customer/updatePushTopic"

    // Keys
    const val KEY_KEY = "key"
    /**
     * The server matches parameter names literally, including case and underscores, so each value
     * here must match exactly what the receiving route reads.
     */
    const val LANGUAGE_KEY = "language"
    const val CATEGORY_ID_KEY = "category_id"
    const val PATH_ID_KEY = "path"
    const val PRODUCT_ID = "product_id"
    const val SORT_KEY = "sort"
    const val LIMIT_KEY = "limit"
    const val PAGE_KEY = "page"
    const val ADDRESS_ID_KEY = "address_id"
    /**
     * ORDERID_KEY ("orderId"), ORDER_ID_KEY ("order_id") and ORDER_KEY ("order") are three
     * different parameter names. Using one in place of another sends a name that the target route
     * may not read.
     */
    const val ORDERID_KEY = "orderId"
    const val CARD_ID_KEY = "cardId"
    const val REGISTRATION_ID_KEY = "registrationId"

    const val LATLNG_KEY = "latlng"
    const val WIDTH_KEY = "width"
    const val METHOD_NAME_KEY = "methodName"
    const val ORDER_ID_KEY = "order_id"
    const val DEAL_KEY = "deal"

    /**
     * Holds the same route string as API_PRODUCT, so either constant reaches the getProduct
     * action.
     */
    const val API_GET_PRODUCT_BY_ID = "index.php?route=api/wkrestapi/catalog/getProduct"
    /**
     * A plain Int constant, not a path or a parameter name.
     */
    const val ZERO_STATUS_CODE = 0
    /**
     * The common prefix of every relative route above. Those routes spell the prefix out in full
     * rather than building on this value, so changing BASE leaves them unchanged.
     */
    const val BASE = "index.php?route=api/wkrestapi"


    const val ORDER_KEY = "order"

}
