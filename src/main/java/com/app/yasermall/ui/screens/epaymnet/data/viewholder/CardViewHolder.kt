/*
 * Binds one saved payment card row in one of two modes, chosen by isFromManageCards. Manage mode
 * shows a delete icon. Selection mode shows a radio button and the card brand icon. Both modes
 * send the card to the same selectedCards callback, either from the delete icon or from a tap on
 * the whole row. updateItemView makes the row background follow the selection state on bind and
 * after each tap.
 */
package com.app.yasermall.ui.screens.epaymnet.data.viewholder

import android.view.View

import com.app.yasermall.R
import com.app.yasermall.databinding.CreditCardLayoutBinding
import com.app.yasermall.ui.screens.epaymnet.data.listeners.CardActions
import com.app.yasermall.ui.screens.epaymnet.data.model.CardData
import com.app.yasermall.ui.screens.epaymnet.data.model.SavedCardInfo
import com.app.yasermall.utils.Utils
import com.haizo.generaladapter.viewholders.BaseBindingViewHolder

class CardViewHolder(
    private val binding: CreditCardLayoutBinding,
    private val actionCallback: CardActions?,
    var isFromManageCards: Boolean
) : BaseBindingViewHolder<SavedCardInfo>(binding, actionCallback) {
    override fun onBind(listItem: SavedCardInfo) {
        // A null cardData or a null field is turned into the text "null" by toString in both the
        // number and expiry strings.
        binding.cardNumberTV.text =
            context.getString(
                R.string.base_card_number,
                listItem.cardData?.bin.toString(),
                listItem.cardData?.last4Digits.toString()
            )
        binding.cardHolderTV.text = listItem.cardData?.holder
        binding.cardExpireTC.text = context.getString(
            R.string.expire_card_date,
            listItem.cardData?.expiryMonth.toString(),
            listItem.cardData?.expiryYear.toString()
        )
        if (isFromManageCards) {
            binding.deleteIV.visibility = View.VISIBLE
            binding.optionRB.visibility = View.GONE
            onClickDeleteBtn()
        } else {
            binding.deleteIV.visibility = View.GONE
            binding.optionRB.visibility = View.VISIBLE
            binding.optionRB.isChecked = listItem.isSelected
            showCardBrandIcon(listItem.cardData)
            // A tap flips the radio button, repaints the background to match and then passes the
            // item to the callback. The item's isSelected value is not changed here.
            binding.root.setOnClickListener {
                if (Utils.isClickAllowed()) {
                    binding.optionRB.isChecked = !binding.optionRB.isChecked
                    updateItemView(binding.optionRB.isChecked)
                    actionCallback?.selectedCards(listItem)
                }
            }
        }
        // Runs in both modes, after the click setup, so the background always starts from the
        // item's stored isSelected value.
        updateItemView(listItem.isSelected)
    }

    private fun onClickDeleteBtn(){
        binding.deleteIV.setOnClickListener {
            if (Utils.isClickAllowed()) {
                actionCallback?.selectedCards(listItem)
            }
        }
    }

    private fun updateItemView(isChecked: Boolean = false) {
        binding.root.setBackgroundResource(
            if (isChecked)
                R.drawable.selected_checkout_radio_option_gradiant_background
            else
                R.drawable.unselected_checkout_radio_option_background
        )
    }

    /**
     * Matching ignores case, so "visa" or "Master" also match. A null cardData or any other brand
     * hides the icon.
     */
    private fun showCardBrandIcon(cardData: CardData?) {
        binding.cardIV.visibility = View.VISIBLE

        if (cardData?.brand.equals("VISA", true)) {
            binding.cardIV.setImageResource(R.drawable.ic_visa)
        } else if (cardData?.brand.equals("MASTER", true)) {
            binding.cardIV.setImageResource(R.drawable.ic_mastercard)
        } else {
            binding.cardIV.visibility = View.GONE
        }
    }
}
