/*
 * Hosts the add/edit address screen. The launcher puts an optional AddressResponse into the intent
 * under "address", and getFragment reads it back to build AddAddressFragment. When no address was
 * passed, a blank AddressResponse is used instead.
 */
package com.app.yasermall.ui.screens.address

import android.content.Context
import android.content.Intent
import android.os.Parcelable

import androidx.fragment.app.Fragment

import com.app.yasermall.ui.base.BaseGeneralActivity
import com.app.yasermall.ui.screens.address.data.model.AddressResponse

class AddAddressActivity : BaseGeneralActivity() {

    private var addressResponse = AddressResponse()

    override fun getFragment(): Fragment {
        if (intent != null && intent.extras != null){
            if (intent.extras!!.containsKey("address")){
                // The extra is read as a Parcelable and then cast. If the key holds null or some
                // other type, this throws instead of falling back to the blank address.
                addressResponse = intent.extras!!.getParcelable<Parcelable>("address")!! as AddressResponse
            }
        }
        return AddAddressFragment.newInstance(addressResponse)
    }

    override fun getFragmentTag(): String {
        return "AddAddressFragment"
    }
    companion object {

        private const val TAG = "AddAddressActivity"

        fun startAddAddressActivity(
            context: Context,
            addressResponseResponse: AddressResponse?,
        ) {
            val intent = Intent(context, AddAddressActivity::class.java)
            addressResponseResponse?.let {
                intent.putExtra("address", it as Parcelable)
            }
            startActivityWithAnim(context, intent)
        }
    }
}
