/*
 * Hosts RedirectUrlFragment for a payment redirect. startRedirectUrlActivity stores the
 * RedirectUrlOption in the intent, and getFragment reads it back and passes it to the fragment.
 */
package com.app.yasermall.ui.screens.epaymnet.redirectUrl

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

import com.app.yasermall.ui.base.BaseGeneralActivity
import com.app.yasermall.ui.screens.epaymnet.data.model.RedirectUrlOption

class RedirectUrlActivity : BaseGeneralActivity() {
    private var redirectUrlOption: RedirectUrlOption? = null

    override fun getFragment(): Fragment {
        intent.extras?.let {
            // The key must match the one written in startRedirectUrlActivity. With no extras the
            // option stays null and the fragment is created with null.
            redirectUrlOption = it.getParcelable("payment_redirect_Url")
        }
        return RedirectUrlFragment.newInstance(redirectUrlOption)
    }

    override fun getFragmentTag(): String {
        return RedirectUrlFragment.TAG
    }

    companion object {
        private const val TAG = "RedirectUrlActivity"

        //The Entry point: This function will open the activity
        fun startRedirectUrlActivity(context: Context, redirectUrlOption: RedirectUrlOption?) {
            val intent = Intent(context, RedirectUrlActivity::class.java)
            intent.putExtra("payment_redirect_Url", redirectUrlOption)
            startActivityWithAnim(context, intent)
        }
    }
}
