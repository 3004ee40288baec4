/*
 * Carries one nullable card-on-delivery selection, and the property stays mutable after
 * construction.
 */
package com.app.yasermall.ui.screens.cartscreen.data.model

class CardOnDeliveryEventBus {
    var selectedCardOnDeliveryType: CardOnDeliveryType?

    constructor(selectedCardOnDeliveryType: CardOnDeliveryType?) {
        this.selectedCardOnDeliveryType = selectedCardOnDeliveryType
    }

}
