/*
 * Request model holding one optional resource path, null by default.
 */
package com.app.yasermall.ui.screens.epaymnet.data.model

class PaymentStatusRequest(var resourcePath: String? = null)
