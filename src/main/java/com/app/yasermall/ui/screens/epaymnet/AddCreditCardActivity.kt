/*
 * Screen that hosts the add-new-card bottom sheet fragment; the companion starter packs an
 * optional EpaymentOption into the launch intent, and getFragment reads it back under the same key
 * and passes it to the fragment's newInstance.
 */
package com.app.yasermall.ui.screens.epaymnet

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.app.yasermall.ui.base.BaseGeneralActivity
import com.app.yasermall.ui.screens.epaymnet.data.EpaymentOption

class AddCreditCardActivity : BaseGeneralActivity() {

    private var epaymentOption: EpaymentOption? = null

    override fun getFragment(): Fragment {
        // Without extras the option stays null, so the fragment is built with no payment option.
        intent.extras?.let {
            epaymentOption = it.getParcelable("e_paymentOption_key")
        }
        return AddNewCreditCardBottomSheetFragment.newInstance(epaymentOption)
    }

    override fun getFragmentTag(): String = "AddNewCreditCardBottomSheetFragment"

    companion object {

        fun startAddCreditCardActivity(context: Context, epaymentOption: EpaymentOption? = null) {
            val intent = Intent(context, AddCreditCardActivity::class.java)
            intent.putExtra("e_paymentOption_key", epaymentOption)
            startActivityWithAnim(context, intent)
        }

    }

}
