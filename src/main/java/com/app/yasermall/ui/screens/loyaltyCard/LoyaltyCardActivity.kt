/*
 * Launches and hosts the loyalty card screen. The companion builds a plain intent to this activity
 * and passes it to startActivityWithAnim, while getFragment and getFragmentTag supply a new
 * LoyaltyCardFragment and its TAG.
 */
package com.app.yasermall.ui.screens.loyaltyCard

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.app.yasermall.ui.base.BaseGeneralActivity

class LoyaltyCardActivity : BaseGeneralActivity() {

    override fun getFragment(): Fragment {
        return LoyaltyCardFragment.newInstance()
    }

    override fun getFragmentTag(): String {
        return LoyaltyCardFragment.TAG
    }

    companion object {
        private const val TAG = "LoyaltyCardActivity"
        fun startWishlistActivity(context: Context) {
            Intent(context, LoyaltyCardActivity::class.java).also {
                startActivityWithAnim(context, it)
            }
        }
    }
}
