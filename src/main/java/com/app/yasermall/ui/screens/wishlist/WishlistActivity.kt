/*
 * Hosts the wishlist screen: the base activity takes its fragment and tag from getFragment and
 * getFragmentTag, and startWishlistActivity launches it with an explicit intent through
 * startActivityWithAnim.
 */
package com.app.yasermall.ui.screens.wishlist

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.app.yasermall.ui.base.BaseGeneralActivity

class WishlistActivity : BaseGeneralActivity() {


    companion object {
        private const val TAG = "WishlistActivity"

        fun startWishlistActivity(context: Context) {
            val intent = Intent(context, WishlistActivity::class.java)
            startActivityWithAnim(context, intent)
        }
    }

    override fun getFragment(): Fragment {
        return WishlistFragment.newInstance()
    }

    override fun getFragmentTag(): String {
        return WishlistFragment.TAG
    }
}
