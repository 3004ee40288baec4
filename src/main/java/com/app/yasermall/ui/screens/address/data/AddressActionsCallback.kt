/*
 * Callbacks that address rows use to hand back the address to edit or delete.
 */
package com.app.yasermall.ui.screens.address.data

import com.app.yasermall.ui.screens.address.data.model.AddressResponse

interface AddressActionsCallback {
    fun editAddress(addressResponse: AddressResponse)
    fun deleteAddress(addressResponse: AddressResponse)
}
