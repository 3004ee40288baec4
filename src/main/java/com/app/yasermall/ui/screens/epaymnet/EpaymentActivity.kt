/*
 * Screen that hosts EPaymentFragment; startEpaymentActivity stores an optional EpaymentOption in
 * the intent extras, and getFragment reads it back under the same string key before creating the
 * fragment.
 */
package com.app.yasermall.ui.screens.epaymnet

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.app.yasermall.ui.base.BaseGeneralActivity
import com.app.yasermall.ui.screens.epaymnet.data.EpaymentOption

class EpaymentActivity : BaseGeneralActivity() {

    private var epaymentOption: EpaymentOption? = null

    override fun getFragment(): Fragment {
        intent.extras?.let {
            // The key here must match the one written by putExtra in the starter below, or the
            // fragment receives null.
            epaymentOption = it.getParcelable("e_paymentOption_key")
        }
        return EPaymentFragment.newInstance(epaymentOption)
    }

    override fun getFragmentTag(): String = "EPaymentFragment"

    companion object {

        fun startEpaymentActivity(context: Context, epaymentOption: EpaymentOption? = null) {
            val intent = Intent(context, EpaymentActivity::class.java)
            intent.putExtra("e_paymentOption_key", epaymentOption)
            startActivityWithAnim(context, intent)
        }

    }

}
