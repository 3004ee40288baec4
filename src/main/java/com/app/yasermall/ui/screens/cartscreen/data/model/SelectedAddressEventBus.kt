/*
 * Holds an optional AddressResponse and a flag, false by default, for the add-new-address case.
 */
package com.app.yasermall.ui.screens.cartscreen.data.model

import com.app.yasermall.ui.screens.address.data.model.AddressResponse

class SelectedAddressEventBus() {
    var addressResponse: AddressResponse? = null
    var isAddNewAddress: Boolean = false
}
