package com.app.yasermall.ui.screens.epaymnet.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the e-payment screens carry between them: the order, the checkout id the server returns,
 * and the billing data typed on the new-card screen. The billing address starts as the delivery
 * address name.
 */
@Parcelize
class EpaymentOption(
    var orderId: String? = null,
    var addressName: String? = null,
    var checkoutId: String? = null,
    var name: String? = null,
    var surName: String? = null,
    var email: String? = null,
    var address: String? = addressName
) : Parcelable
