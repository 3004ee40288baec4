/*
 * Event carrying one isFinish flag, which is false unless set.
 */
package com.app.yasermall.ui.screens.epaymnet.data.model

class PaymentResultEventBus(var isFinish: Boolean = false)
