/*
 * Maps server ids to checkout options, each with a label string, a note string and an icon
 * drawable resource.
 */
package com.app.yasermall.ui.screens.cartscreen.data.model

import com.app.yasermall.R

enum class CheckoutType(val id: String, val text: Int,val note:Int, val icon: Int) {
    /**
     * This is the fallback entry, and 0 is used where an entry has no resource.
     */
    NULL("", 0,0,0),
    DELIVERY("zones.zones", R.string.delivery_label,R.string.delivery_note_label, R.drawable.ic_black_delivery),
    CASH("cod", R.string.cash_label,0, R.drawable.ic_cash),
    CREDIT_CARD("vod", R.string.credit_card_label, 0,R.drawable.ic_credit_card),
    DEBIT_CREDIT_CARD("vep",R.string.debitـcredit_card_label,0, R.drawable.ic_cash);
    companion object {
        @JvmStatic
        fun defaultValue() = NULL

        @JvmStatic
        fun from(id: String) = values().find { it.id == id } ?: defaultValue()
    }
}
