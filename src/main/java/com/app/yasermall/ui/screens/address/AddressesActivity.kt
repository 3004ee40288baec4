/*
 * Opens the saved-addresses list with the base class's animated start. getFragment and
 * getFragmentTag supply a new AddressesFragment and its TAG to BaseGeneralActivity.
 */
package com.app.yasermall.ui.screens.address

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.app.yasermall.ui.base.BaseGeneralActivity

class AddressesActivity : BaseGeneralActivity() {
    override fun getFragment(): Fragment {
        return AddressesFragment.newInstance()
    }

    override fun getFragmentTag(): String {
        return AddressesFragment.TAG
    }

    companion object {
        private const val TAG = "AddressesActivity"

        fun startAddressesActivity(context: Context) {
            val intent = Intent(context, AddressesActivity::class.java)
            startActivityWithAnim(context, intent)
        }
    }

}
