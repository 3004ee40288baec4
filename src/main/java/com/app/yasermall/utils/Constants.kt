/*
 * Holds app-wide values: language codes, a store link built from the package name, date patterns,
 * string keys, regex strings and one mutable flag shared across screens.
 */
package com.app.yasermall.utils

class Constants {
    companion object {
        const val LANGUAGE_CODE_ARABIC = "ar"
        const val LANGUAGE_CODE_ENGLISH = "en"
        const val APP_PACKAGE_NAME = "com.app.yasermall"
        /**
         * Interpolates APP_PACKAGE_NAME at compile time, which gives a market: URI pointing at
         * this app's own store page.
         */
        const val MARKET_YASER_URL = "market://details?id=$APP_PACKAGE_NAME"

        const val DATE_PATTERN = "yyyy-MM-dd"
        /**
         * In these patterns the quoted T is literal and Z is a numeric UTC offset such as +0300.
         * The next pattern adds three millisecond digits after the seconds.
         */
        const val MAIN_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZ"
        const val DATE_MILLI_SECONDS_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

        const val MAXIMUM_BIRTHDAY_YEAR_DIFFERENCE = 16

        /**
         * As a var in a companion object, this is process-wide mutable state. Any code can read or
         * set it, and it only returns to false when code resets it or the process restarts.
         */
        var IS_POP_ADS_OPENED = false

        val AUTH_VERIFICATION_CODE_LENGTH = 4

        const val CART_KEY = "cart"
        const val ORDER_KEY = "order"
        const val COUPON_KEY = "coupon"
        const val BASIC_INFO_KEY = "basicInfo"
        const val CART_DATA_KEY = "cartData"
        const val CATEGORY_KEY = "category"
        const val ORDERID_KEY = "orderId"
        const val MASTER_KEY = "MASTER"
        const val VISA_KEY = "VISA"
        const val ADDRESS = "address"
        const val PRODUCT_KEY = "product"
        const val IMAGES_KEY = "images"
        const val E_PAYMENT_OPTION_KEY = "e_paymentOption_key"
        const val ORDER_ID_KEY = "order_id"
        const val REDIRECT_URL_KEY = "payment_redirect_Url"
        const val SUCCESS_FAILED_OPTION_KEY = "success_failed_option_key"
        const val SUB_TOTAL_PRICE = "subTotalPrice"
        const val TOTAL_PRICE = "totalPrice"
        const val PRODUCTS_IDS_KEY = "products_ids"
        const val PRODUCT_MODULE = "productModule"
        const val PRODUCT_MODULE_NAME = "productModuleName"

        const val SEARCH = "search"
        const val CATEGORY_ID = "categoryID"
        const val CATEGORY_NAME = "categoryName"
        const val PRODUCT_ID = "productID"

        const val IS_EDIT_SCREEN = "isEditScreen"

        const val PAYMENT_AMOUNT_SUB_TOTAL = "SUB_TOTAL"

        const val PRODUCT_ORDER_RESPONSE_KEY = "ProductOrderResponse"

        const val WEBVIEW_LINK = "WebViewLink"
    }

    interface REGEX {
        companion object {
            /**
             * Also a var, so it can be reassigned at runtime. It accepts word characters, dots and
             * hyphens before the @, then one or more dot-terminated labels and a final run of 2 to
             * 6 characters from [A-Z].
             */
            var EMAIL_VALIDATION_PATTERN = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,6}\$"
            /**
             * Matches exactly one character from 0 to 9.
             */
            const val ALLOWED_DIGITS_IN_AUTH_CODE_PATTERN = "[0-9]"
        }
    }
}
