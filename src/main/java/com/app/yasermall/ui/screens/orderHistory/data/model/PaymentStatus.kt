/*
 * Maps the server's payment status code to the action label shown for it, and several success
 * codes share the paid label.
 */
package com.app.yasermall.ui.screens.orderHistory.data.model

import androidx.annotation.StringRes
import com.app.yasermall.R

enum class PaymentStatus(
    val id: String?,
    @StringRes val actionLabel: Int
) {

    NULL(null, R.string.empty_string_label),
    PENDING_PAID("SUCCESS_PA", R.string.paid_label),
    SUCCESS_CP("SUCCESS_CP", R.string.paid_label),
    UN_PENDING_PAID("PENDING", R.string.pending_unpaid_label),
    SUCCESS_DB("SUCCESS_DB", R.string.paid_label),
    SUCCESS_RF("SUCCESS_RF", R.string.paid_label),
    Failed("FAILED", R.string.failed_paid_label);

    companion object {

        @JvmStatic
        fun defaultValue() = NULL

        @JvmStatic
        fun from(id: String?) = values().find { it.id == id }
            ?: defaultValue()
    }
}
