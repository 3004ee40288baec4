/*
 * Event object carrying an optional callback string and tag.
 */
package com.app.yasermall.ui.screens.epaymnet.data.model

class EPaymentEventBus(
    var callback: String? = null,
    var tag: String? = null
)
