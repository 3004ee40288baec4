package com.app.yasermall.utils

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import java.math.BigDecimal
import java.util.Currency

/**
 * facebook events logger
 *
 * @property logger events logger
 */

class FacebookLogger(context: Context) {
    var logger = AppEventsLogger.newLogger(context)

    /**
     * send purchase event to facebook with the item's IDs and the amount to buy
     *
     * @param totalPrice total price
     * @param itemsIdsList items ids
     */
    fun handlePurchaseFacebookEvent(totalPrice: Double, itemsIdsList: ArrayList<String>) {
        // Item IDs are sent as a single list string such as "[12, 34]".
        val param = Bundle()
        param.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product")
        param.putString(AppEventsConstants.EVENT_PARAM_CONTENT, itemsIdsList.toString())
        // The amount is always reported in JOD, whatever currency the prices used.
        logger.logPurchase(
            BigDecimal(totalPrice),
            Currency.getInstance("JOD"),
            param
        )
    }
}
