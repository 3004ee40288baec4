/*
 * Binds a payment method row into a radio-option layout and sends taps on the row to the
 * CheckoutActions callback. Text and selection drawing are handed to CheckoutRadioOptionHelper.
 * The note under the option depends on the method id: credit card shows a fixed delivery note,
 * debit/credit card lets the callback fill the note view, and any other method hides it.
 */
package com.app.yasermall.ui.screens.cartscreen.data.viewholder

import android.view.View
import com.app.yasermall.R
import com.app.yasermall.databinding.CheckoutRadioOptionLayoutBinding
import com.app.yasermall.ui.screens.cartscreen.data.CheckoutRadioOptionHelper
import com.app.yasermall.ui.screens.cartscreen.data.listeners.CheckoutActions
import com.app.yasermall.ui.screens.cartscreen.data.model.CheckoutType
import com.app.yasermall.ui.screens.cartscreen.data.model.PaymentMethod
import com.haizo.generaladapter.viewholders.BaseBindingViewHolder

class PaymentMethodViewHolder(
    private val binding: CheckoutRadioOptionLayoutBinding,
    private val actionCallback: CheckoutActions?
) : BaseBindingViewHolder<PaymentMethod>(binding, actionCallback) {

    override fun onBind(listItem: PaymentMethod) {
        CheckoutRadioOptionHelper.updateRadioOptionData(binding,listItem.name)
        CheckoutRadioOptionHelper.updateRadioOptionSelection(binding,listItem.isSelected,true)
        // The listener is set again on every bind, so a recycled row reports the item it shows
        // now.
        binding.root.setOnClickListener {
            actionCallback?.selectPaymentMethodType(listItem)
        }
        // Rows are recycled, so each branch sets or hands off the note; otherwise a reused row
        // could keep an earlier item's note.
        when(listItem.id) {
            CheckoutType.CREDIT_CARD.id -> {
                binding.noteTV.visibility = View.VISIBLE
                binding.noteTV.text = context.getString(R.string.card_on_delivery_note_label)
            }
            CheckoutType.DEBIT_CREDIT_CARD.id -> {
                // The callback receives the note view itself, and this holder leaves its
                // visibility and text to that callback.
                actionCallback?.showNoteOnPaymentMethodType(binding.noteTV,listItem)
            }
            else -> {
                binding.noteTV.visibility = View.GONE
            }
        }
    }
}
