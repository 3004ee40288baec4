/*
 * Lists the card-on-delivery payment types from a CardOnDeliveryOption passed in arguments,
 * reusing the list sheet from BaseListBottomSheet. After the base sets the views and recycler,
 * onViewCreated reads the option, flags the entry that matches the option's preselected type and
 * shows the list. A choice is reported by posting a CardOnDeliveryEventBus on the default
 * EventBus, and then the sheet dismisses.
 */
package com.app.yasermall.ui.screens.cartscreen.bottomsheet

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.app.yasermall.R
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.screens.cartscreen.data.model.CardOnDeliveryEventBus
import com.app.yasermall.ui.screens.cartscreen.data.model.CardOnDeliveryOption
import com.app.yasermall.ui.screens.cartscreen.data.model.CardOnDeliveryType
import org.greenrobot.eventbus.EventBus

class CardOnDeliveryBottomSheet : BaseListBottomSheet() {


    private var selectedCardOnDeliveryType: CardOnDeliveryType? = null

    private var cardOnDeliveryOption: CardOnDeliveryOption? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs first, so the title is set and the adapter attached before the list is filled.
        super.onViewCreated(view, savedInstanceState)
        getExtras()
        cardOnDeliveryOption?.cardOnDeliveryTypes?.let {
            for(cardOnDelivery in it) {
                // Flags exactly the entries whose id equals the preselected type's id; with ids 1,
                // 2 and 3 and a selected id of 2, only the second is marked. With no preselected
                // type the left side is null, so only entries with a null id would be marked.
                cardOnDelivery.isSelected = cardOnDeliveryOption?.selectedCardOnDeliveryType?.id == cardOnDelivery.id
            }
        }
        showDeliveryMethods()
    }

    private fun getExtras() {
        cardOnDeliveryOption = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable(
                    CARD_ON_DELIVERY_OPTION_KET,
                    CardOnDeliveryOption::class.java
                )
            } else {
                // On older versions the untyped read is cast with as?, so a stored value of
                // another type gives null instead of throwing.
                args.getParcelable<Parcelable>(CARD_ON_DELIVERY_OPTION_KET) as? CardOnDeliveryOption
            }
        }
    }

    override fun setupViews() {
        super.setupViews()
        binding.bottomSheetTitleTV.text = getString(R.string.select_payment_type_label)
    }

    override fun selectCardOnDelivery(selectedCardOnDeliveryType: CardOnDeliveryType?) {
        this.selectedCardOnDeliveryType = selectedCardOnDeliveryType
        // The type, which may be null, is posted before dismiss so subscribers receive the choice.
        EventBus.getDefault().post(CardOnDeliveryEventBus(selectedCardOnDeliveryType))
        dismiss()
    }

    private fun showDeliveryMethods() {
        // With no option or an empty type list, the adapter is left untouched and the sheet shows
        // no entries.
        if (cardOnDeliveryOption?.cardOnDeliveryTypes == null || cardOnDeliveryOption?.cardOnDeliveryTypes?.isEmpty() == true)
            return

        adapter.updateList(cardOnDeliveryOption?.cardOnDeliveryTypes)
    }

    companion object {
        private const val TAG = "CardOnDeliveryBottomSheet"
        private const val CARD_ON_DELIVERY_OPTION_KET = "CardOnDeliveryOption"


        /**
         * A null option is stored as null in the Bundle, and getExtras reads it back as null, so
         * the sheet opens with no list.
         */
        private fun newInstance(cardOnDeliveryOption: CardOnDeliveryOption?): CardOnDeliveryBottomSheet {
            val cardOnDeliveryBottomSheet = CardOnDeliveryBottomSheet()
            val bundle = Bundle()
            bundle.putParcelable(CARD_ON_DELIVERY_OPTION_KET, cardOnDeliveryOption)
            cardOnDeliveryBottomSheet.arguments = bundle
            return cardOnDeliveryBottomSheet
        }


        @JvmStatic
        fun show(
            context: Context,
            cardOnDeliveryOption: CardOnDeliveryOption?
        ) {
            BaseFragment.showDialog(
                context,
                newInstance(cardOnDeliveryOption),
                TAG
            )
        }

    }

}
