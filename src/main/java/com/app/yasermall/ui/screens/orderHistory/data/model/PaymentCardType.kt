package com.app.yasermall.ui.screens.orderHistory.data.model

/**
 * Card type chosen for card on delivery; the order screen only checks that it is present, so no
 * field of it is read.
 */
class PaymentCardType
