/*
 * Callbacks from the checkout bottom sheet for picking a time slot, a date, an address, a
 * card-on-delivery type or expiry data, and for asking to add an address. Each has a no-op
 * default, so an implementer overrides only the events it handles.
 */
package com.app.yasermall.ui.screens.cartscreen.data.listeners

import com.app.yasermall.ui.screens.address.data.model.AddressResponse
import com.app.yasermall.ui.screens.cartscreen.data.model.CardOnDeliveryType
import com.app.yasermall.ui.screens.cartscreen.data.model.TimeSlot
import com.app.yasermall.ui.screens.cartscreen.data.model.TimeSlots
import com.app.yasermall.ui.screens.epaymnet.data.model.ExpiryData
import com.haizo.generaladapter.interfaces.BaseActionCallback

interface CheckoutBottomSheetActions : BaseActionCallback {
    fun onTimeSelect(timeSlot: TimeSlot) = Unit
    fun onDateSelect(timeSlots: TimeSlots) = Unit
    fun selectAddress(addressResponse: AddressResponse) = Unit
    fun selectCardOnDelivery(selectedCardOnDeliveryType: CardOnDeliveryType? = null) = Unit
    fun addAddress() = Unit
    fun selectedExpiryData(expiryData: ExpiryData? = null) = Unit
}
