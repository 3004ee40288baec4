/*
 * Hosts MapAddressFragment for one address. The static starter puts an optional AddressResponse
 * into the intent under "address", and getFragment reads it back and passes it to
 * MapAddressFragment.newInstance. Without that extra, the fragment receives a newly constructed
 * AddressResponse.
 */
package com.app.yasermall.ui.screens.address.mapAddress

import android.content.Context
import android.content.Intent
import android.os.Parcelable

import androidx.fragment.app.Fragment

import com.app.yasermall.ui.base.BaseGeneralActivity
import com.app.yasermall.ui.screens.address.data.model.AddressResponse

class MapAddressActivity : BaseGeneralActivity() {

    /**
     * Default kept when no "address" extra arrives, so newInstance is never given null.
     */
    private var addressResponse: AddressResponse = AddressResponse()

    override fun getFragment(): Fragment {
        if (intent != null && intent.extras != null) {
            if (intent.extras!!.containsKey("address")) {
                intent.extras!!.run {
                    this.getParcelable<Parcelable>("address")!!.let {
                        addressResponse = it as AddressResponse
                    }
                }
            }
        }
        return MapAddressFragment.newInstance(addressResponse)
    }

    override fun getFragmentTag(): String {
        return "MapAddressFragment"
    }

    companion object {
        private const val TAG = "MapAddressActivity"

        fun startMapAddressActivity(
            context: Context,
            addressResponseResponse: AddressResponse?
        ) {
            val intent = Intent(context, MapAddressActivity::class.java)
            // A null address adds no extra, which makes getFragment fall back to the default
            // above.
            addressResponseResponse?.run {
                intent.putExtra("address", addressResponseResponse)
            }
            startActivityWithAnim(context, intent)
        }
    }
}
